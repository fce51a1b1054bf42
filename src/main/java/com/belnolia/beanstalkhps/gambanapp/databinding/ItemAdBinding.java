/*
 * Binds item_ad, whose root view is itself an AdView. The binding therefore holds no child
 * references, and getRoot returns that AdView. bind performs no id lookups, only a null check and
 * a cast.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnolia.beanstalkhps.design.components.ad.AdView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final AdView rootView;

  private ItemAdBinding(@NonNull AdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView, because casting null would
    // succeed and store null in the binding. A non-null root that is not an AdView fails the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAdBinding((AdView) rootView);
  }
}
