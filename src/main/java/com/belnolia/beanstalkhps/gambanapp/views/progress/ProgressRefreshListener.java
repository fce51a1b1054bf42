/*
 * Swipe-to-refresh handler for ProgressFragment: it starts the view model's refresh coroutine in
 * the view model scope and then clears the refresh indicator.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import reflect.KProperty;

import coroutines.Builders;

public final class ProgressRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProgressFragment fragment;

    public ProgressRefreshListener(ProgressFragment progressFragment) {
        this.fragment = progressFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        KProperty[] properties = ProgressFragment.delegatedProperties;
        ProgressViewModel viewModel = this.fragment.getViewModel();
        Builders.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ProgressViewModel$refresh$1(viewModel, null), 3);
        // Launch returns without waiting for the block, so the spinner is cleared right away
        // rather than when the refresh finishes.
        this.fragment.getBinding().getRoot().setRefreshing(false);
    }
}
