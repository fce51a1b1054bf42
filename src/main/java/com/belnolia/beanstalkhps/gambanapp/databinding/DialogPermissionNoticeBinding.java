/*
 * Wraps the permission-notice dialog layout, a DialogLayout root holding one OneTapButton, in a
 * typed handle. Both inflate overloads end in bind, which finds the button by id and either
 * returns the handle or throws NullPointerException naming the absent id.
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

public final class DialogPermissionNoticeBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapButton btnUnderstood;

  private DialogPermissionNoticeBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapButton btnUnderstood) {
    this.rootView = rootView;
    this.btnUnderstood = btnUnderstood;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. parent only supplies layout parameters, and
    // addView below does the attaching, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_permission_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_understood;
      OneTapButton btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      return new DialogPermissionNoticeBinding((DialogLayout) rootView, btnUnderstood);
    }
    // id still holds the lookup that failed, so a layout without btn_understood yields a message
    // ending in its resource name, of the form package:id/btn_understood.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
