/*
 * Binds the view_additional_setup_overlay layout, whose root is itself an InfoOverlayView, and
 * exposes that root both through getRoot and as the overlay field. bind does no child lookup: it
 * only checks the root for null and casts it, so both references always point to the same view.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnolia.beanstalkhps.design.components.overlay.info.InfoOverlayView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewAdditionalSetupOverlayBinding implements ViewBinding {
  @NonNull
  private final InfoOverlayView rootView;

  @NonNull
  public final InfoOverlayView overlay;

  private ViewAdditionalSetupOverlayBinding(@NonNull InfoOverlayView rootView,
      @NonNull InfoOverlayView overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public InfoOverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdditionalSetupOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdditionalSetupOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_additional_setup_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdditionalSetupOverlayBinding bind(@NonNull View rootView) {
    // Checked explicitly because bind does no lookup that would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the overlay; a root of any other type throws ClassCastException here.
    InfoOverlayView overlay = (InfoOverlayView) rootView;

    return new ViewAdditionalSetupOverlayBinding((InfoOverlayView) rootView, overlay);
  }
}
