package app.accessibility2;

import app.coroutines.ContinuationImpl;

/**
 * Continuation used when findByIdOrThrow suspends; the text is kept here.
 */
public final class TextContinuation extends ContinuationImpl {
    public final GuideServiceBase owner;
    public Object result;
    public int resumeState;
    public String text;

    public TextContinuation(GuideServiceBase guideServiceBase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = guideServiceBase;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resumeState is set before re-entry; the null arguments carry nothing.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.findByIdOrThrow(null, null, this);
    }
}
