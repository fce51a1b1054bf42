/*
 * Suspend block run inside a ProducerScope that starts the profile jobs by handing the captured
 * FeatureDependencies and that scope to ProfileFlowCollectorKt.launchProfileJobs. create binds a
 * scope to a fresh copy, and invoke runs that copy's body at once. The body returns Unit without
 * suspending.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.feature.FeatureDependencies;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.ProducerScope;

import kotlin.jvm.functions.Function2;

public final class SessionStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeatureDependencies dependencies;
    public Object scope;

    public SessionStartLambda(FeatureDependencies featureDependencies, Continuation continuation) {
        super(2, continuation);
        this.dependencies = featureDependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance so that one run's scope field is not overwritten by
        // another's; the dependencies are shared.
        SessionStartLambda sessionStartLambda = new SessionStartLambda(this.dependencies, continuation);
        sessionStartLambda.scope = obj;
        return sessionStartLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ProducerScope; the result of invokeSuspend is dropped and Unit
        // returned.
        SessionStartLambda sessionStartLambda = (SessionStartLambda) create((ProducerScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionStartLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result passed in on resume; invoke passes Unit, so nothing is thrown
        // on that path.
        ResultKt.throwOnFailure(obj);
        ProducerScope hostRef = (ProducerScope) this.scope;
        ProfileFlowCollectorKt.launchProfileJobs(this.dependencies, hostRef);
        return Unit.INSTANCE;
    }
}
