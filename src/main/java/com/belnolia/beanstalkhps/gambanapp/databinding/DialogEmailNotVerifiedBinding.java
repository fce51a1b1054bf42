/*
 * Binds the dialog_email_not_verified layout, exposing its DialogLayout root and one required
 * close image. Both inflate overloads pass the new tree to bind. bind finds the image by id and
 * builds the binding, or throws if the image is absent.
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

import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogEmailNotVerifiedBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  /**
   * This is a plain ImageView; bind checks only that a view with this id exists and has a
   * compatible type, not that it is clickable.
   */
  @NonNull
  public final ImageView btnClose;

  private DialogEmailNotVerifiedBinding(@NonNull DialogLayout rootView,
      @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailNotVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailNotVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to give the root its layout params, but attach stays false, since the
    // inflater would otherwise return the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.dialog_email_not_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailNotVerifiedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new DialogEmailNotVerifiedBinding((DialogLayout) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
