/*
 * Swipe-to-refresh listener for the badges screen: each pull asks the fragment's view model to
 * refresh, then turns off the refresh indicator on the binding's root layout.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BadgesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BadgesFragment fragment;

    public BadgesRefreshListener(BadgesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        BadgesViewModel viewModel = fragment.getViewModel();
        viewModel.refresh();
        // The binding's root must be the SwipeRefreshLayout, since setRefreshing is called on it
        // directly.
        fragment.getBinding().getRoot().setRefreshing(false);
    }
}
