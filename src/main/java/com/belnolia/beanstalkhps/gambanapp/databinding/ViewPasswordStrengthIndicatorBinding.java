/*
 * Binds the password strength indicator: a LinearLayout root holding an indicators row, a strength
 * text and five plain level views. inflate builds the tree from
 * R.layout.view_password_strength_indicator and hands its root to bind. bind casts the root first,
 * then looks up seven children in a fixed order, and any missing one aborts with a
 * NullPointerException naming it.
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

import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewPasswordStrengthIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView: bind assigns both from the root, so it has no id lookup of
   * its own.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutIndicators;

  @NonNull
  public final TextView txtStrength;

  /**
   * The five level views are typed as plain View, so only View methods such as visibility or
   * background are available without a cast.
   */
  @NonNull
  public final View vInsecure;

  @NonNull
  public final View vModerate;

  @NonNull
  public final View vStrong;

  @NonNull
  public final View vVeryWeak;

  @NonNull
  public final View vWeak;

  private ViewPasswordStrengthIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutIndicators,
      @NonNull TextView txtStrength, @NonNull View vInsecure, @NonNull View vModerate,
      @NonNull View vStrong, @NonNull View vVeryWeak, @NonNull View vWeak) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutIndicators = layoutIndicators;
    this.txtStrength = txtStrength;
    this.vInsecure = vInsecure;
    this.vModerate = vModerate;
    this.vStrong = vStrong;
    this.vVeryWeak = vVeryWeak;
    this.vWeak = vWeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordStrengthIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordStrengthIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, so the method returns the new
    // root either way.
    View root = inflater.inflate(R.layout.view_password_strength_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordStrengthIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException and no missing id is ever reported for it.
      LinearLayout layout = (LinearLayout) rootView;
      // Lookups follow this order, with v_very_weak and v_weak last, so when several ids are
      // missing the exception names the earliest in this sequence, e.g. layout_indicators before
      // txt_strength.
      id = R.id.layout_indicators;
      LinearLayout layoutIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicators == null) {
        break missingId;
      }

      id = R.id.txt_strength;
      TextView txtStrength = ViewBindings.findChildViewById(rootView, id);
      if (txtStrength == null) {
        break missingId;
      }

      id = R.id.v_insecure;
      View vInsecure = ViewBindings.findChildViewById(rootView, id);
      if (vInsecure == null) {
        break missingId;
      }

      id = R.id.v_moderate;
      View vModerate = ViewBindings.findChildViewById(rootView, id);
      if (vModerate == null) {
        break missingId;
      }

      id = R.id.v_strong;
      View vStrong = ViewBindings.findChildViewById(rootView, id);
      if (vStrong == null) {
        break missingId;
      }

      id = R.id.v_very_weak;
      View vVeryWeak = ViewBindings.findChildViewById(rootView, id);
      if (vVeryWeak == null) {
        break missingId;
      }

      id = R.id.v_weak;
      View vWeak = ViewBindings.findChildViewById(rootView, id);
      if (vWeak == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; this cannot fail, because the same
      // cast already passed above.
      return new ViewPasswordStrengthIndicatorBinding((LinearLayout) rootView, layout,
          layoutIndicators, txtStrength, vInsecure, vModerate, vStrong, vVeryWeak, vWeak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
