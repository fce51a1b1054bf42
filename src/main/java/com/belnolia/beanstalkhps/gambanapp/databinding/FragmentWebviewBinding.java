/*
 * Turns the fragment_webview layout, rooted at a LinearLayout, into typed references for two
 * ImageViews, an inner LinearLayout, a TextView and a BelnoliaBrowser. The inflate overloads build
 * the tree and pass it to bind. bind finds every child by id and constructs the binding only when
 * none is missing. Otherwise it throws with the name of the first absent view.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.browser.BelnoliaBrowser;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final BelnoliaBrowser webview;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivReload, @NonNull LinearLayout llToolbar, @NonNull TextView tvClose,
      @NonNull BelnoliaBrowser webview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivReload = ivReload;
    this.llToolbar = llToolbar;
    this.tvClose = tvClose;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is done below, and only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Views are resolved in the order ivClose, ivReload, llToolbar, tvClose, webview. A null at
    // any step exits the block with id still holding that step's id, so, for example, a missing
    // llToolbar leaves tvClose and webview unsearched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivReload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.webview;
      BelnoliaBrowser webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentWebviewBinding((LinearLayout) rootView, ivClose, ivReload, llToolbar,
          tvClose, webview);
    }
    // The resource name of the failed id makes the message readable instead of showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
