/*
 * Resume state for SubscribeUseCase.subscribe. invokeSuspend stores the resumed result, sets the
 * sign bit of label to mark a resumption, and re-enters subscribe with two null arguments and
 * itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInContinuation extends ContinuationImpl {
    public Object result;
    public final SubscribeUseCase useCase;
    public SubscribeUseCase savedUseCase;
    public int label;

    public SignInContinuation(SubscribeUseCase subscribeUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = subscribeUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.subscribe(null, null, this);
    }
}
