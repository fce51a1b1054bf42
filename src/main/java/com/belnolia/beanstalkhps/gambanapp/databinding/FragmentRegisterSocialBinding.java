/*
 * Gives typed access to the fragment_register_social layout under a NestedScrollView root. Its
 * views are two buttons, two BelnoliaCheckbox views, an ErrorView and three InputText fields. Both
 * inflate overloads end in bind, which fetches the eight children by id in the order of its blocks
 * and stops at the first one not found. Only when all eight are present does it call the private
 * constructor, so a returned binding never holds a null field. Nothing in the binding changes
 * after construction.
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

import com.belnolia.beanstalkhps.design.components.error.ErrorView;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.check.BelnoliaCheckbox;
import com.belnolia.beanstalkhps.design.components.input.form.InputText;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentRegisterSocialBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnBack;

  @NonNull
  public final OneTapButton btnCompleteRegistration;

  /**
   * cbEula and cbMarketing share one view type; only their ids, cb_eula and cb_marketing, tell
   * them apart in bind.
   */
  @NonNull
  public final BelnoliaCheckbox cbEula;

  @NonNull
  public final BelnoliaCheckbox cbMarketing;

  @NonNull
  public final ErrorView emailInUseError;

  /**
   * itEmail, itFirstName and itLastName are likewise three InputText views told apart only by id.
   */
  @NonNull
  public final InputText itEmail;

  @NonNull
  public final InputText itFirstName;

  @NonNull
  public final InputText itLastName;

  private FragmentRegisterSocialBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnBack, @NonNull OneTapButton btnCompleteRegistration,
      @NonNull BelnoliaCheckbox cbEula, @NonNull BelnoliaCheckbox cbMarketing,
      @NonNull ErrorView emailInUseError, @NonNull InputText itEmail, @NonNull InputText itFirstName,
      @NonNull InputText itLastName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompleteRegistration = btnCompleteRegistration;
    this.cbEula = cbEula;
    this.cbMarketing = cbMarketing;
    this.emailInUseError = emailInUseError;
    this.itEmail = itEmail;
    this.itFirstName = itFirstName;
    this.itLastName = itLastName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no LayoutParams from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the layout root itself. A given parent only
    // supplies LayoutParams, and attaching waits for the addView below.
    View root = inflater.inflate(R.layout.fragment_register_social, parent, false);
    // attachToParent true with a null parent fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSocialBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingIds: {
      // Worked case: if btn_back and btn_complete_registration are found but cb_eula is not, id
      // ends as R.id.cb_eula and the five later lookups never run.
      id = R.id.btn_back;
      OneTapButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingIds;
      }

      id = R.id.btn_complete_registration;
      OneTapButton btnCompleteRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteRegistration == null) {
        break missingIds;
      }

      id = R.id.cb_eula;
      BelnoliaCheckbox cbEula = ViewBindings.findChildViewById(rootView, id);
      if (cbEula == null) {
        break missingIds;
      }

      id = R.id.cb_marketing;
      BelnoliaCheckbox cbMarketing = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketing == null) {
        break missingIds;
      }

      id = R.id.email_in_use_error;
      ErrorView emailInUseError = ViewBindings.findChildViewById(rootView, id);
      if (emailInUseError == null) {
        break missingIds;
      }

      id = R.id.it_email;
      InputText itEmail = ViewBindings.findChildViewById(rootView, id);
      if (itEmail == null) {
        break missingIds;
      }

      id = R.id.it_first_name;
      InputText itFirstName = ViewBindings.findChildViewById(rootView, id);
      if (itFirstName == null) {
        break missingIds;
      }

      id = R.id.it_last_name;
      InputText itLastName = ViewBindings.findChildViewById(rootView, id);
      if (itLastName == null) {
        break missingIds;
      }

      // The cast requires the root to be a NestedScrollView.
      return new FragmentRegisterSocialBinding((NestedScrollView) rootView, btnBack,
          btnCompleteRegistration, cbEula, cbMarketing, emailInUseError, itEmail, itFirstName,
          itLastName);
    }
    // The message names the first missing id as a resource name such as package:id/cb_eula.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
