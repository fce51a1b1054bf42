package app.accessibility2;

import app.coroutines.ContinuationImpl;
import functions.Callback;

/**
 * Continuation used when startActivityAndWait on the owner suspends.
 */
public final class LoadPageContinuation extends ContinuationImpl {
    public Callback cursor;
    public GuideServiceBase step;
    public final GuideServiceBase owner;
    public Object result;
    public int resumeState;

    public LoadPageContinuation(GuideServiceBase guideServiceBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideServiceBase;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; 0 and null are passed, so only this
        // object carries the step's data.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.startActivityAndWait(0L, null, this);
    }
}
