/*
 * Resume state for RegisterUseCase.loadPlans. invokeSuspend saves the result, flags the call as a
 * resumption through the sign bit of label, and re-enters loadPlans with itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadUserContinuation extends ContinuationImpl {
    public Object result;
    public final RegisterUseCase useCase;
    public RegisterUseCase savedUseCase;
    public int label;

    public LoadUserContinuation(RegisterUseCase registerUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = registerUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.loadPlans(this);
    }
}
