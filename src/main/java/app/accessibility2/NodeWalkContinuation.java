package app.accessibility2;

import android.view.accessibility.AccessibilityNodeInfo;

import app.coroutines.ContinuationImpl;

/**
 * Continuation used when scrollToFindText suspends; root, index and count are kept here.
 */
public final class NodeWalkContinuation extends ContinuationImpl {
    public int index;
    public final GuideServiceBase owner;
    public AccessibilityNodeInfo root;
    public Object result;
    public int resumeState;
    public GuideServiceBase step;
    public int count;

    public NodeWalkContinuation(GuideServiceBase guideServiceBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideServiceBase;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; the null and zero arguments carry
        // nothing, so the walk position comes only from these fields.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.scrollToFindText(null, null, 0, this);
    }
}
