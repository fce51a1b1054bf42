/*
 * Gives typed access to the fragment_subscription_confirmation layout: two OneTapButton fields, a
 * PlanDetailView and a PlanPromoView under a NestedScrollView root. The two inflate overloads
 * differ only in whether a parent is supplied, and both finish in bind. bind checks each child by
 * id in a fixed order and builds the binding through the private constructor once all four are
 * present. A missing child stops construction with a NullPointerException carrying the resource
 * name.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.plan.PlanDetailView;
import com.belnolia.beanstalkhps.design.components.promo.PlanPromoView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentSubscriptionConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnBack;

  @NonNull
  public final OneTapButton btnConfirmPayment;

  @NonNull
  public final PlanDetailView planDetail;

  @NonNull
  public final PlanPromoView promo;

  private FragmentSubscriptionConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnBack, @NonNull OneTapButton btnConfirmPayment,
      @NonNull PlanDetailView planDetail, @NonNull PlanPromoView promo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmPayment = btnConfirmPayment;
    this.planDetail = planDetail;
    this.promo = promo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_confirmation, parent, false);
    // The attach step is separate from inflation so that bind below still receives the layout
    // root, whichever value attachToParent has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order btnBack, btnConfirmPayment, planDetail, promo; if planDetail and
    // promo are both absent, id ends as R.id.planDetail.
    missingId: {
      id = R.id.btnBack;
      OneTapButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirmPayment;
      OneTapButton btnConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPayment == null) {
        break missingId;
      }

      id = R.id.planDetail;
      PlanDetailView planDetail = ViewBindings.findChildViewById(rootView, id);
      if (planDetail == null) {
        break missingId;
      }

      id = R.id.promo;
      PlanPromoView promo = ViewBindings.findChildViewById(rootView, id);
      if (promo == null) {
        break missingId;
      }

      return new FragmentSubscriptionConfirmationBinding((NestedScrollView) rootView, btnBack,
          btnConfirmPayment, planDetail, promo);
    }
    // The resource name, not the raw int, goes into the message so the absent view can be
    // identified by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
