/*
 * Carries two boolean flags for the global navigation action to the dashboard and packs them into
 * a Bundle on request. Instances compare by those flags alone, so equal flag pairs are
 * interchangeable.
 */
package app.di;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class DashboardDirections implements NavDirections {

    public final boolean startTour;
    public final boolean performFullTour;

    public DashboardDirections(final boolean startTour, final boolean performFullTour) {
        this.startTour = startTour;
        this.performFullTour = performFullTour;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_dashboardFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Anything reading this Bundle must look up these exact key strings. Renaming the fields
        // has no effect on the keys.
        result.putBoolean("startTour", startTour);
        result.putBoolean("performFullTour", performFullTour);
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof DashboardDirections) {
                final DashboardDirections other = (DashboardDirections) obj;
                return this.startTour == other.startTour && this.performFullTour == other.performFullTour;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So (true, false) hashes to 31 ×
        // 1231 + 1237 = 39398, and (false, true) hashes to 39578.
        return 31 * Boolean.hashCode(startTour) + Boolean.hashCode(performFullTour);
    }

    @Override
    public final String toString() {
        return "ActionGlobalDashboardFragment(startTour="
                + startTour + ", performFullTour=" + performFullTour + ")";
    }
}
