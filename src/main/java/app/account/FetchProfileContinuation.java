/*
 * Resume state for RegisterSocialUseCase.loadPlans. invokeSuspend stores the resumed result, sets
 * the sign bit of label so the call is seen as a resumption, and calls loadPlans again with
 * itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchProfileContinuation extends ContinuationImpl {
    public Object result;
    public final RegisterSocialUseCase useCase;
    public RegisterSocialUseCase savedUseCase;
    public int label;

    public FetchProfileContinuation(RegisterSocialUseCase registerSocialUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = registerSocialUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.loadPlans(this);
    }
}
