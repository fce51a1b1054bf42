/*
 * Carries a single temporarily flag for the global action to the Google Play unavailable dialog.
 * The flag is written to the Bundle under the key "temporarily", and it is the only basis for
 * equality and hashing.
 */
package app.di;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class GooglePlayUnavailableDirections implements NavDirections {

    public final boolean temporarily;

    public GooglePlayUnavailableDirections(final boolean temporarily) {
        this.temporarily = temporarily;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_googlePlayUnavailableDialog;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("temporarily", temporarily);
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof GooglePlayUnavailableDirections) {
                final GooglePlayUnavailableDirections other = (GooglePlayUnavailableDirections) obj;
                return this.temporarily == other.temporarily;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only two hash values are possible: 1231 when temporarily is true and 1237 when false.
        // This matches equals, which compares that one field.
        return Boolean.hashCode(temporarily);
    }

    @Override
    public final String toString() {
        return "ActionGlobalGooglePlayUnavailableDialog(temporarily=" + temporarily + ")";
    }
}
