/*
 * Gives typed access to the views of the self-exclusion layout: a list view, a more-info button, a
 * subtitle and an optional detail view. Its root is a RefreshLayout rather than a scroll view.
 * inflate builds the tree from R.layout.fragment_self_exclusion and calls bind, which resolves
 * each view by id. The list, button and subtitle are required and throw NullPointerException with
 * their resource name when absent; the detail view is stored even when null.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.detail.SelfExclusionDetailView;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.layout.RefreshLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentSelfExclusionBinding implements ViewBinding {
  /**
   * Typed as RefreshLayout because bind casts the root to that class; getRoot returns this
   * instance, so callers reach the refresh behaviour without a cast.
   */
  @NonNull
  private final RefreshLayout rootView;

  /**
   * Stored as whatever the lookup returned, so it is null when the tree lacks this id; check
   * before use.
   */
  @Nullable
  public final SelfExclusionDetailView layerDetail;

  /**
   * The binding only holds the reference. The list shows no items until an adapter and layout
   * manager are supplied elsewhere.
   */
  @NonNull
  public final RecyclerView selfExclusionLayers;

  @NonNull
  public final OneTapButton selfExclusionMoreInfo;

  @NonNull
  public final TextView txtSubtitle;

  private FragmentSelfExclusionBinding(@NonNull RefreshLayout rootView,
      @Nullable SelfExclusionDetailView layerDetail,
      @NonNull RecyclerView selfExclusionLayers, @NonNull OneTapButton selfExclusionMoreInfo,
      @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.layerDetail = layerDetail;
    this.selfExclusionLayers = selfExclusionLayers;
    this.selfExclusionMoreInfo = selfExclusionMoreInfo;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfExclusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfExclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters during inflation. The root is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_self_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfExclusionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Looked up without a null check, so a missing detail view never stops the bind. id is
      // overwritten by the next required lookup.
      id = R.id.layerDetail;
      SelfExclusionDetailView layerDetail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.selfExclusionLayers;
      RecyclerView selfExclusionLayers = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionLayers == null) {
        break missingId;
      }

      id = R.id.selfExclusionMoreInfo;
      OneTapButton selfExclusionMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionMoreInfo == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // Reached only when the list, button and subtitle were all found. A root that is not a
      // RefreshLayout fails this cast with ClassCastException.
      return new FragmentSelfExclusionBinding((RefreshLayout) rootView, layerDetail,
          selfExclusionLayers, selfExclusionMoreInfo, txtSubtitle);
    }
    // Names the required view that was missing. For example, an absent subtitle gives a message
    // ending in id/txtSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
