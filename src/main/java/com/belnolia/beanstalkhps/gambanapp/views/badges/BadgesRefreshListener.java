package com.belnolia.beanstalkhps.gambanapp.views.badges;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BadgesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BadgesFragment fragment;

    public BadgesRefreshListener(BadgesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        BadgesViewModel viewModel = (BadgesViewModel) fragment.viewModelLazy.getValue();
        // Runs in viewModelScope, so the refresh is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new BadgesViewModel$refresh$1(viewModel, null));
        // The indicator is hidden immediately, not when the launched refresh completes.
        fragment.getBinding().getRoot().setRefreshing(false);
    }
}
