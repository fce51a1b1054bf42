/*
 * Wraps the view tree of the dialog_belnolia_unavailable layout so callers reach its retry button
 * through a typed field instead of repeated lookups. Both inflate overloads pass the new tree to
 * bind. bind checks that the button exists and casts the root to DialogLayout before calling the
 * private constructor, so every instance holds non-null views.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

/**
 * Binding for R.layout.dialog_belnolia_unavailable. btnRetry is its only required child, and both
 * fields are final.
 */
public final class DialogBelnoliaUnavailableBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final OneTapButton btnRetry;

  private DialogBelnoliaUnavailableBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapButton btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBelnoliaUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBelnoliaUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attach stays
    // false: inflating with attach true would return the parent rather than the new root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.dialog_belnolia_unavailable, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; the one-argument inflate passes
      // false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBelnoliaUnavailableBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnRetry;
      OneTapButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      return new DialogBelnoliaUnavailableBinding((DialogLayout) rootView, btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
