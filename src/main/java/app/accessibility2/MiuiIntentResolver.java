package app.accessibility2;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import collections.Strings;
import continuation.Continuation;
import app.coroutines.LambdaWithArityImpl;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import logging.Logger2;
import app.main.MainLambdaDispatcher;
import scope.CoroutineScope;
import app.db.tasks.SharedHelpers;

import kotlin.jvm.functions.Function2;

// Logs the requested intents that did not resolve to an activity.
public final class MiuiIntentResolver extends LambdaWithArityImpl implements Function2 {
    /**
     * The service whose resolver renders each missing entry in the log message.
     */
    public final GuideAccessibilityService resolver;
    public final List requested;
    public final Object intents;

    public MiuiIntentResolver(List list, List list2, GuideAccessibilityService service, Continuation continuation) {
        super(2, continuation);
        requested = list;
        intents = list2;
        resolver = service;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation, so separate runs
        // never share one object.
        return ((MiuiIntentResolver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.LambdaWithArityImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new MiuiIntentResolver(requested, (List) intents, resolver, continuation);
    }

    @Override // app.coroutines.LambdaWithArityImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SharedHelpers.throwIfFailed(obj);
        // Resolved entries go into a set so the subtraction below checks membership by equality,
        // regardless of list order.
        Set resolved = Strings.toSet((Iterable) intents);
        Collection missing = Strings.subtract(requested, resolved);
        // Nothing is logged when every requested intent resolved, including when the requested
        // list is empty.
        if (!missing.isEmpty()) {
            Logger2.log(6, "Failed to resolve MIUI guided setup intents to an activity: " + Strings.joinToString(missing, null, null, null, new MainLambdaDispatcher(resolver, 9), 31), null);
        }
        // Returns Unit whether or not anything was missing, so a failed resolution never ends the
        // caller's coroutine.
        return Unit.INSTANCE;
    }
}
