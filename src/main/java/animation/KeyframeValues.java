/*
 * Mutable holder for a start and end value, handed to ValueCallback.getValue.
 */
package animation;

public final class KeyframeValues {
    public Object startValue;
    public Object endValue;
}
