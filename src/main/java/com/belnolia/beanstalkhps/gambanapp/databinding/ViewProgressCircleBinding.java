/*
 * Binds the progress-circle layout's three status images, its ProgressBar and its progress text to
 * public fields. inflate requires a non-null parent, inflates the layout into it and binds the
 * parent, so getRoot later returns that same parent. bind fetches the five children by id one
 * after another. The first one absent ends the search with a NullPointerException carrying its
 * resource name.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewProgressCircleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  private ViewProgressCircleBinding(@NonNull View rootView, @NonNull ImageView ivFail,
      @NonNull ImageView ivSuccess, @NonNull ImageView ivWarning, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivFail = ivFail;
    this.ivSuccess = ivSuccess;
    this.ivWarning = ivWarning;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressCircleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check gives a NullPointerException with
    // the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_progress_circle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProgressCircleBinding bind(@NonNull View rootView) {
    // The labeled block acts as a single failure exit, and each failed check breaks out with id
    // naming the missing view. For example, a layout lacking iv_warning breaks at the third check
    // after iv_fail and iv_success were found.
    int id;
    missingId: {
      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ViewProgressCircleBinding(rootView, ivFail, ivSuccess, ivWarning, progressBar,
          tvProgress);
    }
    // getResourceName converts the int id into a readable resource name, so the exception text
    // identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
