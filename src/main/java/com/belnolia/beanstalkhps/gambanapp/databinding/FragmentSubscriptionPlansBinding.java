/*
 * Gives typed access to the fragment_subscription_plans layout, which holds a OneTapButton, two
 * PlanView children and two plain TextViews inside a NestedScrollView. inflate creates the tree,
 * and bind collects the five children by id, returning a binding only when each was found. The
 * fields are public and final, so callers read them directly for the lifetime of that tree.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.plan.PlanView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentSubscriptionPlansBinding implements ViewBinding {
  /**
   * Private so the root is only reached through getRoot, whose return type is narrowed to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final PlanView planAnnual;

  @NonNull
  public final PlanView planMonthly;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtInfo;

  private FragmentSubscriptionPlansBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnContinue, @NonNull PlanView planAnnual,
      @NonNull PlanView planMonthly, @NonNull TextView txtHeader, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.planAnnual = planAnnual;
    this.planMonthly = planMonthly;
    this.txtHeader = txtHeader;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; if attachToParent is true, the
    // root is added to parent afterwards, which therefore must not be null.
    View root = inflater.inflate(R.layout.fragment_subscription_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionPlansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still holds
    // the view that was not found; with planAnnual absent, for example, the lookups for
    // planMonthly, txtHeader and txtInfo never run.
    missingId: {
      id = R.id.btnContinue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.planAnnual;
      PlanView planAnnual = ViewBindings.findChildViewById(rootView, id);
      if (planAnnual == null) {
        break missingId;
      }

      id = R.id.planMonthly;
      PlanView planMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planMonthly == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new FragmentSubscriptionPlansBinding((NestedScrollView) rootView, btnContinue,
          planAnnual, planMonthly, txtHeader, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException ends bind, so the inflate overloads pass it on and no
    // binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
