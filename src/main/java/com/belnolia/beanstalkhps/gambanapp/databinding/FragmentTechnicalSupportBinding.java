/*
 * Gives typed access to the fragment_technical_support layout: two OneTapButton fields, a
 * BelnoliaLayout, an ImageView, two TextViews and a Title, all under a NestedScrollView root.
 * Inflation goes through inflate, which may add the root to a parent and then calls bind. bind
 * locates all seven children by id in a fixed order and only then calls the private constructor.
 * If any child is absent, a NullPointerException names the first one missing and no binding is
 * returned.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout;
import com.belnolia.beanstalkhps.design.components.text.Title;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentTechnicalSupportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind received, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnContactSupport;

  @NonNull
  public final OneTapButton btnSupportCentre;

  @NonNull
  public final BelnoliaLayout plSupportIdentifier;

  @NonNull
  public final ImageView technicalSupportClipboard;

  @NonNull
  public final TextView technicalSupportIdentifier;

  @NonNull
  public final TextView tvSupportIdentifier;

  @NonNull
  public final Title txtTitle;

  private FragmentTechnicalSupportBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnContactSupport, @NonNull OneTapButton btnSupportCentre,
      @NonNull BelnoliaLayout plSupportIdentifier, @NonNull ImageView technicalSupportClipboard,
      @NonNull TextView technicalSupportIdentifier, @NonNull TextView tvSupportIdentifier,
      @NonNull Title txtTitle) {
    this.rootView = rootView;
    this.btnContactSupport = btnContactSupport;
    this.btnSupportCentre = btnSupportCentre;
    this.plSupportIdentifier = plSupportIdentifier;
    this.technicalSupportClipboard = technicalSupportClipboard;
    this.technicalSupportIdentifier = technicalSupportIdentifier;
    this.tvSupportIdentifier = tvSupportIdentifier;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicalSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnicalSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params while
    // inflate still returns the root itself; attaching through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_technical_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicalSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The seven lookups follow the constructor's parameter order; if only
    // technicalSupportClipboard and txtTitle are absent, for example, the first three lookups
    // succeed and the break on the fourth leaves id at R.id.technicalSupportClipboard.
    missingId: {
      id = R.id.btnContactSupport;
      OneTapButton btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.btnSupportCentre;
      OneTapButton btnSupportCentre = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportCentre == null) {
        break missingId;
      }

      id = R.id.plSupportIdentifier;
      BelnoliaLayout plSupportIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (plSupportIdentifier == null) {
        break missingId;
      }

      id = R.id.technicalSupportClipboard;
      ImageView technicalSupportClipboard = ViewBindings.findChildViewById(rootView, id);
      if (technicalSupportClipboard == null) {
        break missingId;
      }

      id = R.id.technicalSupportIdentifier;
      TextView technicalSupportIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (technicalSupportIdentifier == null) {
        break missingId;
      }

      id = R.id.tvSupportIdentifier;
      TextView tvSupportIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportIdentifier == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      Title txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Every reference passed here was checked non-null above, matching the @NonNull annotations
      // on the fields.
      return new FragmentTechnicalSupportBinding((NestedScrollView) rootView, btnContactSupport,
          btnSupportCentre, plSupportIdentifier, technicalSupportClipboard,
          technicalSupportIdentifier, tvSupportIdentifier, txtTitle);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
