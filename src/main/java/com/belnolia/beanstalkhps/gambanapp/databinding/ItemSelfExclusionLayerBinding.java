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
 * Binding for item_self_exclusion_layer: a LinearLayout row with the layer's name and its
 * completion tick.
 */
public final class ItemSelfExclusionLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selfExclusionLayer;

  @NonNull
  public final ImageView selfExclusionTick;

  private ItemSelfExclusionLayerBinding(@NonNull LinearLayout rootView, @NonNull TextView selfExclusionLayer, @NonNull ImageView selfExclusionTick) {
    this.rootView = rootView;
    this.selfExclusionLayer = selfExclusionLayer;
    this.selfExclusionTick = selfExclusionTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfExclusionLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfExclusionLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_self_exclusion_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfExclusionLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches below rootView. When a view is absent, id still holds its value so
      // the message below names it.
      id = R.id.selfExclusionLayer;
      TextView selfExclusionLayer = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionLayer == null) {
        break missingId;
      }

      id = R.id.selfExclusionTick;
      ImageView selfExclusionTick = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionTick == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSelfExclusionLayerBinding((LinearLayout) rootView, selfExclusionLayer, selfExclusionTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
