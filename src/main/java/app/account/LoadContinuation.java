/*
 * Resume state for SessionRepository.logOut. On resume it stores the result, sets the sign bit of
 * label so logOut knows it is continuing, and calls logOut again, passing itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.data.db.SessionRepository;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public final SessionRepository repository;
    public SessionRepository savedRepository;
    public int label;

    public LoadContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logOut(this);
    }
}
