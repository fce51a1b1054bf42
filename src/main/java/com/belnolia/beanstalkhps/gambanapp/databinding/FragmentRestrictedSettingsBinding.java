/*
 * Gives typed access to the views of the restricted-settings layout: a continue button, a button
 * for application settings, a support button, a paging view of steps, a title container and a step
 * text. Unlike several sibling bindings, it has no nullable fields: bind requires every view, so
 * an instance exists only when all of them were found. inflate builds the tree from
 * R.layout.fragment_restricted_settings and passes its root to bind. bind checks the ids in a
 * fixed order and throws NullPointerException naming the first one absent.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentRestrictedSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final OneTapButton btnOpenApplicationSettings;

  @NonNull
  public final OneTapButton btnSupport;

  /**
   * The binding only stores this reference. The pager shows nothing until an adapter is set on it
   * elsewhere.
   */
  @NonNull
  public final ViewPager2 bvpRestrictedSettingsSteps;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvStepText;

  /**
   * Private, so every argument has passed bind's null checks before it is stored; the fields are
   * final and never reassigned.
   */
  private FragmentRestrictedSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnContinue, @NonNull OneTapButton btnOpenApplicationSettings,
      @NonNull OneTapButton btnSupport, @NonNull ViewPager2 bvpRestrictedSettingsSteps,
      @NonNull LinearLayout llTitle, @NonNull TextView tvStepText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnOpenApplicationSettings = btnOpenApplicationSettings;
    this.btnSupport = btnSupport;
    this.bvpRestrictedSettingsSteps = bvpRestrictedSettingsSteps;
    this.llTitle = llTitle;
    this.tvStepText = tvStepText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestrictedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestrictedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout parameters. Attaching is
    // done below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_restricted_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestrictedSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    // Every lookup in this block ends it on null, so the binding is all-or-nothing. If btnSupport
    // and tvStepText are both missing, the error names btnSupport, since it is checked first.
    missingId: {
      id = R.id.btnContinue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnOpenApplicationSettings;
      OneTapButton btnOpenApplicationSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenApplicationSettings == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      OneTapButton btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.bvpRestrictedSettingsSteps;
      ViewPager2 bvpRestrictedSettingsSteps = ViewBindings.findChildViewById(rootView, id);
      if (bvpRestrictedSettingsSteps == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvStepText;
      TextView tvStepText = ViewBindings.findChildViewById(rootView, id);
      if (tvStepText == null) {
        break missingId;
      }

      // Built only after all six checks pass. The root must itself be a NestedScrollView, or this
      // cast throws ClassCastException instead of the missing-view error.
      return new FragmentRestrictedSettingsBinding((NestedScrollView) rootView, btnContinue,
          btnOpenApplicationSettings, btnSupport, bvpRestrictedSettingsSteps, llTitle, tvStepText);
    }
    // id holds the identifier of the view whose lookup failed, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
