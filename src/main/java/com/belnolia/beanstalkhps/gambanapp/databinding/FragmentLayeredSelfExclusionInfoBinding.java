/*
 * Binds the layered self-exclusion info layout, rooted at a LinearLayout, to its single back
 * Button. inflate creates the view tree without attaching it first and passes it to bind. bind
 * either returns the binding or throws a NullPointerException that names the missing back-button
 * ID.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentLayeredSelfExclusionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button layeredSelfExclusionInfoBack;

  private FragmentLayeredSelfExclusionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button layeredSelfExclusionInfoBack) {
    this.rootView = rootView;
    this.layeredSelfExclusionInfoBack = layeredSelfExclusionInfoBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayeredSelfExclusionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayeredSelfExclusionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root comes back from inflate; addView below
    // handles attaching and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_layered_self_exclusion_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayeredSelfExclusionInfoBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // With only one lookup, a break here can only mean layered_self_exclusion_info_back was not
    // found.
    missingId: {
      id = R.id.layered_self_exclusion_info_back;
      Button layeredSelfExclusionInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (layeredSelfExclusionInfoBack == null) {
        break missingId;
      }

      // Casting requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentLayeredSelfExclusionInfoBinding((LinearLayout) rootView,
          layeredSelfExclusionInfoBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
