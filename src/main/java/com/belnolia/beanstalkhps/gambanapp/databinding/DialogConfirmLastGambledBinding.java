/*
 * Gives typed access to the three required children of the dialog_confirm_last_gambled layout: a
 * link-style back button, a continue button and a date text view. Callers either inflate, which
 * creates the tree and hands it to bind, or call bind on a tree they already have. The private
 * constructor only ever receives views that bind has found.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogConfirmLastGambledBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapLinkButton btnBack;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final TextView tvDate;

  private DialogConfirmLastGambledBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapLinkButton btnBack, @NonNull OneTapButton btnContinue,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.tvDate = tvDate;
  }

  /**
   * The return type is DialogLayout rather than plain View, so callers can use the dialog layout's
   * own members without a cast.
   */
  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmLastGambledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLastGambledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_last_gambled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmLastGambledBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so a break out of this block leaves it holding the id
    // that failed. For example, with btnContinue and tvDate both absent, the message names
    // btnContinue because the lookups run in field order.
    missingId: {
      id = R.id.btnBack;
      OneTapLinkButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a DialogLayout fails
      // here with ClassCastException, not the missing-view message.
      return new DialogConfirmLastGambledBinding((DialogLayout) rootView, btnBack, btnContinue,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
