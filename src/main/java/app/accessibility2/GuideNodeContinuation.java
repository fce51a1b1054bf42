package app.accessibility2;

import app.coroutines.ContinuationImpl;

/**
 * Continuation for NodeFinder.dispatchGesture; the owner is a NodeFinder, not a service.
 */
public final class GuideNodeContinuation extends ContinuationImpl {
    public NodeFinder node;
    public final NodeFinder owner;
    public Object result;
    public int resumeState;

    public GuideNodeContinuation(NodeFinder nodeFinder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = nodeFinder;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; the null argument carries nothing.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.dispatchGesture(null, this);
    }
}
