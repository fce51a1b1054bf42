/*
 * Click listener for ProgressFragment that navigates to one of two fixed actions, chosen by the
 * which value given at construction.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import reflect.KProperty;

public final class ProgressNavClickListener implements View.OnClickListener {
    // 0 opens the first navigation action, any other value the second
    public final int which;
    public final ProgressFragment fragment;

    public ProgressNavClickListener(ProgressFragment progressFragment, int i) {
        this.which = i;
        this.fragment = progressFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Which 0 takes the first action; any other value, such as 1 or -5, falls to default and
        // takes the second.
        switch (this.which) {
            case 0:
                KProperty[] properties = ProgressFragment.delegatedProperties;
                // navigation action id
                this.fragment.navigate(new ActionOnlyNavDirections(2131362686), null);
                return;
            default:
                KProperty[] properties2 = ProgressFragment.delegatedProperties;
                // navigation action id
                this.fragment.navigate(new ActionOnlyNavDirections(2131362687), null);
                return;
        }
    }
}
