package app.account;

import app.continuation.Continuation;
import app.core.Unit;
import app.coroutines.LambdaWithArityImpl;
import app.db.tasks.SharedHelpers;
import app.feature.FeatureDependencies;
import app.intrinsics.CoroutineSingletons;
import app.jobs.Builders;
import app.scope.HostRef;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend lambda that starts the profile jobs in the given scope.
 */
public final class SessionStartLambda extends LambdaWithArityImpl implements Function2 {
    public final FeatureDependencies dependencies;
    public Object scope;

    public SessionStartLambda(FeatureDependencies featureDependencies, Continuation continuation) {
        super(2, continuation);
        this.dependencies = featureDependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SessionStartLambda sessionStartLambda = new SessionStartLambda(this.dependencies, continuation);
        sessionStartLambda.scope = obj;
        return sessionStartLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a HostRef; the result of invokeSuspend is dropped and Unit
        // returned.
        SessionStartLambda sessionStartLambda = (SessionStartLambda) create((HostRef) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionStartLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SharedHelpers.throwIfFailed(obj);
        HostRef hostRef = (HostRef) this.scope;
        // Both jobs run in hostRef with the same dependencies; only the first also receives
        // hostRef directly.
        Builders.launch(hostRef, null, null, new ProfileFlowCollector(this.dependencies, hostRef, null), 3);
        Builders.launch(hostRef, null, null, new CollectProfileJob(this.dependencies, null), 3);
        return Unit.INSTANCE;
    }
}
