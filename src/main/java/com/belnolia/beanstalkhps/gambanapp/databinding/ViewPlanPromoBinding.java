/*
 * Binds the plan-promo layout's button, savings text, a plain View and a ClickableHtmlTextView
 * description to public fields. The two-argument inflate puts the layout's content into the given
 * parent and binds that parent. bind can also be called on any container that already holds these
 * ids. Lookups run in a fixed order and stop at the first missing id, which is reported through a
 * NullPointerException.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewPlanPromoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final TextView planSavings;

  /**
   * Typed only as View, so any view carrying this id passes the lookup and no narrower type is
   * checked.
   */
  @NonNull
  public final View savingsCenterGuideline;

  @NonNull
  public final ClickableHtmlTextView tvDesc;

  private ViewPlanPromoBinding(@NonNull View rootView, @NonNull Button btnSwitch,
      @NonNull TextView planSavings, @NonNull View savingsCenterGuideline,
      @NonNull ClickableHtmlTextView tvDesc) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.planSavings = planSavings;
    this.savingsCenterGuideline = savingsCenterGuideline;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflate call itself attaches the layout to parent, so bind receives parent rather than
    // the value inflate returns.
    inflater.inflate(R.layout.view_plan_promo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlanPromoBinding bind(@NonNull View rootView) {
    int id;
    // If several ids are missing, only the earliest in this order is reported: btn_switch, then
    // plan_savings, then savings_center_guideline, then tv_desc.
    missingId: {
      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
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
      ClickableHtmlTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ViewPlanPromoBinding(rootView, btnSwitch, planSavings, savingsCenterGuideline,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
