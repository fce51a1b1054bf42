/*
 * Gives typed access to the dialog_perks_sort layout: a DialogLayout root with a close image, a
 * remove link button, a sort button, a RadioGroup and four BelnoliaRadio options for alphabetical
 * and date order. inflate turns the resource into views and hands the root to bind, which checks
 * all eight children in a fixed order before the private constructor runs. The group and its four
 * options are kept as separate fields, and each is required to exist on its own.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.input.check.BelnoliaRadio;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogPerksSortBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final OneTapLinkButton btnRemove;

  @NonNull
  public final OneTapButton btnSort;

  @NonNull
  public final BelnoliaRadio ptAlphabeticallyAscending;

  @NonNull
  public final BelnoliaRadio ptAlphabeticallyDescending;

  @NonNull
  public final BelnoliaRadio ptNewestFirst;

  @NonNull
  public final BelnoliaRadio ptOldestFirst;

  /**
   * Held apart from the four option fields; bind checks for a view under R.id.tg_sorting last and
   * fails if it is absent.
   */
  @NonNull
  public final RadioGroup tgSorting;

  private DialogPerksSortBinding(@NonNull DialogLayout rootView, @NonNull ImageView btnClose,
      @NonNull OneTapLinkButton btnRemove, @NonNull OneTapButton btnSort,
      @NonNull BelnoliaRadio ptAlphabeticallyAscending,
      @NonNull BelnoliaRadio ptAlphabeticallyDescending, @NonNull BelnoliaRadio ptNewestFirst,
      @NonNull BelnoliaRadio ptOldestFirst, @NonNull RadioGroup tgSorting) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRemove = btnRemove;
    this.btnSort = btnSort;
    this.ptAlphabeticallyAscending = ptAlphabeticallyAscending;
    this.ptAlphabeticallyDescending = ptAlphabeticallyDescending;
    this.ptNewestFirst = ptNewestFirst;
    this.ptOldestFirst = ptOldestFirst;
    this.tgSorting = tgSorting;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerksSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerksSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root that bind must receive, not parent;
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_perks_sort, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerksSortBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups go in a fixed order, and the first null breaks out with id still holding that view's
    // ID. For example, if everything up to pt_newest_first resolves but pt_oldest_first does not,
    // the error names R.id.pt_oldest_first, and tg_sorting is never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      OneTapLinkButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      OneTapButton btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.pt_alphabetically_ascending;
      BelnoliaRadio ptAlphabeticallyAscending = ViewBindings.findChildViewById(rootView, id);
      if (ptAlphabeticallyAscending == null) {
        break missingId;
      }

      id = R.id.pt_alphabetically_descending;
      BelnoliaRadio ptAlphabeticallyDescending = ViewBindings.findChildViewById(rootView, id);
      if (ptAlphabeticallyDescending == null) {
        break missingId;
      }

      id = R.id.pt_newest_first;
      BelnoliaRadio ptNewestFirst = ViewBindings.findChildViewById(rootView, id);
      if (ptNewestFirst == null) {
        break missingId;
      }

      id = R.id.pt_oldest_first;
      BelnoliaRadio ptOldestFirst = ViewBindings.findChildViewById(rootView, id);
      if (ptOldestFirst == null) {
        break missingId;
      }

      id = R.id.tg_sorting;
      RadioGroup tgSorting = ViewBindings.findChildViewById(rootView, id);
      if (tgSorting == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a DialogLayout or the cast
      // throws ClassCastException.
      return new DialogPerksSortBinding((DialogLayout) rootView, btnClose, btnRemove, btnSort,
          ptAlphabeticallyAscending, ptAlphabeticallyDescending, ptNewestFirst, ptOldestFirst,
          tgSorting);
    }
    // getResourceName gives the ID's package:type/name form so the exception message names the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
