/*
 * A Supplier that runs its delegate at most once and then returns the stored value. get uses
 * double-checked locking: the volatile delegate is read without the lock, and only callers that
 * still see a live delegate lock and recheck before computing. Afterwards the delegate is replaced
 * by the DONE sentinel, dropping the reference to the original supplier.
 */
package app.functional;

import java.util.function.Supplier;

public final class Memoizer implements Supplier {

    // Sentinel stored in place of the delegate once its value has been computed.
    public static final Supplier DONE = () -> null;

    public final Object lock = new Object();

    public volatile Supplier delegate;
    public Object value;

    public Memoizer(Supplier supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        Supplier supplier = this.delegate;
        Supplier done = DONE;
        if (supplier != done) {
            synchronized (this.lock) {
                if (this.delegate != done) {
                    Object result = this.delegate.get();
                    // value is written before the volatile store of DONE, so a thread that later
                    // reads DONE also sees the value.
                    this.value = result;
                    this.delegate = done;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj = this.delegate;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (obj == DONE) {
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
