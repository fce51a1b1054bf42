package com.belnolia.beanstalkhps.gambanapp.views.feedback;

import android.view.View;

import app.reflect.t_2;

import util.FragmentUtils;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        t_2[] delegatedProperties = FeedbackFragment.delegatedProperties;
        FeedbackFragment fragment = this.fragment;
        FragmentUtils.hideKeyboard(fragment);
        FeedbackViewModel viewModel = (FeedbackViewModel) fragment.viewModel.getValue();
        // String.valueOf turns a null getText() result into "null", so the text passed on is never
        // a null reference.
        String feedback = String.valueOf(fragment.getBinding().itFeedback.getText());

        FeedbackViewModel$submitFeedback$1 action = new FeedbackViewModel$submitFeedback$1(viewModel, feedback, null);
        // The submission is handed to the state holder; onClick does no further work.
        viewModel.stateHolder.launch(action);
    }
}
