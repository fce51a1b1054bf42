package com.belnolia.beanstalkhps.gambanapp.views.reportsite;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.belnolia.beanstalkhps.gambanapp.R;

import ui.FragmentUtils;

/**
 * One listener class serves two buttons. Action 0 submits the typed site; any other value opens
 * the thank-you dialog.
 */
public final class ReportSiteClickListener implements View.OnClickListener {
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
                FragmentUtils.hideKeyboard(reportSiteFragment);
                ReportSiteViewModel reportSiteViewModel = (ReportSiteViewModel) reportSiteFragment.viewModelLazy.getValue();
                // String.valueOf turns a null text into the string "null", so the view model never
                // receives a null site.
                String valueOf = String.valueOf(reportSiteFragment.getBinding().itSite.getText());
                ReportSiteViewModel$reportSite$1 reportSiteViewModel$reportSite$1 = new ReportSiteViewModel$reportSite$1(reportSiteViewModel, valueOf, null);
                // The report runs through stateHolder.launch, and onClick returns without waiting
                // for it.
                reportSiteViewModel.stateHolder.launch(reportSiteViewModel$reportSite$1);
                return;
            default:
                reportSiteFragment.navigate(new ActionOnlyNavDirections(R.id.action_reportSiteFragment_to_reportSiteThankYouDialog), null);
                return;
        }
    }
}
