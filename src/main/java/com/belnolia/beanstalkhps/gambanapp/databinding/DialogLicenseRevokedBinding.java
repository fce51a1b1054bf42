/*
 * Wraps the dialog_license_revoked layout in a typed object: a DialogLayout root with a single
 * uninstall button. Callers inflate the resource or pass an existing view to bind, and every path
 * ends in bind, so btnUninstall is set on any instance that is returned.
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
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogLicenseRevokedBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapButton btnUninstall;

  private DialogLicenseRevokedBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapButton btnUninstall) {
    this.rootView = rootView;
    this.btnUninstall = btnUninstall;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLicenseRevokedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLicenseRevokedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root instead of parent, while parent
    // still shapes its layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_license_revoked, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLicenseRevokedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_uninstall;
      OneTapButton btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      // Reached only when the button was found; the root must be a DialogLayout or the cast throws
      // ClassCastException.
      return new DialogLicenseRevokedBinding((DialogLayout) rootView, btnUninstall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
