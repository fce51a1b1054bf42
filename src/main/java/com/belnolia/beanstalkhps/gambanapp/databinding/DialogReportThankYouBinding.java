/*
 * Wraps the report thank-you dialog layout in a typed handle exposing its DialogLayout root, a
 * OneTapButton and an ImageView. bind looks both children up in a fixed order, button first, and
 * stops at the first one that is absent. The inflate overloads inflate the layout and delegate to
 * bind.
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

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogReportThankYouBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapButton btnClose;

  @NonNull
  public final ImageView ivClose;

  private DialogReportThankYouBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapButton btnClose, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_thank_you, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks to attach; the view was inflated unattached, so it is
      // added here exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportThankYouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id left at the id that failed; only if both
    // children are found does the method return from inside it.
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

      // The cast assumes the layout's root is a DialogLayout; any other root type fails here with
      // ClassCastException.
      return new DialogReportThankYouBinding((DialogLayout) rootView, btnClose, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
