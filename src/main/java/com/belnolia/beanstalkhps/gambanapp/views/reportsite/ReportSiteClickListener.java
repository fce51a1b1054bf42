/*
 * Click handler for the report site screen; the action code given at construction picks its
 * behaviour. Action 0 hides the keyboard and passes the site field's text to the view model's
 * reportSite. Any other code, for example 1, opens the thank-you dialog instead.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportsite;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.belnolia.beanstalkhps.gambanapp.R;

import util.FragmentUtils;

public final class ReportSiteClickListener implements View.OnClickListener {
    /**
     * Final, so a listener always runs the same branch; each action needs its own instance.
     */
    public final int action;
    public final ReportSiteFragment fragment;

    public ReportSiteClickListener(ReportSiteFragment reportSiteFragment, int action) {
        this.action = action;
        this.fragment = reportSiteFragment;
    }


    @Override
    public final void onClick(View view) {
        ReportSiteFragment reportSiteFragment = this.fragment;
        switch (this.action) {
            case 0:
                // Hides the keyboard before reading the field, so it closes whether or not the
                // report succeeds.
                FragmentUtils.hideKeyboard(reportSiteFragment);
                ReportSiteViewModel reportSiteViewModel = reportSiteFragment.getViewModel();
                String valueOf = String.valueOf(reportSiteFragment.getBinding().itSite.getText());
                // The report runs in the view model's scope, and onClick returns without waiting
                // for it.
                reportSiteViewModel.reportSite(valueOf);
                return;
            default:
                // Navigation always passes null as the second argument.
                reportSiteFragment.navigate(new ActionOnlyNavDirections(R.id.action_reportSiteFragment_to_reportSiteThankYouDialog), null);
                return;
        }
    }
}
