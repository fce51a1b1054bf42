/*
 * Binds the view_accessibility_setup_issues layout, rooted at a LinearLayout, to typed fields so
 * callers reach its two checkbox rows without doing their own lookups. Callers either use one of
 * the two inflate methods, which hand the new root to bind, or call bind on a view they already
 * hold. bind resolves each child by resource ID under the root and builds an instance only when
 * all the required ones are present, throwing otherwise. The instance holds final references only
 * and does not change after construction.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewAccessibilitySetupIssuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final CheckBox cbRestrictedSetting;

  @NonNull
  public final BelnoliaLayout glOther;

  @NonNull
  public final BelnoliaLayout glRestrictedSetting;

  @NonNull
  public final ImageView ivRestrictedSetting;

  /**
   * Nullable, unlike every other child, because bind stores whatever the lookup returns. It is
   * null when the bound hierarchy has no view with this ID, so check it before use.
   */
  @Nullable
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout llRestrictedSetting;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvRestrictedSetting;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ViewAccessibilitySetupIssuesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbOther, @NonNull CheckBox cbRestrictedSetting,
      @NonNull BelnoliaLayout glOther, @NonNull BelnoliaLayout glRestrictedSetting,
      @NonNull ImageView ivRestrictedSetting, @Nullable LinearLayout llDivider,
      @NonNull LinearLayout llRestrictedSetting, @NonNull TextView tvOther,
      @NonNull TextView tvRestrictedSetting) {
    this.rootView = rootView;
    this.cbOther = cbOther;
    this.cbRestrictedSetting = cbRestrictedSetting;
    this.glOther = glOther;
    this.glRestrictedSetting = glRestrictedSetting;
    this.ivRestrictedSetting = ivRestrictedSetting;
    this.llDivider = llDivider;
    this.llRestrictedSetting = llRestrictedSetting;
    this.tvOther = tvOther;
    this.tvRestrictedSetting = tvRestrictedSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccessibilitySetupIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccessibilitySetupIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent is passed only so the root's layout params come from
    // it, which makes the return value the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_accessibility_setup_issues, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccessibilitySetupIssuesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cbOther;
      CheckBox cbOther = ViewBindings.findChildViewById(rootView, id);
      if (cbOther == null) {
        break missingId;
      }

      id = R.id.cbRestrictedSetting;
      CheckBox cbRestrictedSetting = ViewBindings.findChildViewById(rootView, id);
      if (cbRestrictedSetting == null) {
        break missingId;
      }

      id = R.id.glOther;
      BelnoliaLayout glOther = ViewBindings.findChildViewById(rootView, id);
      if (glOther == null) {
        break missingId;
      }

      id = R.id.glRestrictedSetting;
      BelnoliaLayout glRestrictedSetting = ViewBindings.findChildViewById(rootView, id);
      if (glRestrictedSetting == null) {
        break missingId;
      }

      id = R.id.ivRestrictedSetting;
      ImageView ivRestrictedSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivRestrictedSetting == null) {
        break missingId;
      }

      // This lookup has no null check, so a missing llDivider does not stop binding; the field is
      // simply stored as null.
      id = R.id.llDivider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llRestrictedSetting;
      LinearLayout llRestrictedSetting = ViewBindings.findChildViewById(rootView, id);
      if (llRestrictedSetting == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvRestrictedSetting;
      TextView tvRestrictedSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictedSetting == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ViewAccessibilitySetupIssuesBinding((LinearLayout) rootView, cbOther,
          cbRestrictedSetting, glOther, glRestrictedSetting, ivRestrictedSetting, llDivider,
          llRestrictedSetting, tvOther, tvRestrictedSetting);
    }
    // id still holds the ID of the lookup that failed. For example, if cbOther and
    // cbRestrictedSetting are found but glOther is not, id equals R.id.glOther and the message
    // names glOther.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
