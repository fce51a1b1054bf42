/*
 * Binds the protection-step layout to a TextView body and an ImageView icon. inflate here creates
 * a standalone root and only optionally adds it to a parent. bind then resolves the two children
 * and casts the root.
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

import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

/**
 * The root is a BelnoliaLayout, so getRoot returns that type and callers need no cast.
 */
public final class ViewProtectionStepBinding implements ViewBinding {
  @NonNull
  private final BelnoliaLayout rootView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final ImageView tvIcon;

  private ViewProtectionStepBinding(@NonNull BelnoliaLayout rootView, @NonNull TextView tvBody,
      @NonNull ImageView tvIcon) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public BelnoliaLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewProtectionStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProtectionStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout params, while the explicit addView
    // below does any attaching. attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.view_protection_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProtectionStepBinding bind(@NonNull View rootView) {
    // Lookups run tv_body then tv_icon, and whichever is absent first is the id named in the
    // exception.
    int id;
    missingId: {
      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      ImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a BelnoliaLayout, so bind only
      // accepts the root of this layout.
      return new ViewProtectionStepBinding((BelnoliaLayout) rootView, tvBody, tvIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
