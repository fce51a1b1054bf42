/*
 * Resume state for RegisterUseCase.register, with a RegisterRequest slot beside the saved use
 * case. invokeSuspend stores the result, sets the sign bit of label to mark a resumption, and
 * calls register again with null and false arguments and itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterRequest;

public final class RegisterEmailContinuation extends ContinuationImpl {
    public Object result;
    public final RegisterUseCase useCase;
    public RegisterRequest request;
    public RegisterUseCase savedUseCase;
    public int label;

    public RegisterEmailContinuation(RegisterUseCase registerUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = registerUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.register(null, null, null, null, null, false, this);
    }
}
