/*
 * Wraps the inflated landing-page layout, whose root is a FrameLayout, and keeps direct references
 * to its two OneTapButtons, one ImageView and two TextViews so callers avoid repeated view
 * lookups. Both inflate overloads end in bind, which looks up each child by ID in a fixed order.
 * It then either builds the binding or throws, naming the first ID it could not find. Callers
 * reach the views through the public fields and use getRoot as the view to show.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentLandingPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OneTapButton btnCreateAccount;

  @NonNull
  public final OneTapButton btnLogin;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so bind is the only way an instance is made, and every field is known to be non-null
   * once it exists.
   */
  private FragmentLandingPageBinding(@NonNull FrameLayout rootView,
      @NonNull OneTapButton btnCreateAccount, @NonNull OneTapButton btnLogin,
      @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.btnLogin = btnLogin;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which bind
    // needs. A given parent still supplies layout params. Because attaching is done by hand below,
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup sets id before testing the result, so a break leaves id on the view that failed.
    // For example, if btn_create_account is found but btn_login is not, the message names
    // btn_login and the three later IDs are never looked up.
    missingId: {
      id = R.id.btn_create_account;
      OneTapButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_login;
      OneTapButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentLandingPageBinding((FrameLayout) rootView, btnCreateAccount, btnLogin,
          imageView, textView2, textView3);
    }
    // getResourceName turns the int ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
