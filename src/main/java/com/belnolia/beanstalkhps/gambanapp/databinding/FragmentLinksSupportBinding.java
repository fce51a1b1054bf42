/*
 * Binds the links-support layout, rooted at a RefreshLayout, to its filter and sort BadgeLayouts,
 * its filter and sort OneTapButtons and the RecyclerView list. Both inflate overloads create the
 * view tree and pass it to bind. bind looks up the five children in a fixed order and returns a
 * binding only if all are found. A failed lookup stops the sequence at once and raises a
 * NullPointerException naming that ID.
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

/**
 * rootView is private and exposed through getRoot, which returns the RefreshLayout type rather
 * than a plain View.
 */
public final class FragmentLinksSupportBinding implements ViewBinding {
  @NonNull
  private final RefreshLayout rootView;

  @NonNull
  public final BadgeLayout blFilter;

  @NonNull
  public final BadgeLayout blSort;

  @NonNull
  public final OneTapButton btnFilter;

  @NonNull
  public final OneTapButton btnSort;

  @NonNull
  public final RecyclerView linksSupportList;

  private FragmentLinksSupportBinding(@NonNull RefreshLayout rootView,
      @NonNull BadgeLayout blFilter, @NonNull BadgeLayout blSort,
      @NonNull OneTapButton btnFilter, @NonNull OneTapButton btnSort,
      @NonNull RecyclerView linksSupportList) {
    this.rootView = rootView;
    this.blFilter = blFilter;
    this.blSort = blSort;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.linksSupportList = linksSupportList;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinksSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinksSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the RefreshLayout as the returned view, while parent, if given,
    // still shapes its layout params. attachToParent set to true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_links_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinksSupportBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Order is blFilter, blSort, btn_filter, btn_sort, linksSupportList. If the two badge layouts
    // are found but btn_filter is missing, id is R.id.btn_filter when the break jumps out, so
    // btn_sort and the list are skipped.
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

      id = R.id.btn_filter;
      OneTapButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      OneTapButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.linksSupportList;
      RecyclerView linksSupportList = ViewBindings.findChildViewById(rootView, id);
      if (linksSupportList == null) {
        break missingId;
      }

      // The root must be a RefreshLayout, or the cast throws ClassCastException.
      return new FragmentLinksSupportBinding((RefreshLayout) rootView, blFilter, blSort, btnFilter,
          btnSort, linksSupportList);
    }
    // The resource name of id, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
