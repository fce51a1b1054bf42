/*
 * Turns the fragment_troubleshooting layout, rooted at a ScrollView, into typed references for its
 * three OneTapButtons. The inflate overloads create the view tree and hand it to bind. bind
 * resolves each button by id and throws instead of returning a binding with an absent button.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentTroubleshootingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OneTapButton btnRecord;

  @NonNull
  public final OneTapButton btnReport;

  @NonNull
  public final OneTapButton btnStop;

  private FragmentTroubleshootingBinding(@NonNull ScrollView rootView,
      @NonNull OneTapButton btnRecord, @NonNull OneTapButton btnReport,
      @NonNull OneTapButton btnStop) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.btnReport = btnReport;
    this.btnStop = btnStop;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching waits until after inflation and requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_troubleshooting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTroubleshootingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnRecord, then btnReport, then btnStop. The first null breaks out while id
    // still holds that button's id, so the buttons after it are not searched and the error names
    // exactly one view.
    missingId: {
      id = R.id.btnRecord;
      OneTapButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnReport;
      OneTapButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnStop;
      OneTapButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new FragmentTroubleshootingBinding((ScrollView) rootView, btnRecord, btnReport,
          btnStop);
    }
    // The id is resolved to its resource name so the exception message identifies the missing
    // button by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
