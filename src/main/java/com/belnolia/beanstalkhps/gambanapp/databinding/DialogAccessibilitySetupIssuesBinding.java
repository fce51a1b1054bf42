/*
 * Typed access to the accessibility setup-issues dialog: a DialogLayout root with a "no" link
 * button and a "yes" button. inflate builds the layout and calls bind, which finds both by id,
 * checking btn_no first, and throws naming the first one missing.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogAccessibilitySetupIssuesBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapLinkButton btnNo;

  @NonNull
  public final OneTapButton btnYes;

  private DialogAccessibilitySetupIssuesBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapLinkButton btnNo, @NonNull OneTapButton btnYes) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessibilitySetupIssuesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessibilitySetupIssuesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never lets the inflater attach, so the parent only supplies layout params, and a
    // true attachToParent needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.dialog_accessibility_setup_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessibilitySetupIssuesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_no;
      OneTapLinkButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      OneTapButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to DialogLayout, which throws for
      // any other root type.
      return new DialogAccessibilitySetupIssuesBinding((DialogLayout) rootView, btnNo, btnYes);
    }
    // If only btnYes is missing, id still holds R.id.btn_yes here, so that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
