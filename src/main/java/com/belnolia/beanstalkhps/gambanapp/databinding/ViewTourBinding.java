/*
 * Gives typed, non-null references to the nine views of the tour layout, including two buttons,
 * two pointer images, the title and body text, and the dim frame. inflate adds the layout's views
 * to the given parent and then binds that parent, while bind works on any view that already holds
 * them. bind looks up each id in a fixed order and builds the binding only when all nine are
 * found, so no field of a ViewTourBinding is ever null.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class ViewTourBinding implements ViewBinding {
  /**
   * The view that bind was given; after inflate this is the parent itself, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final FrameLayout ivDim;

  @NonNull
  public final LinearLayout layoutClose;

  @NonNull
  public final ImageView pointerDown;

  @NonNull
  public final ImageView pointerUp;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of the nine
   * views is null.
   */
  private ViewTourBinding(@NonNull View rootView, @NonNull Button btnBack, @NonNull Button btnNext,
      @NonNull LinearLayout dialog, @NonNull FrameLayout ivDim, @NonNull LinearLayout layoutClose,
      @NonNull ImageView pointerDown, @NonNull ImageView pointerUp, @NonNull TextView tvBody,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.dialog = dialog;
    this.ivDim = ivDim;
    this.layoutClose = layoutClose;
    this.pointerDown = pointerDown;
    this.pointerUp = pointerUp;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent attaches the inflated views to it, which is why the lookup that
    // follows searches parent.
    inflater.inflate(R.layout.view_tour, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters only for the error: if btnBack is present and btnNext is absent, the block
    // exits with id holding R.id.btnNext, so btnNext is reported even when later views are also
    // absent.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dialog;
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.ivDim;
      FrameLayout ivDim = ViewBindings.findChildViewById(rootView, id);
      if (ivDim == null) {
        break missingId;
      }

      id = R.id.layoutClose;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.pointerDown;
      ImageView pointerDown = ViewBindings.findChildViewById(rootView, id);
      if (pointerDown == null) {
        break missingId;
      }

      id = R.id.pointerUp;
      ImageView pointerUp = ViewBindings.findChildViewById(rootView, id);
      if (pointerUp == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewTourBinding(rootView, btnBack, btnNext, dialog, ivDim, layoutClose,
          pointerDown, pointerUp, tvBody, tvTitle);
    }
    // getResourceName turns the id into a name of the form package:id/entry, for example one
    // ending in id/btnNext, so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
