/*
 * Continuation state for Decoder.process: on resume it stores the result and calls process again,
 * passing itself.
 */
package app.media;

import app.coroutines.ContinuationImpl;
import app.semaphore.Semaphore;

public final class SuspendStateMachine extends ContinuationImpl {

    public final Decoder decoder;

    public Object savedState;
    public Semaphore semaphore;
    public Object result;

    public int label;

    public SuspendStateMachine(Decoder decoder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.decoder = decoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the low bits, so label 1 becomes Integer.MIN_VALUE |
        // 1.
        this.label |= Integer.MIN_VALUE;
        return this.decoder.process(this);
    }
}
