/*
 * A serializable Supplier that calls its delegate at most once per instance and caches the result.
 * Only the delegate is serialized, so a deserialized copy starts uncomputed and calls the delegate
 * again on its first get. get uses double-checked locking on the volatile initialized flag.
 */
package app.functional;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.function.Supplier;

public final class SerializableMemoizer implements Supplier, Serializable {

    public final Supplier delegate;

    public transient volatile boolean initialized;
    public transient Object value;
    public transient Object lock = new Object();

    public SerializableMemoizer(Supplier supplier) {
        this.delegate = supplier;
    }

    // The lock is transient, so it has to be recreated after deserialization.
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        this.lock = new Object();
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next get tries
                    // again.
                    Object result = this.delegate.get();
                    // value is set before the volatile flag, so any thread that sees initialized
                    // as true also sees the value.
                    this.value = result;
                    this.initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object obj;
        if (!this.initialized) {
            obj = this.delegate;
        } else {
            StringBuilder sb2 = new StringBuilder("<supplier that returned ");
            sb2.append(this.value);
            sb2.append(">");
            obj = sb2.toString();
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
