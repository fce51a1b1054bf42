/*
 * Click listener that makes the links-support fragment navigate to one of two destinations, chosen
 * by the clickType fixed at construction.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.belnolia.beanstalkhps.gambanapp.R;

import base.BaseFragment;

public final class LinksSupportNavListener implements View.OnClickListener {
    public final LinksSupportFragment fragment;
    public final int clickType;

    public LinksSupportNavListener(LinksSupportFragment linksSupportFragment, int clickType) {
        this.clickType = clickType;
        this.fragment = linksSupportFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        // clickType 0 opens the filter action and any other value opens the sort action. Both pass
        // null as the second navigate argument.
        switch (this.clickType) {
            case 0: {
                // ActionOnlyNavDirections carries only the action id, with no arguments.
                baseFragment.navigate(new ActionOnlyNavDirections(R.id.action_links_support_to_link_support_filter), null);
                return;
            }
            default: {
                baseFragment.navigate(new ActionOnlyNavDirections(R.id.action_links_support_to_link_support_sort), null);
                return;
            }
        }
    }
}
