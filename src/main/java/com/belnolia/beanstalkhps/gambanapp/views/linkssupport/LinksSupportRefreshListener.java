package com.belnolia.beanstalkhps.gambanapp.views.linkssupport;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.reflect.t_2;

import p7.C_2;

public final class LinksSupportRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LinksSupportFragment fragment;

    public LinksSupportRefreshListener(LinksSupportFragment linksSupportFragment) {
        this.fragment = linksSupportFragment;
    }

    @Override
    public final void onRefresh() {
        LinksSupportFragment linksSupportFragment = this.fragment;
        t_2[] delegatedProperties = LinksSupportFragment.delegatedProperties;
        // Launching in viewModelScope ties the refresh to the view model rather than to this
        // fragment's view.
        LinksSupportViewModel viewModel = linksSupportFragment.getViewModel();
        // Starts the view model's refresh coroutine in its own scope.
        C_2.t(ViewModelKt.getViewModelScope(viewModel), null, null, new LinksSupportViewModel$refresh$1(viewModel, null), 3);
        // Cleared right after launching, so the spinner hides at once, not when the refresh
        // finishes.
        linksSupportFragment.getBinding().getRoot().setRefreshing(false);
    }
}
