package app.accessibility2;

import app.coroutines.ContinuationImpl;
import errors.AutomationException;

/**
 * Continuation used when clickById on the owner suspends; the label is kept here.
 */
public final class PackageLabelContinuation extends ContinuationImpl {
    public String label;
    public final GuideServiceBase owner;
    public Object result;
    public int resumeState;

    public PackageLabelContinuation(GuideServiceBase guideServiceBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideServiceBase;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) throws AutomationException {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; both null arguments carry nothing.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.clickById(null, null, this);
    }
}
