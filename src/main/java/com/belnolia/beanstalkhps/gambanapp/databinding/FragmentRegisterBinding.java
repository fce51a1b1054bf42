/*
 * Gives typed access to the fragment_register layout: five OneTapButton children and one TextView
 * under a NestedScrollView root. inflate builds the tree from the layout and hands its root to
 * bind, and bind may also be called on a tree inflated elsewhere. bind checks the six ids in field
 * order and constructs the binding only when all are found, so no public field is null. All
 * references stay fixed after construction.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as NestedScrollView rather than the View declared by
   * ViewBinding.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnLogin;

  @NonNull
  public final OneTapButton btnRegisterManually;

  @NonNull
  public final OneTapButton btnSocialFacebook;

  @NonNull
  public final OneTapButton btnSocialGoogle;

  @NonNull
  public final OneTapButton btnSocialTwitter;

  /**
   * Unlike the other fields, this is the platform TextView type, so bind's lookup for it is typed
   * as TextView.
   */
  @NonNull
  public final TextView txtSocialLogin;

  private FragmentRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnLogin, @NonNull OneTapButton btnRegisterManually,
      @NonNull OneTapButton btnSocialFacebook, @NonNull OneTapButton btnSocialGoogle,
      @NonNull OneTapButton btnSocialTwitter, @NonNull TextView txtSocialLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegisterManually = btnRegisterManually;
    this.btnSocialFacebook = btnSocialFacebook;
    this.btnSocialGoogle = btnSocialGoogle;
    this.btnSocialTwitter = btnSocialTwitter;
    this.txtSocialLogin = txtSocialLogin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from a container and the result is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, because with attach true it would return the parent instead
    // of the layout root that bind needs. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingIds: {
      id = R.id.btn_login;
      OneTapButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingIds;
      }

      id = R.id.btn_register_manually;
      OneTapButton btnRegisterManually = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterManually == null) {
        break missingIds;
      }

      id = R.id.btn_social_facebook;
      OneTapButton btnSocialFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialFacebook == null) {
        break missingIds;
      }

      id = R.id.btn_social_google;
      OneTapButton btnSocialGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialGoogle == null) {
        break missingIds;
      }

      id = R.id.btn_social_twitter;
      OneTapButton btnSocialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialTwitter == null) {
        break missingIds;
      }

      id = R.id.txt_social_login;
      TextView txtSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtSocialLogin == null) {
        break missingIds;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentRegisterBinding((NestedScrollView) rootView, btnLogin, btnRegisterManually,
          btnSocialFacebook, btnSocialGoogle, btnSocialTwitter, txtSocialLogin);
    }
    // Example: a layout with every button but no txt_social_login gets here with id set to
    // R.id.txt_social_login, the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
