/*
 * Gives typed access to the three views of the fragment_some_blocked layout, a OneTapButton and
 * two ClickableHtmlTextView children of a NestedScrollView root. inflate produces the view tree
 * and passes its root to bind. bind resolves each child by id and either constructs the binding or
 * throws naming the absent id, so callers get all three references or none.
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

public final class FragmentSomeBlockedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final ClickableHtmlTextView tvCache;

  @NonNull
  public final ClickableHtmlTextView tvSupport;

  private FragmentSomeBlockedBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnContinue, @NonNull ClickableHtmlTextView tvCache,
      @NonNull ClickableHtmlTextView tvSupport) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvCache = tvCache;
    this.tvSupport = tvSupport;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSomeBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSomeBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout root while
    // still giving it the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_some_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSomeBlockedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The three lookups happen in a fixed order, btnContinue, tvCache, tvSupport, so when several
    // are absent the first in that order is the one reported.
    missingId: {
      id = R.id.btnContinue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvCache;
      ClickableHtmlTextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      ClickableHtmlTextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root is cast to NestedScrollView, which
      // holds only if the layout root has that type.
      return new FragmentSomeBlockedBinding((NestedScrollView) rootView, btnContinue, tvCache,
          tvSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
