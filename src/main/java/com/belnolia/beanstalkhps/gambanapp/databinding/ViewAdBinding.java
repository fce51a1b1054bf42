/*
 * Binds the view_ad layout's screenshot image and two AdPromoView text views to typed references.
 * inflate adds the layout's views straight into the given parent and then binds the parent itself,
 * so the parent becomes the root that getRoot returns. bind can also be called on any view that
 * already contains all three children.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.text.AdPromoView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final AdPromoView tvSubtitle;

  @NonNull
  public final AdPromoView tvTitle;

  private ViewAdBinding(@NonNull View rootView, @NonNull ImageView ivScreenShot,
      @NonNull AdPromoView tvSubtitle, @NonNull AdPromoView tvTitle) {
    this.rootView = rootView;
    this.ivScreenShot = ivScreenShot;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the name "parent", because this layout can only be inflated into an existing
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root given, the two-argument inflate attaches the inflated views to parent; its
    // return value is not used.
    inflater.inflate(R.layout.view_ad, parent);
    // The parent, not a view created here, is the root that bind searches and stores.
    return bind(parent);
  }

  @NonNull
  public static ViewAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivScreenShot;
      ImageView ivScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenShot == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AdPromoView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AdPromoView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container type is accepted.
      return new ViewAdBinding(rootView, ivScreenShot, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
