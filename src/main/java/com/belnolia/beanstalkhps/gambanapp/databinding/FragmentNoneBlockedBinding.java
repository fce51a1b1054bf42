/*
 * Binds the layout shown when nothing is blocked: a NestedScrollView root with continue and
 * support buttons and a ClickableHtmlTextView. inflate creates the view tree and delegates to
 * bind, which resolves the three children once and stores them in final fields. A holder is built
 * only when every child is present, so no field of a returned instance is null.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentNoneBlockedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final OneTapButton btnSupport;

  @NonNull
  public final ClickableHtmlTextView tvCache;

  private FragmentNoneBlockedBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnContinue, @NonNull OneTapButton btnSupport,
      @NonNull ClickableHtmlTextView tvCache) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSupport = btnSupport;
    this.tvCache = tvCache;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoneBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root view is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoneBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape layout params without adding the view, and addView
    // then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_none_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoneBlockedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order continue, support, cache, and the first null breaks out with id
    // still holding that ID, so when several views are missing only the earliest one is reported.
    missingId: {
      id = R.id.btnContinue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      OneTapButton btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.tvCache;
      ClickableHtmlTextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, and the cast assumes the layout root is a
      // NestedScrollView.
      return new FragmentNoneBlockedBinding((NestedScrollView) rootView, btnContinue, btnSupport,
          tvCache);
    }
    // The thrown message holds the resource name from getResourceName rather than the raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
