/*
 * Turns the fragment_verify_email layout, rooted at a LinearLayout, into typed references for
 * three OneTapButtons, a CountdownTextView and two TextViews. Either inflate overload builds the
 * tree and passes it to bind. bind resolves all six children by id before calling the private
 * constructor, so the final public fields of a returned binding come from that single tree. The
 * root is reached only through getRoot, which returns it typed as LinearLayout.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.text.CountdownTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OneTapButton btnOpenEmail;

  @NonNull
  public final OneTapButton btnResend;

  @NonNull
  public final OneTapButton btnVerified;

  @NonNull
  public final CountdownTextView tvResend;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtSubtitle;

  private FragmentVerifyEmailBinding(@NonNull LinearLayout rootView,
      @NonNull OneTapButton btnOpenEmail, @NonNull OneTapButton btnResend,
      @NonNull OneTapButton btnVerified, @NonNull CountdownTextView tvResend,
      @NonNull TextView txtHeader, @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.btnOpenEmail = btnOpenEmail;
    this.btnResend = btnResend;
    this.btnVerified = btnVerified;
    this.tvResend = tvResend;
    this.txtHeader = txtHeader;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params while keeping it
    // separate, so addView below performs the only attach. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, and a null result breaks out of the labelled
    // block. The thrown message therefore names the first absent view. For example, if the three
    // buttons are found and tvResend is not, those buttons are discarded and the message names
    // tvResend.
    missingId: {
      id = R.id.btnOpenEmail;
      OneTapButton btnOpenEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEmail == null) {
        break missingId;
      }

      id = R.id.btnResend;
      OneTapButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btnVerified;
      OneTapButton btnVerified = ViewBindings.findChildViewById(rootView, id);
      if (btnVerified == null) {
        break missingId;
      }

      id = R.id.tvResend;
      CountdownTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new FragmentVerifyEmailBinding((LinearLayout) rootView, btnOpenEmail, btnResend,
          btnVerified, tvResend, txtHeader, txtSubtitle);
    }
    // Builds the readable resource name, such as package:id/tvResend, from the id kept from the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
