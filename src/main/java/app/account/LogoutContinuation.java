/*
 * Resume state for UpdateCountryUseCase.updateCountry. invokeSuspend records the result, sets the
 * sign bit of label to mark a resumption, and calls updateCountry again with a null argument and
 * itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public Object result;
    public final UpdateCountryUseCase useCase;
    public UpdateCountryUseCase savedUseCase;
    public int label;

    public LogoutContinuation(UpdateCountryUseCase updateCountryUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = updateCountryUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.updateCountry(null, this);
    }
}
