package app.navigation;

import com.belnolia.beanstalkhps.gambanapp.R;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.belnolia.beanstalkhps.gambanapp.views.landing.LandingPageFragment;
import com.belnolia.beanstalkhps.gambanapp.views.landing.LandingPageFragmentDirections;

import base.BaseFragment;

/**
 * One listener class serves two clicks on the landing page; kind chooses which navigation action
 * runs.
 */
public final class LandingNavClickListener implements View.OnClickListener {
    public final int kind;
    public final LandingPageFragment fragment;

    public LandingNavClickListener(LandingPageFragment landingPageFragment, int i) {
        this.kind = i;
        this.fragment = landingPageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        // Only kind 0 is matched exactly; any other value takes the second action.
        switch (this.kind) {
            case 0: {
                LandingPageFragmentDirections.Companion.getClass();
                // Action-only directions carry no arguments, so the destination must need none.
                fragment.navigate(new ActionOnlyNavDirections(R.id.action_global_loginFragment), null);
                return;
            }
            default: {
                LandingPageFragmentDirections.Companion.getClass();
                fragment.navigate(new ActionOnlyNavDirections(R.id.toAdsFragment), null);
                return;
            }
        }
    }
}
