/*
 * Binds the profile form layout: a NestedScrollView root with a save button, a HobbiesView, three
 * InputText fields for amount, hours and other hobbies, and a Spinner for currency. inflate builds
 * the tree and passes it to bind, which resolves all six children once in a fixed order and keeps
 * them in final fields for callers to use. If the layout lacks any of these IDs, bind throws an
 * exception naming the first absent one and never returns a partly filled holder.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.form.HobbiesView;
import com.belnolia.beanstalkhps.design.components.input.form.InputText;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnSave;

  @NonNull
  public final HobbiesView hobbies;

  @NonNull
  public final InputText itAmount;

  @NonNull
  public final InputText itHours;

  @NonNull
  public final InputText itOtherHobbies;

  @NonNull
  public final Spinner sCurrency;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnSave, @NonNull HobbiesView hobbies, @NonNull InputText itAmount,
      @NonNull InputText itHours, @NonNull InputText itOtherHobbies, @NonNull Spinner sCurrency) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.hobbies = hobbies;
    this.itAmount = itAmount;
    this.itHours = itHours;
    this.itOtherHobbies = itOtherHobbies;
    this.sCurrency = sCurrency;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but no attaching, layout params come from parent, and the manual addView that
    // follows needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go save button, hobbies, amount, hours, other hobbies, currency; if itHours is
    // missing, the first three succeed, id is R.id.itHours at the break, and the last two IDs are
    // never checked.
    missingId: {
      id = R.id.btnSave;
      OneTapButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.hobbies;
      HobbiesView hobbies = ViewBindings.findChildViewById(rootView, id);
      if (hobbies == null) {
        break missingId;
      }

      id = R.id.itAmount;
      InputText itAmount = ViewBindings.findChildViewById(rootView, id);
      if (itAmount == null) {
        break missingId;
      }

      id = R.id.itHours;
      InputText itHours = ViewBindings.findChildViewById(rootView, id);
      if (itHours == null) {
        break missingId;
      }

      id = R.id.itOtherHobbies;
      InputText itOtherHobbies = ViewBindings.findChildViewById(rootView, id);
      if (itOtherHobbies == null) {
        break missingId;
      }

      id = R.id.sCurrency;
      Spinner sCurrency = ViewBindings.findChildViewById(rootView, id);
      if (sCurrency == null) {
        break missingId;
      }

      // All six children were found, but the cast still requires a NestedScrollView root.
      return new FragmentProfileBinding((NestedScrollView) rootView, btnSave, hobbies, itAmount,
          itHours, itOtherHobbies, sCurrency);
    }
    // getResourceName yields the readable name of the failing ID for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
