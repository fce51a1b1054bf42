/*
 * Binds the view_guided_setup_overlay layout, a FrameLayout root that contains an InfoOverlayView,
 * and exposes that overlay as a field. inflate, with or without a parent, produces an unattached
 * root, adds it to the parent only when asked, and passes it to bind. bind looks up the overlay by
 * ID and throws with its resource name when it is absent.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.overlay.info.InfoOverlayView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewAllaRixOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InfoOverlayView overlay;

  private ViewAllaRixOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull InfoOverlayView overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllaRixOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllaRixOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is view_guided_setup_overlay. Root layout params come from parent
    // when one is given; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.view_guided_setup_overlay, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a non-null parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllaRixOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.overlay;
      InfoOverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws. Here the overlay is a child found by
      // ID, not the root itself.
      return new ViewAllaRixOverlayBinding((FrameLayout) rootView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
