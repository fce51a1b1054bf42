/*
 * Describes the global action to the personalisation screen with a fixed isNewUser argument of
 * false. The class has no fields, so all instances are equal and share one hash.
 */
package app.di;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class PersonalisationDirections implements NavDirections {

    @Override
    public final int getActionId() {
        return R.id.action_global_personalisationFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("isNewUser", false);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PersonalisationDirections)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(false) is always 1237. This constant stays consistent with equals
        // treating every instance as equal.
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ActionGlobalPersonalisationFragment(isNewUser=false)";
    }
}
