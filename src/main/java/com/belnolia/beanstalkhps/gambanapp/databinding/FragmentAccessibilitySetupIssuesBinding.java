/*
 * Wraps the accessibility-setup-issues screen layout in a typed handle holding an
 * AccessibilitySetupIssuesView and a continue OneTapButton beneath a NestedScrollView root. bind
 * finds the issues view first, then the button, and returns the handle only when both exist.
 * Otherwise it throws NullPointerException naming the first id not found. Both inflate overloads
 * delegate to bind after inflating.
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

import com.belnolia.beanstalkhps.design.components.accessibilitysetupissues.AccessibilitySetupIssuesView;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentAccessibilitySetupIssuesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AccessibilitySetupIssuesView asiView;

  @NonNull
  public final OneTapButton btnContinue;

  private FragmentAccessibilitySetupIssuesBinding(@NonNull NestedScrollView rootView,
      @NonNull AccessibilitySetupIssuesView asiView, @NonNull OneTapButton btnContinue) {
    this.rootView = rootView;
    this.asiView = asiView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessibilitySetupIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from for this
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessibilitySetupIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accessibility_setup_issues, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessibilitySetupIssuesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.asi_view;
      AccessibilitySetupIssuesView asiView = ViewBindings.findChildViewById(rootView, id);
      if (asiView == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      return new FragmentAccessibilitySetupIssuesBinding((NestedScrollView) rootView, asiView,
          btnContinue);
    }
    // Runs only on the failure path. It resolves the numeric id left by the failed lookup into its
    // resource name for the message, for example R.id.asi_view when the issues view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
