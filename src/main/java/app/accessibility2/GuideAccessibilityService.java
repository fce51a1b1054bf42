package app.accessibility2;

import android.content.Context;

import continuation.Continuation;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import app.language.LanguageReceiver;
import scope.Builders;

public final class GuideAccessibilityService extends GuideServiceBase {

    public GuideAccessibilityService(Context context, AccessibilityServiceHost host) {
        super(context, host);
    }

    @Override // accessibility2.GuideServiceBase
    public final Object dispatchGesture(LanguageReceiver languageReceiver, Continuation continuation) {
        // A suspension marker from execute must be returned unchanged; any other result is dropped
        // and Unit returned.
        Object execute = Builders.execute(new DispatchBlock(this, languageReceiver, null), continuation);
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.INSTANCE;
    }
}
