/*
 * Gives typed access to the two buttons of the fragment_purchase_pending layout, btnCheck and
 * btnContactSupport, under a NestedScrollView root. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up both children by id and constructs the binding only when
 * both are found, so its fields are never null.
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
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentPurchasePendingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnCheck;

  @NonNull
  public final OneTapLinkButton btnContactSupport;

  /**
   * Private, so each binding comes from bind with both lookups already checked.
   */
  private FragmentPurchasePendingBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnCheck, @NonNull OneTapLinkButton btnContactSupport) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnContactSupport = btnContactSupport;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here. A given parent only supplies LayoutParams, the addView below
    // does any attaching, and root stays the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_purchase_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasePendingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingIds: {
      id = R.id.btn_check;
      OneTapButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingIds;
      }

      id = R.id.btn_contact_support;
      OneTapLinkButton btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingIds;
      }

      // rootView must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentPurchasePendingBinding((NestedScrollView) rootView, btnCheck,
          btnContactSupport);
    }
    // id still holds the lookup that failed, for example R.id.btn_contact_support if only
    // btn_check was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
