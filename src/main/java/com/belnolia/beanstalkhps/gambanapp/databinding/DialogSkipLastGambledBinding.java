/*
 * Wraps the skip-last-gambled dialog layout, exposing a back OneTapButton and a continue
 * OneTapLinkButton under a DialogLayout root. bind resolves both by id, back first, and returns
 * the handle or throws NullPointerException naming the id that was absent. The inflate overloads
 * just inflate the layout and call bind.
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

public final class DialogSkipLastGambledBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapButton btnBack;

  @NonNull
  public final OneTapLinkButton btnContinue;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private DialogSkipLastGambledBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapButton btnBack, @NonNull OneTapLinkButton btnContinue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipLastGambledBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any parent; the caller must add it to a container or
    // window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipLastGambledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_skip_last_gambled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipLastGambledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      OneTapButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      // The lookup's result type is inferred from this declaration, so a btn_continue view of an
      // unrelated class fails here with ClassCastException rather than a missing-id error.
      OneTapLinkButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      return new DialogSkipLastGambledBinding((DialogLayout) rootView, btnBack, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
