/*
 * Wraps the info overlay layout: inflate builds the tree from R.layout.view_info_overlay and hands
 * its root to bind, which finds the animation, close button and text by id and stores them in
 * final fields. Callers either inflate a fresh tree or call bind on one inflated elsewhere. In
 * both cases a missing child stops construction with a NullPointerException that names its id, so
 * a finished binding never holds a null view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

/**
 * Holds the info overlay's animation, close button and text, found once by id; the root is always
 * a BelnoliaLayout.
 */
public final class ViewInfoOverlayBinding implements ViewBinding {
  @NonNull
  private final BelnoliaLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvInfo;

  private ViewInfoOverlayBinding(@NonNull BelnoliaLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ImageView btnClose,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.animation = animation;
    this.btnClose = btnClose;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public BelnoliaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached overlay; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params and
    // returns the inflated root rather than parent; attaching is done by hand below. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_info_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id keeps the last id tried, so the exception names the first view missing in lookup order. The
   * BelnoliaLayout cast runs only after all lookups succeed.
   */
  @NonNull
  public static ViewInfoOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ViewInfoOverlayBinding((BelnoliaLayout) rootView, animation, btnClose, tvInfo);
    }
    // getResourceName turns the int into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
