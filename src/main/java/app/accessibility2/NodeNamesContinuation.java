package app.accessibility2;

import app.coroutines.ContinuationImpl;

/**
 * Continuation used when findOrThrow on the owner suspends; names are kept here.
 */
public final class NodeNamesContinuation extends ContinuationImpl {
    public String[] names;
    public final GuideServiceBase owner;
    public Object result;
    public int resumeState;

    public NodeNamesContinuation(GuideServiceBase guideServiceBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideServiceBase;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; the null and zero arguments carry
        // nothing.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.findOrThrow(null, null, 0, this);
    }
}
