/*
 * Binds the perks screen, whose root is a RefreshLayout around filter and sort buttons, a
 * BadgeLayout for each, and a RecyclerView list. The inflate overloads build the tree and pass it
 * to bind. bind resolves five children once in a fixed order and fills the final fields, so every
 * field of a returned instance is non-null; a missing child ends in an exception instead.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.layout.BadgeLayout;
import com.belnolia.beanstalkhps.design.components.layout.RefreshLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentPerksBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  /**
   * blFilter and blSort are resolved by their own IDs, separately from btnFilter and btnSort.
   */
  @NonNull
  public final BadgeLayout blFilter;

  @NonNull
  public final BadgeLayout blSort;

  @NonNull
  public final OneTapButton btnFilter;

  @NonNull
  public final OneTapButton btnSort;

  @NonNull
  public final RecyclerView perksList;

  private FragmentPerksBinding(@NonNull RefreshLayout rootView, @NonNull BadgeLayout blFilter,
      @NonNull BadgeLayout blSort, @NonNull OneTapButton btnFilter, @NonNull OneTapButton btnSort,
      @NonNull RecyclerView perksList) {
    this.rootView = rootView;
    this.blFilter = blFilter;
    this.blSort = blSort;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.perksList = perksList;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerksBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is returned detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here, and the addView afterwards runs only when asked and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_perks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerksBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id left at that view's ID; if blSort is missing after
    // blFilter passed, id is R.id.blSort, and btnFilter, btnSort and perksList are never looked
    // up.
    missingId: {
      id = R.id.blFilter;
      BadgeLayout blFilter = ViewBindings.findChildViewById(rootView, id);
      if (blFilter == null) {
        break missingId;
      }

      id = R.id.blSort;
      BadgeLayout blSort = ViewBindings.findChildViewById(rootView, id);
      if (blSort == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      OneTapButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnSort;
      OneTapButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.perksList;
      RecyclerView perksList = ViewBindings.findChildViewById(rootView, id);
      if (perksList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RefreshLayout.
      return new FragmentPerksBinding((RefreshLayout) rootView, blFilter, blSort, btnFilter, btnSort,
          perksList);
    }
    // The error text carries the resource name, not the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
