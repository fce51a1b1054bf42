/*
 * Click listener that opens one of two perks dialogs from the perks fragment through
 * BaseFragment.navigate. Which dialog it opens depends on an integer selector fixed at
 * construction.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks;

import com.belnolia.beanstalkhps.gambanapp.R;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import base.BaseFragment;

public final class PerksClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so each listener instance always opens the same dialog; for
     * example, 0 opens the filter dialog, while 1 or -1 both open the sort dialog.
     */
    public final int actionSelector;
    public final PerksFragment fragment;

    public PerksClickListener(PerksFragment fragment, int actionSelector) {
        this.actionSelector = actionSelector;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BaseFragment fragment = this.fragment;
        // 0 navigates with the first action, any other value with the second
        switch (this.actionSelector) {
            case 0:
                fragment.navigate(new ActionOnlyNavDirections(R.id.toPerksFilterDialog), null);
                return;
            default:
                fragment.navigate(new ActionOnlyNavDirections(R.id.toPerksSortDialog), null);
                return;
        }
    }
}
