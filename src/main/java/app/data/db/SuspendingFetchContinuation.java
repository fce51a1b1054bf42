/*
 * Holds a Kotlin coroutine's suspended state for RoomRetryHelper.retry: saved locals, the step,
 * the last result and the resume label. On resumption it records the result and re-enters retry
 * with itself.
 */
package app.data.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class SuspendingFetchContinuation
extends ContinuationImpl {
    public Function1 lock;
    public RoomRetryHelper source;
    public int step;
    public Object result;
    public int label;
    public final RoomRetryHelper owner;

    public SuspendingFetchContinuation(RoomRetryHelper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit marks this as a resume, by the Kotlin coroutine convention, so
        // retry continues from the saved label instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        // The 0 and null arguments carry nothing; retry reads its real state from this
        // continuation.
        return this.owner.retry(0, null, this);
    }
}
