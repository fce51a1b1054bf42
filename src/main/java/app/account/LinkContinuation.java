/*
 * Resume state for SocialLoginUseCase.login. invokeSuspend keeps the resumed result, sets the sign
 * bit of label to mark a resumption, and calls login again with three null arguments and itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkContinuation extends ContinuationImpl {
    public Object result;
    public final SocialLoginUseCase useCase;
    public SocialLoginUseCase savedUseCase;
    public int label;

    public LinkContinuation(SocialLoginUseCase socialLoginUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = socialLoginUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.login(null, null, null, this);
    }
}
