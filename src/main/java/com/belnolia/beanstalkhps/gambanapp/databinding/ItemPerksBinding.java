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
 * Binding for item_perks: a LinearLayout card with the perk's icon, title and text, its promo-code
 * block (plPromoCode holding promoCode) and its more action.
 */
public final class ItemPerksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPerksIcon;

  @NonNull
  public final TextView itemPerksTitle;

  @NonNull
  public final TextView itemPerksBody;

  @NonNull
  public final LinearLayout plPromoCode;

  @NonNull
  public final TextView promoCode;

  @NonNull
  public final TextView itemPerksMore;

  private ItemPerksBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemPerksIcon, @NonNull TextView itemPerksTitle, @NonNull TextView itemPerksBody, @NonNull LinearLayout plPromoCode, @NonNull TextView promoCode, @NonNull TextView itemPerksMore) {
    this.rootView = rootView;
    this.itemPerksIcon = itemPerksIcon;
    this.itemPerksTitle = itemPerksTitle;
    this.itemPerksBody = itemPerksBody;
    this.plPromoCode = plPromoCode;
    this.promoCode = promoCode;
    this.itemPerksMore = itemPerksMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_perks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches below rootView. When a view is absent, id still holds its value so
      // the message below names it.
      id = R.id.itemPerksIcon;
      ImageView itemPerksIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPerksIcon == null) {
        break missingId;
      }

      id = R.id.itemPerksTitle;
      TextView itemPerksTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPerksTitle == null) {
        break missingId;
      }

      id = R.id.itemPerksBody;
      TextView itemPerksBody = ViewBindings.findChildViewById(rootView, id);
      if (itemPerksBody == null) {
        break missingId;
      }

      id = R.id.plPromoCode;
      LinearLayout plPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (plPromoCode == null) {
        break missingId;
      }

      id = R.id.promoCode;
      TextView promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.itemPerksMore;
      TextView itemPerksMore = ViewBindings.findChildViewById(rootView, id);
      if (itemPerksMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemPerksBinding((LinearLayout) rootView, itemPerksIcon, itemPerksTitle, itemPerksBody, plPromoCode, promoCode, itemPerksMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
