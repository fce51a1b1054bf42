/*
 * Gives typed access to the dialog_links_support_sort layout: a DialogLayout root with a close
 * image, a remove link button, a sort button, a RadioGroup and four BelnoliaRadio options for
 * alphabetical and date order. inflate creates the views from the resource and hands the root to
 * bind, which resolves all eight children in a fixed order and only then calls the private
 * constructor. The four options and their group are held as separate fields, each checked on its
 * own.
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

public final class DialogLinksSupportSortBinding implements ViewBinding {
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
   * Bound separately from the four option fields; bind also requires a view under R.id.tg_sorting,
   * and it is the last one looked up.
   */
  @NonNull
  public final RadioGroup tgSorting;

  private DialogLinksSupportSortBinding(@NonNull DialogLayout rootView, @NonNull ImageView btnClose,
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
  public static DialogLinksSupportSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinksSupportSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is the
    // view bind must receive; parent still provides layout parameters.
    View root = inflater.inflate(R.layout.dialog_links_support_sort, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinksSupportSortBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The lookups run in a fixed order and the first null breaks out of the block with id still
    // holding that view's ID. For example, if the three buttons resolve but
    // pt_alphabetically_ascending does not, the error names that ID even when later views are
    // missing too.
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

      // Reached only after all eight lookups succeed; the cast expects a DialogLayout root and
      // throws ClassCastException for any other root type.
      return new DialogLinksSupportSortBinding((DialogLayout) rootView, btnClose, btnRemove,
          btnSort, ptAlphabeticallyAscending, ptAlphabeticallyDescending, ptNewestFirst,
          ptOldestFirst, tgSorting);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
