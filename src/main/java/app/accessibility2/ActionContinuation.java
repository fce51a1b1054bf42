package app.accessibility2;

import app.coroutines.ContinuationImpl;
import errors.AutomationException;

/**
 * Continuation used when openAppEntry on the owning controller suspends; the action is kept here.
 */
public final class ActionContinuation extends ContinuationImpl {
    public Object action;
    public final GuideController owner;
    public Object result;
    public int resumeState;

    public ActionContinuation(GuideController guideController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideController;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) throws AutomationException {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; only this continuation is passed, so
        // all state lives here.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.openAppEntry(this);
    }
}
