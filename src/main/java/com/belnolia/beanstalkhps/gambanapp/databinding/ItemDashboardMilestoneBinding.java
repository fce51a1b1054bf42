/*
 * Binds item_dashboard_milestone, whose root view is a MilestoneView. The binding holds no child
 * references, and getRoot returns that view typed as MilestoneView. inflate builds the view and
 * passes it to bind, which only checks for null and casts.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnolia.beanstalkhps.design.components.text.MilestoneView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ItemDashboardMilestoneBinding implements ViewBinding {
  @NonNull
  private final MilestoneView rootView;

  private ItemDashboardMilestoneBinding(@NonNull MilestoneView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MilestoneView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root receives layout params, but leaves attaching to addView
    // below. addView runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardMilestoneBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a null root, so this check throws a
    // NullPointerException naming rootView first. A root that is not a MilestoneView fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDashboardMilestoneBinding((MilestoneView) rootView);
  }
}
