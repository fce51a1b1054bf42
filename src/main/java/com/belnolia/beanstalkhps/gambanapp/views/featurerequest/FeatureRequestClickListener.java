/*
 * Click handler for the feature request screen: it hides the keyboard, reads the text typed into
 * the itFeature field, and passes that text to the fragment's FeatureRequestViewModel through
 * requestFeature.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

import android.view.View;

import util.FragmentUtils;

public final class FeatureRequestClickListener implements View.OnClickListener {
    public final FeatureRequestFragment fragment;

    public FeatureRequestClickListener(FeatureRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FeatureRequestFragment fragment = this.fragment;
        // The keyboard is hidden before the text is read and sent.
        FragmentUtils.hideKeyboard(fragment);
        FeatureRequestViewModel viewModel = fragment.getViewModel();
        // String.valueOf turns the field's text into a String; a null text becomes the string
        // "null" rather than throwing.
        String feature = String.valueOf(fragment.getBinding().itFeature.getText());
        // The view model sends it in its own scope; onClick does no further work.
        viewModel.requestFeature(feature);
    }
}
