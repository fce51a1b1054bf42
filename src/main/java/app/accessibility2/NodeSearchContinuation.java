package app.accessibility2;

import app.coroutines.ContinuationImpl;
import errors.AutomationException;

/**
 * Continuation used when findByIdThenText suspends; node, names, index and target are kept here.
 */
public final class NodeSearchContinuation extends ContinuationImpl {
    public Object node;
    public String[] names;
    public int index;
    public Object target;
    public final GuideServiceBase owner;
    public Object result;
    public int resumeState;

    public NodeSearchContinuation(GuideServiceBase guideServiceBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideServiceBase;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) throws AutomationException {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; every other argument is null or zero,
        // so the search state comes only from these fields.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.findByIdThenText(null, null, null, 0, this);
    }
}
