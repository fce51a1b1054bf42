/*
 * Wraps the saved-money layout: inflate builds it from R.layout.view_money_saved, optionally adds
 * it to a parent, and passes the new root to bind. bind finds the NumberView by id and keeps it
 * and the root in final fields. bind can also be called on a tree inflated elsewhere, with the
 * same check for a missing view.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout;
import com.belnolia.beanstalkhps.design.components.text.number.NumberView;
import com.belnolia.beanstalkhps.gambanapp.R;

/**
 * Binding whose root is always a BelnoliaLayout holding one NumberView for the saved amount.
 */
public final class ViewMoneySavedBinding implements ViewBinding {
  @NonNull
  private final BelnoliaLayout rootView;

  @NonNull
  public final NumberView nvSavedMoney;

  private ViewMoneySavedBinding(@NonNull BelnoliaLayout rootView, @NonNull NumberView nvSavedMoney) {
    this.rootView = rootView;
    this.nvSavedMoney = nvSavedMoney;
  }

  @Override
  @NonNull
  public BelnoliaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoneySavedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoneySavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent supply layout params while the
    // method still returns the new root; attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_money_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing nv_saved_money is reported by name; the BelnoliaLayout cast runs only once the lookup
   * succeeds.
   */
  @NonNull
  public static ViewMoneySavedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nv_saved_money;
      NumberView nvSavedMoney = ViewBindings.findChildViewById(rootView, id);
      if (nvSavedMoney == null) {
        break missingId;
      }

      return new ViewMoneySavedBinding((BelnoliaLayout) rootView, nvSavedMoney);
    }
    // getResourceName yields the package:id/entry form, so the message ends with the
    // nv_saved_money resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
