package app.accessibility2;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

import app.coroutines.ContinuationImpl;

/**
 * Continuation used when toggleSwitchState suspends; the node list, the current node, index and
 * count are kept here.
 */
public final class ListNodeContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public AccessibilityNodeInfo node;
    public List nodes;
    public final GuideController owner;
    public Object result;
    public int resumeState;

    public ListNodeContinuation(GuideController guideController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideController;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; the null argument carries nothing, so
        // the loop position comes only from index and count.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.toggleSwitchState(null, this);
    }
}
