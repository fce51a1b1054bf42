/*
 * Resume state for RegisterUseCase.submitRegister. On resume it stores the result, sets the sign
 * bit of label so the call counts as a resumption, and re-enters submitRegister with a null
 * argument and itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {
    public Object result;
    public final RegisterUseCase useCase;
    public RegisterUseCase savedUseCase;
    public int label;

    public RegisterContinuation(RegisterUseCase registerUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = registerUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.submitRegister(null, this);
    }
}
