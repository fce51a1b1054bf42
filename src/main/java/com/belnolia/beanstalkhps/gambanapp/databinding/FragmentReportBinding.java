/*
 * Binds the report-choice layout, which has just two required buttons under a scrolling root.
 * inflate creates the tree from R.layout.fragment_report and calls bind. bind searches for both
 * buttons in order and then either returns a binding holding them with the root, or throws
 * NullPointerException naming the first one it could not find.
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
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnReportApp;

  @NonNull
  public final OneTapButton btnReportSite;

  private FragmentReportBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnReportApp, @NonNull OneTapButton btnReportSite) {
    this.rootView = rootView;
    this.btnReportApp = btnReportApp;
    this.btnReportSite = btnReportSite;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters; the explicit addView
    // below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Order sets the message: with both buttons absent, id still equals R.id.btnReportApp at the
      // break, so only that name is reported.
      id = R.id.btnReportApp;
      OneTapButton btnReportApp = ViewBindings.findChildViewById(rootView, id);
      if (btnReportApp == null) {
        break missingId;
      }

      id = R.id.btnReportSite;
      OneTapButton btnReportSite = ViewBindings.findChildViewById(rootView, id);
      if (btnReportSite == null) {
        break missingId;
      }

      // The cast requires the bound root to be the NestedScrollView itself; any other root type
      // throws ClassCastException here.
      return new FragmentReportBinding((NestedScrollView) rootView, btnReportApp, btnReportSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
