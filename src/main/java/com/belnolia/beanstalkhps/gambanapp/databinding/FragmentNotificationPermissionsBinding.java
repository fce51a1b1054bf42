/*
 * Binds the notification permission layout, a NestedScrollView root with agree and decline
 * buttons. Callers create the tree with inflate or pass an existing one to bind. Either way bind
 * fetches both buttons once and fails fast if one is absent; otherwise it returns a holder whose
 * getRoot gives the scroll view to place on screen.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentNotificationPermissionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnNotificationPermissionsAgree;

  @NonNull
  public final OneTapButton btnNotificationPermissionsDecline;

  private FragmentNotificationPermissionsBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnNotificationPermissionsAgree,
      @NonNull OneTapButton btnNotificationPermissionsDecline) {
    this.rootView = rootView;
    this.btnNotificationPermissionsAgree = btnNotificationPermissionsAgree;
    this.btnNotificationPermissionsDecline = btnNotificationPermissionsDecline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root itself, and the
    // optional addView afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // If the agree button is missing, id still equals R.id.btnNotificationPermissionsAgree at the
    // break, and the decline lookup never runs.
    missingId: {
      id = R.id.btnNotificationPermissionsAgree;
      OneTapButton btnNotificationPermissionsAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationPermissionsAgree == null) {
        break missingId;
      }

      id = R.id.btnNotificationPermissionsDecline;
      OneTapButton btnNotificationPermissionsDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationPermissionsDecline == null) {
        break missingId;
      }

      // Both buttons were found, but the root must be a NestedScrollView or this cast throws
      // ClassCastException.
      return new FragmentNotificationPermissionsBinding((NestedScrollView) rootView,
          btnNotificationPermissionsAgree, btnNotificationPermissionsDecline);
    }
    // Converts the ID that failed into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
