/*
 * Binds a plan row laid out in a ConstraintLayout: a check box, title, description, price, trial
 * and savings texts, and a guideline view. inflate builds the tree from R.layout.view_plan,
 * optionally adds it to a parent, and passes the root to bind. bind looks up all seven children in
 * a fixed order before it casts the root.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView planSavings;

  /**
   * Held as a plain View; it is found by id like the text views and must exist in the layout, or
   * bind throws.
   */
  @NonNull
  public final View savingsCenterGuideline;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrial;

  private ViewPlanBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView planSavings, @NonNull View savingsCenterGuideline, @NonNull TextView tvDesc,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvTrial) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.planSavings = planSavings;
    this.savingsCenterGuideline = savingsCenterGuideline;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTrial = tvTrial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends only layout params here; when attachToParent is true the root is added by
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this order, checkBox through tv_trial, so with several missing the
      // exception names the first: with tv_price and tv_trial both missing, tv_price is reported.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.plan_savings;
      TextView planSavings = ViewBindings.findChildViewById(rootView, id);
      if (planSavings == null) {
        break missingId;
      }

      id = R.id.savings_center_guideline;
      View savingsCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (savingsCenterGuideline == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup succeeds, so a tree missing a child
      // reports that id even if its root is another type; a complete tree with a different root
      // throws ClassCastException.
      return new ViewPlanBinding((ConstraintLayout) rootView, checkBox, planSavings,
          savingsCenterGuideline, tvDesc, tvPrice, tvTitle, tvTrial);
    }
    // id still holds the failed lookup, and getResourceName turns it into package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
