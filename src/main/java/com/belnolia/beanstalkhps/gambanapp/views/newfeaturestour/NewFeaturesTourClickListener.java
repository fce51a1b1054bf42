package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import p7.C_2;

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
                    NewFeaturesTourViewModel viewModel = (NewFeaturesTourViewModel) fragment.viewModel$delegate.getValue();
                    NewFeaturesTourEvent.LaunchTour event = NewFeaturesTourEvent.LaunchTour.INSTANCE;
                    // Both branches start the same coroutine class in the view model's scope. They
                    // differ only in the event object passed.
                    C_2.t(ViewModelKt.getViewModelScope(viewModel), null, null,
                            new NewFeaturesTourViewModel$setTourAsCompletedAndNewEvent$1(viewModel, event, null), 3);
                    return;
                }
            default:
                {
                    NewFeaturesTourViewModel viewModel = (NewFeaturesTourViewModel) fragment.viewModel$delegate.getValue();
                    NewFeaturesTourEvent.SkipTour event = NewFeaturesTourEvent.SkipTour.INSTANCE;
                    C_2.t(ViewModelKt.getViewModelScope(viewModel), null, null,
                            new NewFeaturesTourViewModel$setTourAsCompletedAndNewEvent$1(viewModel, event, null), 3);
                    return;
                }
        }
    }
}
