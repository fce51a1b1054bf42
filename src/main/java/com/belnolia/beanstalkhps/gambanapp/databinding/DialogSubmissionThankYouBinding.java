/*
 * Wraps the submission thank-you dialog layout in a typed handle holding a OneTapButton, a close
 * ImageView and a message TextView beneath a DialogLayout root. The three lookups in bind run in
 * the order btn_close, iv_close, tv_message. The first that finds nothing ends the search, and its
 * id goes into the NullPointerException message. Inflating through either overload also ends in
 * bind.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogSubmissionThankYouBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapButton btnClose;

  @NonNull
  public final ImageView ivClose;

  /**
   * Public so callers can read or change the message text after binding.
   */
  @NonNull
  public final TextView tvMessage;

  private DialogSubmissionThankYouBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapButton btnClose, @NonNull ImageView ivClose, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmissionThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmissionThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_submission_thank_you, parent, false);
    if (attachToParent) {
      // Attached after inflation, so the layout parameters generated from parent are already in
      // place when it joins the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmissionThankYouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a layout has btn_close and iv_close but no tv_message, the first two lookups succeed and
    // the message names tv_message.
    missingId: {
      id = R.id.btn_close;
      OneTapButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogSubmissionThankYouBinding((DialogLayout) rootView, btnClose, ivClose,
          tvMessage);
    }
    // The exception type is NullPointerException even though the cause is an absent view, so
    // callers catching by type must catch that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
