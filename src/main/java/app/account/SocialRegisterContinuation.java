/*
 * Resume state for RegisterSocialUseCase.registerSocial, with a RegisterSocialRequest slot beside
 * the saved use case. invokeSuspend stores the result, sets the sign bit of label so the call
 * counts as a resumption, and calls registerSocial again with seven null arguments, false and
 * itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterSocialRequest;

public final class SocialRegisterContinuation extends ContinuationImpl {
    public Object result;
    public final RegisterSocialUseCase useCase;
    public RegisterSocialRequest request;
    public RegisterSocialUseCase savedUseCase;
    public int label;

    public SocialRegisterContinuation(RegisterSocialUseCase registerSocialUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = registerSocialUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.registerSocial(null, null, null, null, null, null, null, false, this);
    }
}
