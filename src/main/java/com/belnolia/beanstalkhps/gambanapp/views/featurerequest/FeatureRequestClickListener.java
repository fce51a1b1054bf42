package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

import android.view.View;

import app.reflect.t_2;

import util.FragmentUtils;

public final class FeatureRequestClickListener implements View.OnClickListener {
    public final FeatureRequestFragment fragment;

    public FeatureRequestClickListener(FeatureRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        t_2[] delegatedProperties = FeatureRequestFragment.delegatedProperties;
        FeatureRequestFragment fragment = this.fragment;
        FragmentUtils.hideKeyboard(fragment);
        FeatureRequestViewModel viewModel = (FeatureRequestViewModel) fragment.viewModel.getValue();
        // String.valueOf gives "null" when getText() returns null, so the view model never
        // receives a null string.
        String feature = String.valueOf(fragment.getBinding().itFeature.getText());

        FeatureRequestViewModel$requestFeature$1 action = new FeatureRequestViewModel$requestFeature$1(viewModel, feature, null);
        // The request is handed to the state holder; onClick itself does nothing after this.
        viewModel.stateHolder.launch(action);
    }
}
