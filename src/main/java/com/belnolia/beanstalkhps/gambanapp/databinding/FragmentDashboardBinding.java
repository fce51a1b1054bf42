/*
 * Binds the fragment_dashboard layout, a RefreshLayout root holding two RecyclerViews with ids
 * tv_dashboard and tv_skeleton, and keeps both as public final fields. Callers get an instance
 * from either inflate overload or from bind on an existing root. Each route ends in bind, which
 * checks both children before building the holder.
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
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentDashboardBinding implements ViewBinding {
    @NonNull
    private final RefreshLayout rootView;

    @NonNull
    public final RecyclerView tvDashboard;

    @NonNull
    public final RecyclerView tvSkeleton;

    private FragmentDashboardBinding(@NonNull RefreshLayout rootView,
            @NonNull RecyclerView tvDashboard, @NonNull RecyclerView tvSkeleton) {
        this.rootView = rootView;
        this.tvDashboard = tvDashboard;
        this.tvSkeleton = tvSkeleton;
    }

    @Override
    @NonNull
    public RefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs; a
        // true attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_dashboard;
            RecyclerView tvDashboard = ViewBindings.findChildViewById(rootView, id);
            if (tvDashboard == null) {
                break missingId;
            }

            // Reached only after tv_dashboard was found; if this lookup fails, id now holds
            // R.id.tv_skeleton and that name goes into the exception message.
            id = R.id.tv_skeleton;
            RecyclerView tvSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (tvSkeleton == null) {
                break missingId;
            }

            return new FragmentDashboardBinding((RefreshLayout) rootView, tvDashboard, tvSkeleton);
        }
        // getResourceName turns the numeric id into its package:type/entry name, and the
        // NullPointerException carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
