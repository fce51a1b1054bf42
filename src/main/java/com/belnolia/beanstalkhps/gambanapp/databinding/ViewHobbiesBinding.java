/*
 * Binds the view_hobbies layout, a LinearLayout root holding nine interest checkboxes, so callers
 * can read or set each choice through a named field. inflate creates the root unattached, adds it
 * to the parent only on request and passes it to bind; bind can also wrap an existing root. bind
 * requires all nine checkboxes, checks them in field order and stops at the first one missing. The
 * binding stores only view references, and the checked state lives in the CheckBox views
 * themselves.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewHobbiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgriculture;

  @NonNull
  public final CheckBox cbArts;

  @NonNull
  public final CheckBox cbCulture;

  @NonNull
  public final CheckBox cbFood;

  @NonNull
  public final CheckBox cbGaming;

  @NonNull
  public final CheckBox cbLearning;

  @NonNull
  public final CheckBox cbMovies;

  @NonNull
  public final CheckBox cbSports;

  @NonNull
  public final CheckBox cbWellness;

  /**
   * Private, so instances come only from bind after every checkbox has been found; no field is
   * ever null.
   */
  private ViewHobbiesBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgriculture,
      @NonNull CheckBox cbArts, @NonNull CheckBox cbCulture, @NonNull CheckBox cbFood,
      @NonNull CheckBox cbGaming, @NonNull CheckBox cbLearning, @NonNull CheckBox cbMovies,
      @NonNull CheckBox cbSports, @NonNull CheckBox cbWellness) {
    this.rootView = rootView;
    this.cbAgriculture = cbAgriculture;
    this.cbArts = cbArts;
    this.cbCulture = cbCulture;
    this.cbFood = cbFood;
    this.cbGaming = cbGaming;
    this.cbLearning = cbLearning;
    this.cbMovies = cbMovies;
    this.cbSports = cbSports;
    this.cbWellness = cbWellness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHobbiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached, with no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHobbiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. false makes the return value the layout's root
    // instead of the parent, so bind always gets the LinearLayout.
    View root = inflater.inflate(R.layout.view_hobbies, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHobbiesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup, so whenever the block is left early it names the view
      // that was being looked for.
      id = R.id.cbAgriculture;
      CheckBox cbAgriculture = ViewBindings.findChildViewById(rootView, id);
      if (cbAgriculture == null) {
        break missingId;
      }

      id = R.id.cbArts;
      CheckBox cbArts = ViewBindings.findChildViewById(rootView, id);
      if (cbArts == null) {
        break missingId;
      }

      id = R.id.cbCulture;
      CheckBox cbCulture = ViewBindings.findChildViewById(rootView, id);
      if (cbCulture == null) {
        break missingId;
      }

      id = R.id.cbFood;
      CheckBox cbFood = ViewBindings.findChildViewById(rootView, id);
      if (cbFood == null) {
        break missingId;
      }

      id = R.id.cbGaming;
      CheckBox cbGaming = ViewBindings.findChildViewById(rootView, id);
      if (cbGaming == null) {
        break missingId;
      }

      id = R.id.cbLearning;
      CheckBox cbLearning = ViewBindings.findChildViewById(rootView, id);
      if (cbLearning == null) {
        break missingId;
      }

      id = R.id.cbMovies;
      CheckBox cbMovies = ViewBindings.findChildViewById(rootView, id);
      if (cbMovies == null) {
        break missingId;
      }

      id = R.id.cbSports;
      CheckBox cbSports = ViewBindings.findChildViewById(rootView, id);
      if (cbSports == null) {
        break missingId;
      }

      id = R.id.cbWellness;
      CheckBox cbWellness = ViewBindings.findChildViewById(rootView, id);
      if (cbWellness == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws. The arguments follow the constructor's
      // parameter order, so swapping two checkboxes here would bind the wrong view to a field
      // without any error.
      return new ViewHobbiesBinding((LinearLayout) rootView, cbAgriculture, cbArts, cbCulture, cbFood, cbGaming, cbLearning, cbMovies, cbSports, cbWellness);
    }
    // Example: if cbAgriculture through cbFood are present and cbGaming is missing, the block
    // exits at cbGaming's check, id equals R.id.cbGaming, and its resource name goes into the
    // message. The boxes after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
