/*
 * Binds the single personalise button of a layout that is inflated directly into a required
 * parent; bind then searches that parent, which becomes the binding's root.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewMissingPersonalisationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnPersonalise;

  private ViewMissingPersonalisationBinding(@NonNull View rootView,
      @NonNull Button btnPersonalise) {
    this.rootView = rootView;
    this.btnPersonalise = btnPersonalise;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissingPersonalisationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with "parent", since there is nothing to inflate into and nothing
    // to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_missing_personalisation, parent);
    // bind searches parent's children for btn_personalise, so the parent itself becomes the root.
    return bind(parent);
  }

  @NonNull
  public static ViewMissingPersonalisationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_personalise;
      Button btnPersonalise = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalise == null) {
        break missingId;
      }

      return new ViewMissingPersonalisationBinding(rootView, btnPersonalise);
    }
    // Only R.id.btn_personalise can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
