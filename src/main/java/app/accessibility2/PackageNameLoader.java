package app.accessibility2;

import continuation.Continuation;
import app.coroutines.LambdaWithArityImpl;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import scope.CoroutineScope;
import app.db.tasks.SharedHelpers;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that yields the package name of the service's context.
 */
public final class PackageNameLoader extends LambdaWithArityImpl implements Function2 {
    public final GuideAccessibilityService service;

    public PackageNameLoader(GuideAccessibilityService guideAccessibilityService, Continuation continuation) {
        super(2, continuation);
        this.service = guideAccessibilityService;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PackageNameLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.LambdaWithArityImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PackageNameLoader(service, continuation);
    }

    @Override // app.coroutines.LambdaWithArityImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SharedHelpers.throwIfFailed(obj);
        // This is the service context's own package, not the package of any intent being checked.
        return this.service.context.getPackageName();
    }
}
