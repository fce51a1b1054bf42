/*
 * Wraps the reset-progress dialog layout in a typed handle whose fields are an ErrorView, cancel
 * and reset OneTapButtons and a close ImageView, all under a DialogLayout root. Callers get a
 * handle from either inflate overload or by passing an inflated view to bind, which is where the
 * four lookups happen. Lookups run in the order error, cancel, close, reset. The first one that
 * returns null decides which id the thrown message names, and later children are not looked up at
 * all.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.error.ErrorView;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogResetProgressBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final ErrorView error;

  @NonNull
  public final OneTapButton resetProgressCancel;

  @NonNull
  public final ImageView resetProgressClose;

  @NonNull
  public final OneTapButton resetProgressReset;

  private DialogResetProgressBinding(@NonNull DialogLayout rootView, @NonNull ErrorView error,
      @NonNull OneTapButton resetProgressCancel, @NonNull ImageView resetProgressClose,
      @NonNull OneTapButton resetProgressReset) {
    this.rootView = rootView;
    this.error = error;
    this.resetProgressCancel = resetProgressCancel;
    this.resetProgressClose = resetProgressClose;
    this.resetProgressReset = resetProgressReset;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching, which leaves the
    // caller to place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reset_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When both error and reset_progress_reset are absent, the message names only error, since the
    // block is left at the first null lookup.
    missingId: {
      id = R.id.error;
      ErrorView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.reset_progress_cancel;
      OneTapButton resetProgressCancel = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressCancel == null) {
        break missingId;
      }

      id = R.id.reset_progress_close;
      ImageView resetProgressClose = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressClose == null) {
        break missingId;
      }

      id = R.id.reset_progress_reset;
      OneTapButton resetProgressReset = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressReset == null) {
        break missingId;
      }

      return new DialogResetProgressBinding((DialogLayout) rootView, error, resetProgressCancel,
          resetProgressClose, resetProgressReset);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message; it
    // is only evaluated on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
