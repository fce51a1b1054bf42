/*
 * Gives typed access to the dialog_notification layout: a DialogLayout root with a close image, a
 * call-to-action button and two TextViews for the title and the body. inflate builds the views
 * from the resource and passes the root to bind, which finds all four children before calling the
 * private constructor, so every returned binding has all four fields set.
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

public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final OneTapButton btnCta;

  @NonNull
  public final TextView notificationBody;

  @NonNull
  public final TextView notificationTitle;

  private DialogNotificationBinding(@NonNull DialogLayout rootView, @NonNull ImageView btnClose,
      @NonNull OneTapButton btnCta, @NonNull TextView notificationBody,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCta = btnCta;
    this.notificationBody = notificationBody;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root, which bind needs, instead of parent; parent is
    // still used for the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    // When attachToParent is true, parent must be non-null since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of the block, leaving id at the ID just tried, and control
    // falls to the throw. For example, if btn_close and btn_cta are found but notification_body is
    // missing, id holds R.id.notification_body and the exception names it, whether or not
    // notification_title exists.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_cta;
      OneTapButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.notification_body;
      TextView notificationBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationBody == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The root must be a DialogLayout or this cast throws ClassCastException.
      return new DialogNotificationBinding((DialogLayout) rootView, btnClose, btnCta,
          notificationBody, notificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
