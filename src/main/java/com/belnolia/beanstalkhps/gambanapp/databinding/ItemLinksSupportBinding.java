package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.gambanapp.R;

/**
 * Binding for item_links_support: a LinearLayout card with the resource's icon, title, text and
 * its more and share actions.
 */
public final class ItemLinksSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemLinksSupportIcon;

  @NonNull
  public final TextView itemLinksSupportTitle;

  @NonNull
  public final TextView itemLinksSupportBody;

  @NonNull
  public final TextView itemLinksSupportMore;

  @NonNull
  public final ImageView itemLinksSupportShare;

  private ItemLinksSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemLinksSupportIcon, @NonNull TextView itemLinksSupportTitle, @NonNull TextView itemLinksSupportBody, @NonNull TextView itemLinksSupportMore, @NonNull ImageView itemLinksSupportShare) {
    this.rootView = rootView;
    this.itemLinksSupportIcon = itemLinksSupportIcon;
    this.itemLinksSupportTitle = itemLinksSupportTitle;
    this.itemLinksSupportBody = itemLinksSupportBody;
    this.itemLinksSupportMore = itemLinksSupportMore;
    this.itemLinksSupportShare = itemLinksSupportShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinksSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinksSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_links_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinksSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches below rootView. When a view is absent, id still holds its value so
      // the message below names it.
      id = R.id.itemLinksSupportIcon;
      ImageView itemLinksSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemLinksSupportIcon == null) {
        break missingId;
      }

      id = R.id.itemLinksSupportTitle;
      TextView itemLinksSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLinksSupportTitle == null) {
        break missingId;
      }

      id = R.id.itemLinksSupportBody;
      TextView itemLinksSupportBody = ViewBindings.findChildViewById(rootView, id);
      if (itemLinksSupportBody == null) {
        break missingId;
      }

      id = R.id.itemLinksSupportMore;
      TextView itemLinksSupportMore = ViewBindings.findChildViewById(rootView, id);
      if (itemLinksSupportMore == null) {
        break missingId;
      }

      id = R.id.itemLinksSupportShare;
      ImageView itemLinksSupportShare = ViewBindings.findChildViewById(rootView, id);
      if (itemLinksSupportShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemLinksSupportBinding((LinearLayout) rootView, itemLinksSupportIcon, itemLinksSupportTitle, itemLinksSupportBody, itemLinksSupportMore, itemLinksSupportShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
