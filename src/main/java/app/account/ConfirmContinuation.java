/*
 * Resume state for UpdateProfileUseCase.updateProfile. On resume, invokeSuspend records the
 * result, sets the sign bit of label to flag a resumed call, and re-enters updateProfile with null
 * arguments and itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfirmContinuation extends ContinuationImpl {
    public Object result;
    public final UpdateProfileUseCase useCase;
    public UpdateProfileUseCase savedUseCase;
    public int label;

    public ConfirmContinuation(UpdateProfileUseCase updateProfileUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = updateProfileUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.updateProfile(null, null, null, null, null, this);
    }
}
