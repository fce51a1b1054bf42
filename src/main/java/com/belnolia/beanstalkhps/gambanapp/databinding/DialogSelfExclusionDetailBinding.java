/*
 * Wraps the self-exclusion detail dialog layout, exposing a close ImageView and a
 * SelfExclusionDetailView under its DialogLayout root. inflate builds the view tree and passes it
 * to bind. bind looks up the close icon and then the detail view, and either builds the handle or
 * throws NullPointerException naming the first id it could not find.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.detail.SelfExclusionDetailView;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogSelfExclusionDetailBinding implements ViewBinding {
  /**
   * getRoot returns this same instance on every call; it is the view bind received, cast to
   * DialogLayout.
   */
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final SelfExclusionDetailView selfExclusionDetail;

  private DialogSelfExclusionDetailBinding(@NonNull DialogLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull SelfExclusionDetailView selfExclusionDetail) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.selfExclusionDetail = selfExclusionDetail;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfExclusionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfExclusionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the returned view as the layout's own root
    // rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_self_exclusion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfExclusionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.self_exclusion_detail;
      SelfExclusionDetailView selfExclusionDetail = ViewBindings.findChildViewById(rootView, id);
      if (selfExclusionDetail == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither field can be null in a built handle.
      return new DialogSelfExclusionDetailBinding((DialogLayout) rootView, ivDialogClose,
          selfExclusionDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
