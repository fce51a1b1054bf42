/*
 * Immutable pair of an int and a boolean, with a shared DEFAULT instance holding zero and false.
 */
package app.media;

public final class NullResponseBody {

    public static final NullResponseBody DEFAULT = new NullResponseBody(0, false);

    public final int value;

    public final boolean flag;

    public NullResponseBody(int i, boolean z) {
        this.value = i;
        this.flag = z;
    }
}
