/*
 * Describes the global action to the perks screen and holds no state. The arguments always carry a
 * null "config" entry, every instance equals every other, and all instances hash to 0.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belnolia.beanstalkhps.gambanapp.R;
import com.belnolia.beanstalkhps.gambanapp.views.perks.SearchConfig;

import java.io.Serializable;

public final class PerksDirections implements NavDirections {

    @Override
    public final int getActionId() {
        return R.id.action_global_perksFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();

        // SearchConfig here is the perks package's class, not the linkssupport one. If it is
        // neither Parcelable nor Serializable, the Bundle is returned empty.
        if (Parcelable.class.isAssignableFrom(SearchConfig.class)) {
            result.putParcelable("config", null);
        } else if (Serializable.class.isAssignableFrom(SearchConfig.class)){
            result.putSerializable("config", null);
        }

        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PerksDirections)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        return result;
    }

    @Override
    public final String toString() {
        return "ActionGlobalPerksFragment(config=" + null + ")";
    }
}
