/*
 * Handles a click on a dashboard news row by passing the row's news entry to one of two adapter
 * callbacks. The action code fixed at construction picks which callback runs.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import com.belnolia.beanstalkhps.domain.model.feature.DashboardEntry;

public final class DashboardNewsClickListener implements View.OnClickListener {
    public final int action;
    public final DashboardAdapter adapter;
    public final DashboardEntry.News item;

    public DashboardNewsClickListener(DashboardAdapter adapter, DashboardEntry.News item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls the read-article callback, any other value the share callback.
        switch (action) {
            case 0:
                ((Function1<DashboardEntry.News, Unit>) adapter.getOnReadArticleListener()).invoke(item);
                return;
            default:
                ((Function1<DashboardEntry.News, Unit>) adapter.getOnShareArticleListener()).invoke(item);
                return;
        }
    }
}
