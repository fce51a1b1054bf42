package app.accessibility2;

import app.coroutines.ContinuationImpl;

/**
 * Continuation used when findByTextOrThrow suspends; names are kept here.
 */
public final class NamesListContinuation extends ContinuationImpl {
    public String[] names;
    public final GuideServiceBase owner;
    public Object result;
    public int resumeState;

    public NamesListContinuation(GuideServiceBase guideServiceBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideServiceBase;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; both null arguments carry nothing.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.findByTextOrThrow(null, null, this);
    }
}
