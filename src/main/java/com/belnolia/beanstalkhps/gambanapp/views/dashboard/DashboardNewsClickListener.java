package com.belnolia.beanstalkhps.gambanapp.views.dashboard;

import Y5.b;

import android.view.View;

import com.belnolia.beanstalkhps.domain.model.feature.DashboardEntry;

/**
 * One listener class serves two click targets, and action picks which adapter callback gets the
 * news item.
 */
public final class DashboardNewsClickListener implements View.OnClickListener {
    public final int action;
    public final DashboardAdapter adapter;
    public final DashboardEntry.News item;

    /**
     * Only references are stored, so the callbacks are read from the adapter at click time.
     */
    public DashboardNewsClickListener(DashboardAdapter adapter, DashboardEntry.News item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls the click callback, any other value the action callback.
        switch (action) {
            case 0:
                ((b) adapter.onNewsClick).invoke(item);
                return;
            default:
                ((b) adapter.onNewsActionClick).invoke(item);
                return;
        }
    }
}
