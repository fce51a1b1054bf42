/*
 * Binds the view_alert_queue layout's close image and body text. inflate adds the layout's views
 * directly into the caller's parent and then binds that parent, so getRoot returns the caller's
 * container. bind checks ivClose before tvBody and throws on the first one it cannot find.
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

import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewAlertQueueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBody;

  private ViewAlertQueueBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertQueueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_alert_queue, parent);
    // bind searches the parent, so the binding's root is the parent and not a view created from
    // the layout.
    return bind(parent);
  }

  @NonNull
  public static ViewAlertQueueBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      return new ViewAlertQueueBinding(rootView, ivClose, tvBody);
    }
    // If ivClose is found but tvBody is not, id is R.id.tvBody here and the message names tvBody.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
