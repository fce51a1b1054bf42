/*
 * Holds direct, typed references to the views of the email registration layout, so screen code can
 * reach the name, email and password inputs with their confirmations, the password strength and
 * tips views, two checkboxes, two error views and the back and continue buttons without searching
 * the tree itself. Either inflate overload builds the tree from
 * R.layout.fragment_register_with_email and passes its root to bind. bind looks each view up by id
 * and hands them to the private constructor, which only stores them. Views checked in bind are
 * guaranteed non-null; the label, text-input-layout and title views are stored as found and may be
 * null.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.error.ErrorView;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.check.BelnoliaCheckbox;
import com.belnolia.beanstalkhps.design.components.input.form.InputLabel;
import com.belnolia.beanstalkhps.design.components.input.form.InputText;
import com.belnolia.beanstalkhps.design.components.password.PasswordStrengthIndicatorView;
import com.belnolia.beanstalkhps.design.components.password.PasswordTipsView;
import com.belnolia.beanstalkhps.design.components.password.ShowPasswordTipsToggleButton;
import com.belnolia.beanstalkhps.gambanapp.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterWithEmailBinding implements ViewBinding {
  /**
   * The top-level view of the layout, typed as NestedScrollView because bind casts the root to
   * that type; getRoot returns this same instance every time.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnBack;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final BelnoliaCheckbox cbEula;

  @NonNull
  public final BelnoliaCheckbox cbMarketing;

  @NonNull
  public final ErrorView emailInUseError;

  /**
   * Nullable because bind accepts a null lookup result for this id, as it does for the three
   * labels below; callers must test each one before use.
   */
  @Nullable
  public final InputLabel ilEmail;

  @Nullable
  public final InputLabel ilFirstName;

  @Nullable
  public final InputLabel ilPassword;

  @Nullable
  public final InputLabel inputLabel;

  @NonNull
  public final ErrorView insecurePasswordView;

  @NonNull
  public final InputText itEmail;

  @NonNull
  public final InputText itEmailConfirm;

  @NonNull
  public final InputText itFirstName;

  @NonNull
  public final InputText itLastName;

  @NonNull
  public final InputText itPassword;

  @NonNull
  public final InputText itPasswordConfirm;

  @NonNull
  public final PasswordStrengthIndicatorView passwordStrengthIndicator;

  @NonNull
  public final PasswordTipsView passwordTips;

  @NonNull
  public final ShowPasswordTipsToggleButton passwordTipsButton;

  /**
   * Like the labels, these two layouts and tvTitle come from lookups that never stop the bind, so
   * any of them can be null on a given inflated tree.
   */
  @Nullable
  public final TextInputLayout tilPassword;

  @Nullable
  public final TextInputLayout tilPasswordConfirm;

  @Nullable
  public final TextView tvTitle;

  private FragmentRegisterWithEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnBack, @NonNull OneTapButton btnContinue,
      @NonNull BelnoliaCheckbox cbEula, @NonNull BelnoliaCheckbox cbMarketing,
      @NonNull ErrorView emailInUseError, @Nullable InputLabel ilEmail,
      @Nullable InputLabel ilFirstName, @Nullable InputLabel ilPassword,
      @Nullable InputLabel inputLabel, @NonNull ErrorView insecurePasswordView,
      @NonNull InputText itEmail, @NonNull InputText itEmailConfirm, @NonNull InputText itFirstName,
      @NonNull InputText itLastName, @NonNull InputText itPassword,
      @NonNull InputText itPasswordConfirm,
      @NonNull PasswordStrengthIndicatorView passwordStrengthIndicator,
      @NonNull PasswordTipsView passwordTips,
      @NonNull ShowPasswordTipsToggleButton passwordTipsButton,
      @Nullable TextInputLayout tilPassword, @Nullable TextInputLayout tilPasswordConfirm,
      @Nullable TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.cbEula = cbEula;
    this.cbMarketing = cbMarketing;
    this.emailInUseError = emailInUseError;
    this.ilEmail = ilEmail;
    this.ilFirstName = ilFirstName;
    this.ilPassword = ilPassword;
    this.inputLabel = inputLabel;
    this.insecurePasswordView = insecurePasswordView;
    this.itEmail = itEmail;
    this.itEmailConfirm = itEmailConfirm;
    this.itFirstName = itFirstName;
    this.itLastName = itLastName;
    this.itPassword = itPassword;
    this.itPasswordConfirm = itPasswordConfirm;
    this.passwordStrengthIndicator = passwordStrengthIndicator;
    this.passwordTips = passwordTips;
    this.passwordTipsButton = passwordTipsButton;
    this.tilPassword = tilPassword;
    this.tilPasswordConfirm = tilPasswordConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's own layout attributes have nothing to resolve against, so
   * whoever adds the returned root to a container must supply layout parameters.
   */
  @NonNull
  public static FragmentRegisterWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with false lets the root take layout parameters from that
   * parent without being attached. The root is then added by hand only when attachToParent is
   * true, which requires a non-null parent. Both paths end in bind, so a layout lacking a required
   * id fails here too.
   */
  @NonNull
  public static FragmentRegisterWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each id in a fixed order. The first required view that comes
   * back null ends the search, so if both btnBack and itEmail are absent only btnBack is reported.
   * rootView must itself be a NestedScrollView, because it is cast when the binding is built.
   */
  @NonNull
  public static FragmentRegisterWithEmailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      OneTapButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbEula;
      BelnoliaCheckbox cbEula = ViewBindings.findChildViewById(rootView, id);
      if (cbEula == null) {
        break missingId;
      }

      id = R.id.cbMarketing;
      BelnoliaCheckbox cbMarketing = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketing == null) {
        break missingId;
      }

      id = R.id.emailInUseError;
      ErrorView emailInUseError = ViewBindings.findChildViewById(rootView, id);
      if (emailInUseError == null) {
        break missingId;
      }

      // From here to inputLabel, id is still overwritten but a null result is accepted. A missing
      // ilEmail therefore never throws, and if insecurePasswordView is missing afterwards, the
      // error names insecurePasswordView.
      id = R.id.ilEmail;
      InputLabel ilEmail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ilFirstName;
      InputLabel ilFirstName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ilPassword;
      InputLabel ilPassword = ViewBindings.findChildViewById(rootView, id);

      id = R.id.inputLabel;
      InputLabel inputLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.insecurePasswordView;
      ErrorView insecurePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (insecurePasswordView == null) {
        break missingId;
      }

      id = R.id.itEmail;
      InputText itEmail = ViewBindings.findChildViewById(rootView, id);
      if (itEmail == null) {
        break missingId;
      }

      id = R.id.itEmailConfirm;
      InputText itEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (itEmailConfirm == null) {
        break missingId;
      }

      id = R.id.itFirstName;
      InputText itFirstName = ViewBindings.findChildViewById(rootView, id);
      if (itFirstName == null) {
        break missingId;
      }

      id = R.id.itLastName;
      InputText itLastName = ViewBindings.findChildViewById(rootView, id);
      if (itLastName == null) {
        break missingId;
      }

      id = R.id.itPassword;
      InputText itPassword = ViewBindings.findChildViewById(rootView, id);
      if (itPassword == null) {
        break missingId;
      }

      id = R.id.itPasswordConfirm;
      InputText itPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (itPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordStrengthIndicator;
      PasswordStrengthIndicatorView passwordStrengthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthIndicator == null) {
        break missingId;
      }

      id = R.id.passwordTips;
      PasswordTipsView passwordTips = ViewBindings.findChildViewById(rootView, id);
      if (passwordTips == null) {
        break missingId;
      }

      id = R.id.passwordTipsButton;
      ShowPasswordTipsToggleButton passwordTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordTipsButton == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tilPasswordConfirm;
      TextInputLayout tilPasswordConfirm = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every checked lookup succeeded. A root of another type fails the cast
      // with ClassCastException instead of the missing-view error.
      return new FragmentRegisterWithEmailBinding((NestedScrollView) rootView, btnBack, btnContinue,
          cbEula, cbMarketing, emailInUseError, ilEmail, ilFirstName, ilPassword, inputLabel,
          insecurePasswordView, itEmail, itEmailConfirm, itFirstName, itLastName, itPassword,
          itPasswordConfirm, passwordStrengthIndicator, passwordTips, passwordTipsButton, tilPassword,
          tilPasswordConfirm, tvTitle);
    }
    // id still holds the identifier of the null view, because each lookup assigns id before
    // searching. getResourceName turns it into a name of the form package:id/entry, ending in
    // id/btnContinue when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
