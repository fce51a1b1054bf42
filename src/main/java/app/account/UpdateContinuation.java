/*
 * Resume state for UpdateLastGambledUseCase.updateLastGambled. On resume it stores the result,
 * sets the sign bit of label to mark a resumption, and calls updateLastGambled again with a null
 * argument and itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public Object result;
    public final UpdateLastGambledUseCase useCase;
    public UpdateLastGambledUseCase savedUseCase;
    public int label;

    public UpdateContinuation(UpdateLastGambledUseCase updateLastGambledUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = updateLastGambledUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.updateLastGambled(null, this);
    }
}
