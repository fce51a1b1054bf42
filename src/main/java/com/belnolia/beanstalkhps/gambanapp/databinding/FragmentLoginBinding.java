/*
 * Binds the login layout, rooted at a NestedScrollView, to nine views. These are the back and
 * login buttons, three social sign-in buttons, the email and password InputText fields, the
 * forgotten-password OneTapLinkButton and the title TextView. The inflate overloads produce the
 * view tree and hand it to bind. bind looks up all nine children by ID in a fixed order and
 * constructs the binding only when every one is present. It throws a NullPointerException naming
 * the first ID that is missing. After binding, callers use the public fields directly and attach
 * getRoot.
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
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.input.form.InputText;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnBack;

  @NonNull
  public final OneTapButton btnLogin;

  @NonNull
  public final OneTapButton btnSocialFacebook;

  @NonNull
  public final OneTapButton btnSocialGoogle;

  @NonNull
  public final OneTapButton btnSocialTwitter;

  @NonNull
  public final InputText itEmail;

  @NonNull
  public final InputText itPassword;

  @NonNull
  public final OneTapLinkButton tvForgottenPassword;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all nine references already checked as
   * non-null.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView, @NonNull OneTapButton btnBack,
      @NonNull OneTapButton btnLogin, @NonNull OneTapButton btnSocialFacebook,
      @NonNull OneTapButton btnSocialGoogle, @NonNull OneTapButton btnSocialTwitter,
      @NonNull InputText itEmail, @NonNull InputText itPassword,
      @NonNull OneTapLinkButton tvForgottenPassword, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnSocialFacebook = btnSocialFacebook;
    this.btnSocialGoogle = btnSocialGoogle;
    this.btnSocialTwitter = btnSocialTwitter;
    this.itEmail = itEmail;
    this.itPassword = itPassword;
    this.tvForgottenPassword = tvForgottenPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived from one and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false makes inflate return the NestedScrollView itself, which bind expects. Attaching
    // happens afterwards by hand, so attachToParent set to true with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run in field order, from btn_back to tv_title. Each sets id first, so a null result
    // breaks out with id naming that view. For example, with all three social buttons present but
    // itEmail missing, the message names itEmail, and itPassword, tv_forgotten_password and
    // tv_title are not looked up.
    missingId: {
      id = R.id.btn_back;
      OneTapButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      OneTapButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_social_facebook;
      OneTapButton btnSocialFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialFacebook == null) {
        break missingId;
      }

      id = R.id.btn_social_google;
      OneTapButton btnSocialGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialGoogle == null) {
        break missingId;
      }

      id = R.id.btn_social_twitter;
      OneTapButton btnSocialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialTwitter == null) {
        break missingId;
      }

      id = R.id.itEmail;
      InputText itEmail = ViewBindings.findChildViewById(rootView, id);
      if (itEmail == null) {
        break missingId;
      }

      id = R.id.itPassword;
      InputText itPassword = ViewBindings.findChildViewById(rootView, id);
      if (itPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgotten_password;
      OneTapLinkButton tvForgottenPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgottenPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a NestedScrollView.
      return new FragmentLoginBinding((NestedScrollView) rootView, btnBack, btnLogin,
          btnSocialFacebook, btnSocialGoogle, btnSocialTwitter, itEmail, itPassword,
          tvForgottenPassword, tvTitle);
    }
    // Converts id to its full resource name, so the message shows a readable entry instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
