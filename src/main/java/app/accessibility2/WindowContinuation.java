package app.accessibility2;

import app.coroutines.ContinuationImpl;

/**
 * Continuation used when uncheckSwitches on the owning controller suspends.
 */
public final class WindowContinuation extends ContinuationImpl {
    public final GuideController owner;
    public Object result;
    public int resumeState;
    public GuideController window;

    public WindowContinuation(GuideController guideController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideController;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; only this continuation is passed
        // back.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.uncheckSwitches(this);
    }
}
