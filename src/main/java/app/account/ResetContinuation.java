/*
 * Resume state for LoginUseCase.login. invokeSuspend keeps the result, sets the sign bit of label
 * to flag a resumption, and calls login again with two null arguments and itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public Object result;
    public final LoginUseCase useCase;
    public LoginUseCase savedUseCase;
    public int label;

    public ResetContinuation(LoginUseCase loginUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = loginUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.login(null, null, this);
    }
}
