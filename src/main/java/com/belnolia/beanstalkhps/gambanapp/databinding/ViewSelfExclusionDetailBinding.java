/*
 * Binds the self-exclusion-detail layout's eight children to public fields: an ErrorView, three
 * OneTapButtons, a TickToggle, an ImageView and two TextViews. inflate puts the layout's content
 * into the required parent and binds that parent, so the binding's root is the caller's container.
 * bind resolves the eight ids in a fixed order, and all must be present. The first one missing
 * stops the search and is reported by resource name through a NullPointerException.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.error.ErrorView;
import com.belnolia.beanstalkhps.design.components.icon.TickToggle;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewSelfExclusionDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrorView error;

  /**
   * The three OneTapButton fields differ only by the id used to find them, so each lookup below
   * must keep its id paired with the matching field.
   */
  @NonNull
  public final OneTapButton selfExclusionDetailComplete;

  @NonNull
  public final TextView selfExclusionDetailDesc;

  @NonNull
  public final ImageView selfExclusionDetailIcon;

  @NonNull
  public final OneTapButton selfExclusionDetailIncomplete;

  @NonNull
  public final OneTapButton selfExclusionDetailMoreInfo;

  @NonNull
  public final TickToggle selfExclusionDetailTick;

  @NonNull
  public final TextView selfExclusionDetailTitle;

  private ViewSelfExclusionDetailBinding(@NonNull View rootView, @NonNull ErrorView error,
      @NonNull OneTapButton selfExclusionDetailComplete,
      @NonNull TextView selfExclusionDetailDesc, @NonNull ImageView selfExclusionDetailIcon,
      @NonNull OneTapButton selfExclusionDetailIncomplete,
      @NonNull OneTapButton selfExclusionDetailMoreInfo,
      @NonNull TickToggle selfExclusionDetailTick, @NonNull TextView selfExclusionDetailTitle) {
    this.rootView = rootView;
    this.error = error;
    this.selfExclusionDetailComplete = selfExclusionDetailComplete;
    this.selfExclusionDetailDesc = selfExclusionDetailDesc;
    this.selfExclusionDetailIcon = selfExclusionDetailIcon;
    this.selfExclusionDetailIncomplete = selfExclusionDetailIncomplete;
    this.selfExclusionDetailMoreInfo = selfExclusionDetailMoreInfo;
    this.selfExclusionDetailTick = selfExclusionDetailTick;
    this.selfExclusionDetailTitle = selfExclusionDetailTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelfExclusionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A missing parent becomes an immediate NullPointerException with the message "parent", since
    // @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout's content to parent. The returned view is
    // ignored because bind works on parent itself.
    inflater.inflate(R.layout.view_self_exclusion_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelfExclusionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the absent view.
    // For example, with error and the complete button present but no self_exclusion_detail_desc,
    // the third check breaks and id is R.id.self_exclusion_detail_desc.
    missingId: {
      id = R.id.error;
      // The generic return is cast to the declared type at this assignment. A view with this id
      // but a different class therefore throws ClassCastException here rather than yielding null.
      ErrorView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.self_exclusion_detail_complete;
      OneTapButton selfExclusionDetailComplete = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionDetailComplete == null) {
        break missingId;
      }

      id = R.id.self_exclusion_detail_desc;
      TextView selfExclusionDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionDetailDesc == null) {
        break missingId;
      }

      id = R.id.self_exclusion_detail_icon;
      ImageView selfExclusionDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionDetailIcon == null) {
        break missingId;
      }

      id = R.id.self_exclusion_detail_incomplete;
      OneTapButton selfExclusionDetailIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionDetailIncomplete == null) {
        break missingId;
      }

      id = R.id.self_exclusion_detail_more_info;
      OneTapButton selfExclusionDetailMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionDetailMoreInfo == null) {
        break missingId;
      }

      id = R.id.self_exclusion_detail_tick;
      TickToggle selfExclusionDetailTick = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionDetailTick == null) {
        break missingId;
      }

      id = R.id.self_exclusion_detail_title;
      TextView selfExclusionDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionDetailTitle == null) {
        break missingId;
      }

      // Reached only after all eight checks pass, so every field of a returned binding is
      // non-null.
      return new ViewSelfExclusionDetailBinding(rootView, error, selfExclusionDetailComplete,
          selfExclusionDetailDesc, selfExclusionDetailIcon, selfExclusionDetailIncomplete,
          selfExclusionDetailMoreInfo, selfExclusionDetailTick, selfExclusionDetailTitle);
    }
    // getResourceName gives the full name of the missing id for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
