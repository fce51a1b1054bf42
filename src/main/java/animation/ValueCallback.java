/*
 * computeValue writes both values into one reused pair and passes it to getValue, which here
 * ignores the pair and returns the object given at construction, or null.
 */
package animation;

public class ValueCallback {
    public final Object valueCallback;
    public final KeyframeValues pair = new KeyframeValues();

    public ValueCallback() {
        this.valueCallback = null;
    }

    public ValueCallback(Object valueCallbackTarget) {
        this.valueCallback = valueCallbackTarget;
    }

    public Object getValue(KeyframeValues keyframeValue) {
        return this.valueCallback;
    }

    public final Object computeValue(Object obj, Object obj2) {
        this.pair.startValue = obj;
        this.pair.endValue = obj2;
        return getValue(this.pair);
    }
}
