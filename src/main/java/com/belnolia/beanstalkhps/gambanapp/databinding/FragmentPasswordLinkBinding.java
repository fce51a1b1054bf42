/*
 * Binds the password link layout: a LinearLayout root with login and resend buttons, a link button
 * for another email, and a CountdownTextView for resending. bind walks four child IDs in a fixed
 * order inside a labelled block. It either builds the holder with all four or throws naming the
 * first one not found. The inflate overloads only produce the view tree and forward it to bind.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.text.CountdownTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentPasswordLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OneTapButton btnLogin;

  @NonNull
  public final OneTapButton btnResend;

  @NonNull
  public final OneTapLinkButton tvAnotherEmail;

  @NonNull
  public final CountdownTextView tvResend;

  private FragmentPasswordLinkBinding(@NonNull LinearLayout rootView,
      @NonNull OneTapButton btnLogin, @NonNull OneTapButton btnResend,
      @NonNull OneTapLinkButton tvAnotherEmail, @NonNull CountdownTextView tvResend) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnResend = btnResend;
    this.tvAnotherEmail = tvAnotherEmail;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params, and the view is then
    // added only on request, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_password_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordLinkBinding bind(@NonNull View rootView) {
    int id;
    // The order is login, resend, another email, resend text; if only tvResend is absent, the
    // first three lookups pass, id becomes R.id.tvResend, and the break reports that ID.
    missingId: {
      id = R.id.btnLogin;
      OneTapButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnResend;
      OneTapButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.tvAnotherEmail;
      OneTapLinkButton tvAnotherEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAnotherEmail == null) {
        break missingId;
      }

      id = R.id.tvResend;
      CountdownTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new FragmentPasswordLinkBinding((LinearLayout) rootView, btnLogin, btnResend,
          tvAnotherEmail, tvResend);
    }
    // getResourceName gives the readable name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
