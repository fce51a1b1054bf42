/*
 * Swipe-to-refresh handler that asks the fragment's view model to refresh, then hides the spinner
 * on the binding's root layout.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class LinksSupportRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LinksSupportFragment fragment;

    public LinksSupportRefreshListener(LinksSupportFragment linksSupportFragment) {
        this.fragment = linksSupportFragment;
    }

    @Override
    public final void onRefresh() {
        LinksSupportFragment linksSupportFragment = this.fragment;
        LinksSupportViewModel viewModel = linksSupportFragment.getViewModel();
        // Starts the view model's refresh coroutine in its own scope.
        viewModel.refresh();
        // The spinner is cleared right after the call returns, not when new data arrives.
        linksSupportFragment.getBinding().getRoot().setRefreshing(false);
    }
}
