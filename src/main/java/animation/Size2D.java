/*
 * Mutable width and height, defaulting to 1 by 1; toString gives width, then x, then height, such
 * as 2.0x3.0.
 */
package animation;

public final class Size2D {

    public float width;
    public float height;

    public Size2D() {
        this(1.0f, 1.0f);
    }

    public Size2D(float f, float f2) {
        this.width = f;
        this.height = f2;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
