/*
 * Turns the item_dashboard_news layout into typed references for a Guideline, two ImageViews, a
 * OneTapLinkButton and a TextView. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up each child by id and constructs the binding only after every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first view it could not find.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

/**
 * Binding for item_dashboard_news with a BelnoliaLayout root. All five child views are required,
 * including the gThird Guideline.
 */
public final class ItemDashboardNewsBinding implements ViewBinding {
  @NonNull
  private final BelnoliaLayout rootView;

  @NonNull
  public final Guideline gThird;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final OneTapLinkButton tvReadArticle;

  @NonNull
  public final TextView tvTitle;

  private ItemDashboardNewsBinding(@NonNull BelnoliaLayout rootView, @NonNull Guideline gThird,
      @NonNull ImageView ivArticle, @NonNull ImageView ivShare,
      @NonNull OneTapLinkButton tvReadArticle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gThird = gThird;
    this.ivArticle = ivArticle;
    this.ivShare = ivShare;
    this.tvReadArticle = tvReadArticle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BelnoliaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attachment happens below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_dashboard_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order gThird, ivArticle, ivShare, tvReadArticle, tvTitle. id is
    // overwritten before each search, so a null result breaks out with the failing id. For
    // example, if gThird is absent, the block exits on the first step and the other four views are
    // never searched.
    missingId: {
      id = R.id.gThird;
      Guideline gThird = ViewBindings.findChildViewById(rootView, id);
      if (gThird == null) {
        break missingId;
      }

      id = R.id.ivArticle;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvReadArticle;
      OneTapLinkButton tvReadArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvReadArticle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BelnoliaLayout.
      return new ItemDashboardNewsBinding((BelnoliaLayout) rootView, gThird, ivArticle, ivShare,
          tvReadArticle, tvTitle);
    }
    // Converts the id kept from the failed lookup into a resource name such as package:id/gThird
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
