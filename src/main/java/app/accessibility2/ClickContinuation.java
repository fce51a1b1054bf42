package app.accessibility2;

import app.coroutines.ContinuationImpl;
import errors.AutomationException;
import app.language.LocalizedStrings;

/**
 * Continuation used when the controller's dispatchGesture suspends; direction and node are kept
 * here.
 */
public final class ClickContinuation extends ContinuationImpl {
    public LocalizedStrings direction;
    public GuideController node;
    public final GuideController owner;
    public Object result;
    public int resumeState;

    public ClickContinuation(GuideController guideController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideController;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) throws AutomationException {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; the null argument carries nothing, so
        // direction and node come only from these fields.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.dispatchGesture(null, this);
    }
}
