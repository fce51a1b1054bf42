/*
 * Binds the inflated last-gambled layout, rooted at a NestedScrollView, to its continue and skip
 * OneTapButtons and its DatePicker. Inflation goes through inflate to bind. bind resolves the
 * three views in order and builds the binding only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentLastGambledBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final OneTapButton btnSkip;

  @NonNull
  public final DatePicker dateSpinner;

  private FragmentLastGambledBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnContinue, @NonNull OneTapButton btnSkip,
      @NonNull DatePicker dateSpinner) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.dateSpinner = dateSpinner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastGambledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastGambledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root rather than parent.
    // An attachToParent set to true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_last_gambled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastGambledBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run btn_continue, btn_skip, dateSpinner. If btn_skip is absent, id still holds
    // R.id.btn_skip at the break, dateSpinner is never looked up, and the error names btn_skip.
    missingId: {
      id = R.id.btn_continue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      OneTapButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.dateSpinner;
      DatePicker dateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentLastGambledBinding((NestedScrollView) rootView, btnContinue, btnSkip,
          dateSpinner);
    }
    // Only reached through a break, so id is always the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
