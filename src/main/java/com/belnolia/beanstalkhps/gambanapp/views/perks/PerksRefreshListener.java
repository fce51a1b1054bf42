/*
 * Swipe-to-refresh handler for the perks screen: it asks the fragment's view model to refresh,
 * then stops the refresh indicator on the binding root.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PerksRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PerksFragment fragment;

    public PerksRefreshListener(PerksFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        PerksFragment perksFragment = this.fragment;
        PerksViewModel model = perksFragment.getViewModel();
        // starts the view model's refresh coroutine in its own scope
        model.refresh();
        // Runs as soon as refresh returns, without waiting for the launched work to finish, so the
        // indicator disappears at once.
        perksFragment.getBinding().getRoot().setRefreshing(false);
    }
}
