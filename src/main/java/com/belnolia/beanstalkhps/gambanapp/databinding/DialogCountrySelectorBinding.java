/*
 * Binds the dialog_country_selector layout, giving typed access to a close image, a select button,
 * an ErrorView and the RecyclerView of countries under a DialogLayout root. Both inflate overloads
 * end in bind, which resolves the four children in declaration order. bind stops at the first one
 * absent, and otherwise passes all four to the private constructor. The fields are final and set
 * once, so a binding stays tied to the tree it was built from.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.error.ErrorView;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogCountrySelectorBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final OneTapButton btnSelect;

  @NonNull
  public final ErrorView error;

  @NonNull
  public final RecyclerView rvCountries;

  private DialogCountrySelectorBinding(@NonNull DialogLayout rootView, @NonNull ImageView btnClose,
      @NonNull OneTapButton btnSelect, @NonNull ErrorView error,
      @NonNull RecyclerView rvCountries) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSelect = btnSelect;
    this.error = error;
    this.rvCountries = rvCountries;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root unattached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_country_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountrySelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The four lookups run in the order btnClose, btnSelect, error, rvCountries. id is reassigned
    // before each one, so a break leaves it naming the view that was null, and any later views are
    // not searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      OneTapButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.rvCountries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      return new DialogCountrySelectorBinding((DialogLayout) rootView, btnClose, btnSelect, error,
          rvCountries);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
