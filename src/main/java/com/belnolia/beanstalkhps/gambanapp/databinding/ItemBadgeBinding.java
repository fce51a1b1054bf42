/*
 * Turns the item_badge layout, rooted at a FrameLayout, into a binding that exposes its single
 * ImageView as ivBadge. The inflate overloads build the tree and pass it to bind. bind requires
 * that ImageView to be present and throws otherwise.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  private ItemBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBadge) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. Attaching happens afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a missing ivBadge is the only way to break out. id is then
    // R.id.ivBadge when the code below reports it.
    missingId: {
      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemBadgeBinding((FrameLayout) rootView, ivBadge);
    }
    // The id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
