/*
 * Gives typed access to the dialog_perks_filter layout: a DialogLayout root with an apply button,
 * a clear link button, a close image and a RecyclerView of filters. Both inflate overloads create
 * the views and pass the root to bind, which resolves the four children in order and only then
 * calls the private constructor, so every instance has each field non-null.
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

public final class DialogPerksFilterBinding implements ViewBinding {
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

  private DialogPerksFilterBinding(@NonNull DialogLayout rootView, @NonNull OneTapButton btnApply,
      @NonNull OneTapLinkButton btnClear, @NonNull ImageView btnClose,
      @NonNull RecyclerView rvFilters) {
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
  public static DialogPerksFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerksFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs,
    // rather than parent; parent only lends layout parameters.
    View root = inflater.inflate(R.layout.dialog_perks_filter, parent, false);
    // Attaching with a null parent would fail on addView, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerksFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the throw below with id left at the ID just tried. For example, if
    // btn_apply and btn_clear resolve but btn_close does not, id is R.id.btn_close at the break
    // and the message names it, even if rv_filters is also missing.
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

      // The cast expects a DialogLayout root and throws ClassCastException otherwise.
      return new DialogPerksFilterBinding((DialogLayout) rootView, btnApply, btnClear, btnClose,
          rvFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
