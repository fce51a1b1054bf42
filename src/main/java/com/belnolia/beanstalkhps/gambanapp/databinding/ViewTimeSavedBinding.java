/*
 * Binds the time-saved layout and exposes its single LabeledNumberView. inflate creates a detached
 * root, adds it to a parent only when asked and hands it to bind. bind checks the one child and
 * casts the root.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout;
import com.belnolia.beanstalkhps.design.components.text.number.LabeledNumberView;
import com.belnolia.beanstalkhps.gambanapp.R;

/**
 * Binding for the time-saved layout. It has a BelnoliaLayout root and one required
 * LabeledNumberView.
 */
public final class ViewTimeSavedBinding implements ViewBinding {
  @NonNull
  private final BelnoliaLayout rootView;

  @NonNull
  public final LabeledNumberView tvSavedTime;

  private ViewTimeSavedBinding(@NonNull BelnoliaLayout rootView,
      @NonNull LabeledNumberView tvSavedTime) {
    this.rootView = rootView;
    this.tvSavedTime = tvSavedTime;
  }

  @Override
  @NonNull
  public BelnoliaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives an attached view while
    // still returning the layout's own root. attachToParent may be true only when parent is
    // non-null.
    View root = inflater.inflate(R.layout.view_time_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeSavedBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.tv_saved_time when the block is left by break, so
    // that is the one name the exception can carry.
    int id;
    missingId: {
      id = R.id.tv_saved_time;
      LabeledNumberView tvSavedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedTime == null) {
        break missingId;
      }

      // The cast requires the given root to be a BelnoliaLayout. Any other view type throws
      // ClassCastException here.
      return new ViewTimeSavedBinding((BelnoliaLayout) rootView, tvSavedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
