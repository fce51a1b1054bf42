/*
 * Resume state for RegisterSocialUseCase.submitRegisterSocial. invokeSuspend stores the resumed
 * result, sets the sign bit of label to mark a resumption, and calls submitRegisterSocial again
 * with a null argument and itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public final RegisterSocialUseCase useCase;
    public RegisterSocialUseCase savedUseCase;
    public int label;

    public RefreshContinuation(RegisterSocialUseCase registerSocialUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = registerSocialUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.submitRegisterSocial(null, this);
    }
}
