/*
 * Describes the global action to the links-support screen and holds no state. The arguments always
 * carry a null "config" entry, every instance equals every other, and all instances hash to 0.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.belnolia.beanstalkhps.gambanapp.R;
import com.belnolia.beanstalkhps.gambanapp.views.linkssupport.SearchConfig;

import java.io.Serializable;

public final class LinksSupportDirections implements NavDirections {

    @Override
    public final int getActionId() {
        return R.id.action_global_linksSupportFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();

        // The put method depends on the declared type of the linkssupport SearchConfig:
        // putParcelable if it is Parcelable, else putSerializable if it is Serializable. If it is
        // neither, the Bundle has no "config" key.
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
            if (!(obj instanceof LinksSupportDirections)) {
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
        return "ActionGlobalLinksSupportFragment(config=" + null + ")";
    }
}
