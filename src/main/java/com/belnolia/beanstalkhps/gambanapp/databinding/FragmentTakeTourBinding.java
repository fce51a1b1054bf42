/*
 * Gives typed access to the fragment_take_tour layout, whose root is a LinearLayout holding two
 * OneTapButton children. inflate builds the tree, and bind fetches both buttons by id,
 * constructing the binding only when both exist and otherwise throwing with the absent id's name.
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

public final class FragmentTakeTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OneTapButton btnNotNow;

  @NonNull
  public final OneTapButton btnTakeTour;

  private FragmentTakeTourBinding(@NonNull LinearLayout rootView, @NonNull OneTapButton btnNotNow,
      @NonNull OneTapButton btnTakeTour) {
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
  public static FragmentTakeTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root, which bind requires; the
    // addView below performs the attachment instead.
    View root = inflater.inflate(R.layout.fragment_take_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeTourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // btnNotNow is checked before btnTakeTour, so if both are absent the message names btnNotNow.
    missingId: {
      id = R.id.btnNotNow;
      OneTapButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btnTakeTour;
      OneTapButton btnTakeTour = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeTour == null) {
        break missingId;
      }

      return new FragmentTakeTourBinding((LinearLayout) rootView, btnNotNow, btnTakeTour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
