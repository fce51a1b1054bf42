package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour;

import android.view.View;

/**
 * One listener class serves both tour buttons. The action value chosen at construction picks the
 * branch.
 */
public final class NewFeaturesTourClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds a strong reference to the fragment for as long as the listener itself is kept.
     */
    public final NewFeaturesTourFragment fragment;

    /**
     * Creates an onClick listener for the new features tour.
     *
     * @param fragment the fragment whose view model handles the click
     * @param action   0 launches the tour, any other value skips it
     */
    public NewFeaturesTourClickListener(NewFeaturesTourFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        NewFeaturesTourFragment fragment = this.fragment;
        // Any value other than 0, including negative values, takes the skip branch.
        switch (action) {
            case 0:
                {
                    // The view model is read from the fragment's delegate on every click and is
                    // never cached in the listener.
                    NewFeaturesTourViewModel viewModel = fragment.getViewModel();
                    NewFeaturesTourEvent.LaunchTour event = NewFeaturesTourEvent.LaunchTour.INSTANCE;
                    // Both branches call the same view model method. They differ only in the event
                    // object passed.
                    viewModel.setTourAsCompletedAndNewEvent(event);
                    return;
                }
            default:
                {
                    NewFeaturesTourViewModel viewModel = fragment.getViewModel();
                    NewFeaturesTourEvent.SkipTour event = NewFeaturesTourEvent.SkipTour.INSTANCE;
                    viewModel.setTourAsCompletedAndNewEvent(event);
                    return;
                }
        }
    }
}
