package app.account;

import app.continuation.Continuation;
import app.core.Unit;
import app.coroutines.LambdaWithArityImpl;
import app.db.tasks.SharedHelpers;
import app.functions.TriFunction;
import app.intrinsics.CoroutineSingletons;

import com.belnolia.beanstalkhps.domain.model.feature.Profile;
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails;

/**
 * Combines a profile with the user's available currencies into a ProfileUpdate.
 */
public final class ProfileCurrencyCombiner extends LambdaWithArityImpl implements TriFunction {
    public Profile profile;
    public UserDetails userDetails;

    public ProfileCurrencyCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Profile profile = (Profile) obj;
        UserDetails userDetails = (UserDetails) obj2;
        Continuation continuation = (Continuation) obj3;
        ProfileCurrencyCombiner profileCurrencyCombiner = new ProfileCurrencyCombiner(3, continuation);
        profileCurrencyCombiner.profile = profile;
        profileCurrencyCombiner.userDetails = userDetails;
        return profileCurrencyCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        SharedHelpers.throwIfFailed(obj);
        Profile profile = this.profile;
        UserDetails userDetails = this.userDetails;
        // Either input missing yields null rather than an update.
        if (profile == null || userDetails == null) {
            return null;
        }
        return new ProfileUpdate(profile, userDetails.getAvailableCurrencies());
    }
}
