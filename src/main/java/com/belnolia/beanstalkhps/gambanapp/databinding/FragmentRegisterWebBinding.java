/*
 * Binds the fragment_register_web layout, whose only bound view is its BelnoliaBrowser root.
 * inflate builds the tree and passes its root to bind, which wraps that one view and has no other
 * children to check.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnolia.beanstalkhps.design.components.browser.BelnoliaBrowser;
import com.belnolia.beanstalkhps.gambanapp.R;

/**
 * The layout's root is itself the BelnoliaBrowser, so rootView and webview refer to the same object.
 */
public final class FragmentRegisterWebBinding implements ViewBinding {
  @NonNull
  private final BelnoliaBrowser rootView;

  @NonNull
  public final BelnoliaBrowser webview;

  private FragmentRegisterWebBinding(@NonNull BelnoliaBrowser rootView,
      @NonNull BelnoliaBrowser webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public BelnoliaBrowser getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the browser root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the browser itself. The addView below attaches it when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_register_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterWebBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup. The root must be a BelnoliaBrowser, or this cast throws
    // ClassCastException.
    BelnoliaBrowser webview = (BelnoliaBrowser) rootView;

    return new FragmentRegisterWebBinding((BelnoliaBrowser) rootView, webview);
  }
}
