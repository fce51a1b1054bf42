/*
 * Gives typed access to the dialog_links_support_filter layout: a DialogLayout root with an apply
 * button, a clear link button, a close image and a RecyclerView of filters. inflate turns the
 * layout resource into views and passes the root to bind, which resolves all four children before
 * constructing the binding; because the constructor is private, every instance comes from bind
 * with each field non-null.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogLinksSupportFilterBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapButton btnApply;

  @NonNull
  public final OneTapLinkButton btnClear;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvFilters;

  private DialogLinksSupportFilterBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapButton btnApply, @NonNull OneTapLinkButton btnClear,
      @NonNull ImageView btnClose, @NonNull RecyclerView rvFilters) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.rvFilters = rvFilters;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinksSupportFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinksSupportFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root that bind expects, not parent;
    // parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.dialog_links_support_filter, parent, false);
    // A true flag with a null parent would fail on addView, so callers attaching must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinksSupportFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, skipping the
    // return, while id keeps the ID tried last. For example, if btn_apply is found but btn_clear
    // is not, id equals R.id.btn_clear when the break happens and the message names that ID.
    missingId: {
      id = R.id.btn_apply;
      OneTapButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      OneTapLinkButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      return new DialogLinksSupportFilterBinding((DialogLayout) rootView, btnApply, btnClear,
          btnClose, rvFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
