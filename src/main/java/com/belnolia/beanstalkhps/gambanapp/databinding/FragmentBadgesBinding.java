/*
 * Binds the fragment_badges layout, whose root is a RefreshLayout, to a holder exposing a
 * RecyclerView, a ClickableHtmlTextView and a WarningView by their layout ids. Inflation and
 * binding follow one path: inflate builds the tree and optionally attaches it. bind then resolves
 * the three children in a fixed order and constructs the holder only when all are found.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.layout.RefreshLayout;
import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView;
import com.belnolia.beanstalkhps.design.components.warning.WarningView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentBadgesBinding implements ViewBinding {
    @NonNull
    private final RefreshLayout rootView;

    @NonNull
    public final RecyclerView rvBadges;

    @NonNull
    public final ClickableHtmlTextView tvEarnedBadges;

    @NonNull
    public final WarningView wvBadgeIconsFailedLoading;

    private FragmentBadgesBinding(@NonNull RefreshLayout rootView, @NonNull RecyclerView rvBadges,
            @NonNull ClickableHtmlTextView tvEarnedBadges,
            @NonNull WarningView wvBadgeIconsFailedLoading) {
        this.rootView = rootView;
        this.rvBadges = rvBadges;
        this.tvEarnedBadges = tvEarnedBadges;
        this.wvBadgeIconsFailedLoading = wvBadgeIconsFailedLoading;
    }

    @Override
    @NonNull
    public RefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBadgesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBadgesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to the next step so that bind
        // receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_badges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBadgesBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on a break it names the view that was not found.
        // For example, when rv_badges exists but tv_earned_badges does not, id is left at
        // R.id.tv_earned_badges and wv_badge_icons_failed_loading is never looked up.
        missingId: {
            id = R.id.rv_badges;
            RecyclerView rvBadges = ViewBindings.findChildViewById(rootView, id);
            if (rvBadges == null) {
                break missingId;
            }

            id = R.id.tv_earned_badges;
            ClickableHtmlTextView tvEarnedBadges = ViewBindings.findChildViewById(rootView, id);
            if (tvEarnedBadges == null) {
                break missingId;
            }

            id = R.id.wv_badge_icons_failed_loading;
            WarningView wvBadgeIconsFailedLoading = ViewBindings.findChildViewById(rootView, id);
            if (wvBadgeIconsFailedLoading == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RefreshLayout; a different root type passed
            // to bind throws ClassCastException here.
            return new FragmentBadgesBinding((RefreshLayout) rootView, rvBadges, tvEarnedBadges,
                wvBadgeIconsFailedLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
