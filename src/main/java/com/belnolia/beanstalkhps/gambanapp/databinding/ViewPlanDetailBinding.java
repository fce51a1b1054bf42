/*
 * Binds the plan-detail layout's seven child views, six TextViews and one ClickableHtmlTextView,
 * to public final fields. inflate adds the layout's content directly into a caller-supplied parent
 * and then hands that parent to bind, so the parent becomes the binding root. bind looks up each
 * child by id in a fixed order. It either builds the binding from all seven views or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewPlanDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvInitialCost;

  @NonNull
  public final TextView tvInitialPrice;

  @NonNull
  public final TextView tvPeriodCost;

  @NonNull
  public final TextView tvPeriodPrice;

  @NonNull
  public final ClickableHtmlTextView tvRenewDate;

  @NonNull
  public final TextView tvSubscription;

  private ViewPlanDetailBinding(@NonNull View rootView, @NonNull TextView tvFreeTrial,
      @NonNull TextView tvInitialCost, @NonNull TextView tvInitialPrice,
      @NonNull TextView tvPeriodCost, @NonNull TextView tvPeriodPrice,
      @NonNull ClickableHtmlTextView tvRenewDate, @NonNull TextView tvSubscription) {
    this.rootView = rootView;
    this.tvFreeTrial = tvFreeTrial;
    this.tvInitialCost = tvInitialCost;
    this.tvInitialPrice = tvInitialPrice;
    this.tvPeriodCost = tvPeriodCost;
    this.tvPeriodPrice = tvPeriodPrice;
    this.tvRenewDate = tvRenewDate;
    this.tvSubscription = tvSubscription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes LayoutInflater attach the inflated views to parent, so the returned
    // view is not kept and parent is what bind searches.
    inflater.inflate(R.layout.view_plan_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlanDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that came back null. If
    // tv_free_trial is found but tv_initial_cost is not, the second check breaks and the message
    // names tv_initial_cost.
    int id;
    missingId: {
      id = R.id.tv_free_trial;
      TextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_initial_cost;
      TextView tvInitialCost = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialCost == null) {
        break missingId;
      }

      id = R.id.tv_initial_price;
      TextView tvInitialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialPrice == null) {
        break missingId;
      }

      id = R.id.tv_period_cost;
      TextView tvPeriodCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodCost == null) {
        break missingId;
      }

      id = R.id.tv_period_price;
      TextView tvPeriodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodPrice == null) {
        break missingId;
      }

      id = R.id.tv_renew_date;
      ClickableHtmlTextView tvRenewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDate == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      return new ViewPlanDetailBinding(rootView, tvFreeTrial, tvInitialCost, tvInitialPrice,
          tvPeriodCost, tvPeriodPrice, tvRenewDate, tvSubscription);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The local
    // may reuse the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
