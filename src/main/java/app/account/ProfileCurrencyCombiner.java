/*
 * Three-argument suspend function that pairs a Profile with the available currencies from a
 * UserDetails and returns them as a ProfileUpdate. invoke copies the two inputs into a fresh
 * instance and runs its body at once. The body never suspends, so the caller gets the
 * ProfileUpdate straight back, or null when either input is null.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.belnolia.beanstalkhps.domain.model.feature.Profile;
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails;

public final class ProfileCurrencyCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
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
        // A new instance per call keeps the inputs of separate calls apart, since they are held in
        // fields.
        ProfileCurrencyCombiner profileCurrencyCombiner = new ProfileCurrencyCombiner(3, continuation);
        profileCurrencyCombiner.profile = profile;
        profileCurrencyCombiner.userDetails = userDetails;
        return profileCurrencyCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; invoke passes Unit, so this does not
        // throw on that path.
        ResultKt.throwOnFailure(obj);
        Profile profile = this.profile;
        UserDetails userDetails = this.userDetails;
        if (profile == null || userDetails == null) {
            return null;
        }
        return new ProfileUpdate(profile, userDetails.getAvailableCurrencies());
    }
}
