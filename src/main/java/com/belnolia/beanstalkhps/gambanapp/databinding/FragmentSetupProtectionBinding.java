/*
 * Gives typed access to the views of the fragment_setup_protection layout: six ProtectionStepView
 * rows, one OneTapButton and one ClickableHtmlTextView inside a NestedScrollView root. Callers go
 * through inflate, which inflates the layout, adds it to a parent if asked, and then hands the
 * root to bind. bind can also be called directly on a view tree inflated elsewhere. It resolves
 * all eight children by id before constructing, so a returned binding never holds a null field,
 * and the private constructor only stores the references it is given.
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
import com.belnolia.beanstalkhps.design.components.protection.ProtectionStepView;
import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentSetupProtectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProtectionStepView btnAccessibility;

  @NonNull
  public final ProtectionStepView btnBackground;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final ProtectionStepView btnDeviceAdmin;

  @NonNull
  public final ProtectionStepView btnOptimization;

  @NonNull
  public final ProtectionStepView btnPrivateDns;

  @NonNull
  public final ProtectionStepView btnVpn;

  @NonNull
  public final ClickableHtmlTextView tvGuide;

  private FragmentSetupProtectionBinding(@NonNull NestedScrollView rootView,
      @NonNull ProtectionStepView btnAccessibility, @NonNull ProtectionStepView btnBackground,
      @NonNull OneTapButton btnContinue, @NonNull ProtectionStepView btnDeviceAdmin,
      @NonNull ProtectionStepView btnOptimization, @NonNull ProtectionStepView btnPrivateDns,
      @NonNull ProtectionStepView btnVpn, @NonNull ClickableHtmlTextView tvGuide) {
    this.rootView = rootView;
    this.btnAccessibility = btnAccessibility;
    this.btnBackground = btnBackground;
    this.btnContinue = btnContinue;
    this.btnDeviceAdmin = btnDeviceAdmin;
    this.btnOptimization = btnOptimization;
    this.btnPrivateDns = btnPrivateDns;
    this.btnVpn = btnVpn;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller attaches the returned root itself, if
    // at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the layout's own root, not the parent, which is why attachToRoot is false here
    // and the optional attachment happens through addView below.
    View root = inflater.inflate(R.layout.fragment_setup_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupProtectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the constructor's parameter order, from btnAccessibility through tvGuide, and
    // stop at the first null; a tree missing both btnVpn and tvGuide reports only btnVpn.
    missingId: {
      id = R.id.btnAccessibility;
      ProtectionStepView btnAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessibility == null) {
        break missingId;
      }

      id = R.id.btnBackground;
      ProtectionStepView btnBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnDeviceAdmin;
      ProtectionStepView btnDeviceAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceAdmin == null) {
        break missingId;
      }

      id = R.id.btnOptimization;
      ProtectionStepView btnOptimization = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimization == null) {
        break missingId;
      }

      id = R.id.btnPrivateDns;
      ProtectionStepView btnPrivateDns = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivateDns == null) {
        break missingId;
      }

      id = R.id.btnVpn;
      ProtectionStepView btnVpn = ViewBindings.findChildViewById(rootView, id);
      if (btnVpn == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      ClickableHtmlTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new FragmentSetupProtectionBinding((NestedScrollView) rootView, btnAccessibility,
          btnBackground, btnContinue, btnDeviceAdmin, btnOptimization, btnPrivateDns, btnVpn,
          tvGuide);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, which
    // requires the id to exist in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than by returning a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
