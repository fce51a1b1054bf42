/*
 * Binds the new-features tour layout, rooted at a LinearLayout, to its not-now and take-tour
 * OneTapButtons. inflate creates the view tree unattached and passes it to bind. bind looks up
 * both buttons and returns the binding. If one is missing, it throws a NullPointerException naming
 * that button's ID.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentNewFeaturesTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OneTapButton btnNotNow;

  @NonNull
  public final OneTapButton btnTakeTour;

  private FragmentNewFeaturesTourBinding(@NonNull LinearLayout rootView,
      @NonNull OneTapButton btnNotNow, @NonNull OneTapButton btnTakeTour) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnTakeTour = btnTakeTour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFeaturesTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFeaturesTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root itself. attachToParent set to
    // true relies on a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_features_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFeaturesTourBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // btn_not_now is checked before btn_take_tour. If both are missing, only btn_not_now is
    // reported, because the break happens before the second lookup.
    missingId: {
      id = R.id.btn_not_now;
      OneTapButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btn_take_tour;
      OneTapButton btnTakeTour = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeTour == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentNewFeaturesTourBinding((LinearLayout) rootView, btnNotNow, btnTakeTour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
