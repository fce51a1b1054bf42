package app.accessibility2;

import app.coroutines.ContinuationImpl;

/**
 * Continuation used when runWithTimeout on the owner suspends.
 */
public final class ServiceStateContinuation extends ContinuationImpl {
    public final GuideServiceBase owner;
    public Object result;
    public int resumeState;
    public GuideServiceBase service;

    public ServiceStateContinuation(GuideServiceBase guideServiceBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideServiceBase;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; both null arguments carry nothing, so
        // only this object holds the state.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.runWithTimeout(null, null, this);
    }
}
