/*
 * Typed access to the accessibility disclosure dialog's views: a DialogLayout root with a cancel
 * link button, a close image and an understood button. inflate creates the layout and passes it to
 * bind, which requires all three children and throws naming the first missing id.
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
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogAccessibilityDisclosureBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapLinkButton btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final OneTapButton btnUnderstood;

  private DialogAccessibilityDisclosureBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapLinkButton btnCancel, @NonNull ImageView btnClose,
      @NonNull OneTapButton btnUnderstood) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnUnderstood = btnUnderstood;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessibilityDisclosureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessibilityDisclosureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only lends layout params here and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_accessibility_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessibilityDisclosureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in the order cancel, close, understood; id keeps the last one tried, so if cancel
    // is found but close is not, the exception after the block names btn_close.
    missingId: {
      id = R.id.btn_cancel;
      OneTapLinkButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_understood;
      OneTapButton btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      // rootView must be a DialogLayout or this cast throws ClassCastException.
      return new DialogAccessibilityDisclosureBinding((DialogLayout) rootView, btnCancel, btnClose,
          btnUnderstood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
