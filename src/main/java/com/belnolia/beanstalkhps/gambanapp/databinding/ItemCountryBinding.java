/*
 * Binds item_country, whose root view is a CountryToggle, so the binding carries no child fields.
 * getRoot returns that toggle typed as CountryToggle. inflate creates the view, and bind wraps it
 * after a null check.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnolia.beanstalkhps.design.components.input.check.CountryToggle;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final CountryToggle rootView;

  private ItemCountryBinding(@NonNull CountryToggle rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CountryToggle getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params. addView then attaches
    // only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored. A non-null root of
    // another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCountryBinding((CountryToggle) rootView);
  }
}
