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
 * Binding for item_menu: a LinearLayout row with the menu entry's icon and title.
 */
public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMenuIcon;

  @NonNull
  public final TextView itemMenuTitle;

  private ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemMenuIcon, @NonNull TextView itemMenuTitle) {
    this.rootView = rootView;
    this.itemMenuIcon = itemMenuIcon;
    this.itemMenuTitle = itemMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches below rootView. When a view is absent, id still holds its value so
      // the message below names it.
      id = R.id.itemMenuIcon;
      ImageView itemMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuIcon == null) {
        break missingId;
      }

      id = R.id.itemMenuTitle;
      TextView itemMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemMenuBinding((LinearLayout) rootView, itemMenuIcon, itemMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
