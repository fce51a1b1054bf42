/*
 * Binds the view_belnolia_checkbox layout: a ConstraintLayout root holding a CheckBox and a
 * ClickableHtmlTextView. Callers get a binding from inflate, which inflates unattached, adds the
 * root to parent only on request and hands it to bind, or by calling bind on an existing root.
 * bind finds both children by ID and throws with the resource name of whichever one is missing.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewBelnoliaCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ClickableHtmlTextView text;

  private ViewBelnoliaCheckboxBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ClickableHtmlTextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBelnoliaCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBelnoliaCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, so bind wraps that root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.view_belnolia_checkbox, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent. Attaching here, after inflation, keeps root pointing at
      // the layout's root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBelnoliaCheckboxBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text;
      ClickableHtmlTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ViewBelnoliaCheckboxBinding((ConstraintLayout) rootView, checkbox, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
