package com.belnolia.beanstalkhps.gambanapp.views.feedback;

import android.view.View;

import util.FragmentUtils;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FeedbackFragment fragment = this.fragment;
        FragmentUtils.hideKeyboard(fragment);
        FeedbackViewModel viewModel = fragment.getViewModel();
        // String.valueOf turns a null getText() result into "null", so the text passed on is never
        // a null reference.
        String feedback = String.valueOf(fragment.getBinding().itFeedback.getText());
        // The view model sends it in its own scope; onClick does no further work.
        viewModel.submitFeedback(feedback);
    }
}
