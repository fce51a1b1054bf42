/*
 * Binds a label and a number text view whose layout is inflated straight into a caller-supplied
 * parent. Unlike the bindings that take attachToParent, inflate here requires a parent, adds the
 * layout's views to it, and then binds against the parent itself, so getRoot() returns that parent
 * and not a new view.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewLabeledNumberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNumber;

  private ViewLabeledNumberBinding(@NonNull View rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabeledNumberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null.
    inflater.inflate(R.layout.view_labeled_number, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLabeledNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run tv_label then tv_number, and the first one missing is the id named in the
      // exception.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ViewLabeledNumberBinding(rootView, tvLabel, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
