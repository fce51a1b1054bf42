/*
 * Turns the fragment_time_and_spend layout, rooted at a NestedScrollView, into typed references
 * for two OneTapButtons, two InputText fields, a Spinner and two InputLabels. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up every child by id and
 * reaches the private constructor only when all seven are present, so callers of inflate or bind
 * get either a complete set of views from one tree or an exception.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.form.InputLabel;
import com.belnolia.beanstalkhps.design.components.input.form.InputText;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentTimeAndSpendBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final OneTapButton btnLater;

  @NonNull
  public final InputText itAmount;

  @NonNull
  public final InputText itHours;

  @NonNull
  public final Spinner sCurrency;

  @NonNull
  public final InputLabel tvAmount;

  @NonNull
  public final InputLabel tvCurrency;

  private FragmentTimeAndSpendBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnContinue, @NonNull OneTapButton btnLater,
      @NonNull InputText itAmount, @NonNull InputText itHours, @NonNull Spinner sCurrency,
      @NonNull InputLabel tvAmount, @NonNull InputLabel tvCurrency) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnLater = btnLater;
    this.itAmount = itAmount;
    this.itHours = itHours;
    this.sCurrency = sCurrency;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeAndSpendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root then gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeAndSpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, so bind receives the root view itself. Attaching happens only afterwards.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_time_and_spend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeAndSpendBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the lookup in progress, and each null result breaks out of this block, so
    // the code after it reports the first missing view in the order below. For example, if
    // btnContinue is found and btnLater is not, the block exits with id equal to R.id.btnLater and
    // the later five lookups never run.
    missingId: {
      id = R.id.btnContinue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnLater;
      OneTapButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.itAmount;
      InputText itAmount = ViewBindings.findChildViewById(rootView, id);
      if (itAmount == null) {
        break missingId;
      }

      id = R.id.itHours;
      InputText itHours = ViewBindings.findChildViewById(rootView, id);
      if (itHours == null) {
        break missingId;
      }

      id = R.id.sCurrency;
      Spinner sCurrency = ViewBindings.findChildViewById(rootView, id);
      if (sCurrency == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      InputLabel tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      InputLabel tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null. The cast throws ClassCastException if
      // rootView is not a NestedScrollView.
      return new FragmentTimeAndSpendBinding((NestedScrollView) rootView, btnContinue, btnLater,
          itAmount, itHours, sCurrency, tvAmount, tvCurrency);
    }
    // getResourceName turns the numeric id into a name of the form package:id/btnLater, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
