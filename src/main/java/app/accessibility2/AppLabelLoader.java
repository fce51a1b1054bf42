package app.accessibility2;

import continuation.Continuation;
import app.coroutines.LambdaWithArityImpl;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import scope.CoroutineScope;
import app.db.tasks.SharedHelpers;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that yields the user-visible label of the service context's own application.
 */
public final class AppLabelLoader extends LambdaWithArityImpl implements Function2 {
    public final GuideAccessibilityService service;

    public AppLabelLoader(GuideAccessibilityService guideAccessibilityService, Continuation continuation) {
        super(2, continuation);
        this.service = guideAccessibilityService;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AppLabelLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.LambdaWithArityImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppLabelLoader(service, continuation);
    }

    @Override // app.coroutines.LambdaWithArityImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SharedHelpers.throwIfFailed(obj);
        // loadLabel returns a CharSequence; toString makes the result a plain String. Nothing here
        // suspends, so one call completes it.
        return this.service.context.getApplicationInfo().loadLabel(this.service.context.getPackageManager()).toString();
    }
}
