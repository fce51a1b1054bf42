/*
 * Gives typed access to the views of the fragment_setup_complete layout, whose root is a
 * NestedScrollView holding two OneTapButton and three SetupResultView children. Both inflate
 * overloads end in bind, which looks up each child by id and builds the binding only when all five
 * are found. The fields are final and set once in the private constructor, so one instance stays
 * tied to one inflated tree.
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
import com.belnolia.beanstalkhps.design.components.setup.SetupResultView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentSetupCompleteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final OneTapButton btnSkip;

  @NonNull
  public final SetupResultView cbAllBlocked;

  @NonNull
  public final SetupResultView cbNoneBlocked;

  @NonNull
  public final SetupResultView cbSomeBlocked;

  private FragmentSetupCompleteBinding(@NonNull NestedScrollView rootView,
      @NonNull OneTapButton btnContinue, @NonNull OneTapButton btnSkip,
      @NonNull SetupResultView cbAllBlocked, @NonNull SetupResultView cbNoneBlocked,
      @NonNull SetupResultView cbSomeBlocked) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.cbAllBlocked = cbAllBlocked;
    this.cbNoneBlocked = cbNoneBlocked;
    this.cbSomeBlocked = cbSomeBlocked;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root. attachToRoot stays
    // false because inflate would otherwise return the parent rather than the layout root that
    // bind expects. With attachToParent true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_setup_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnContinue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      OneTapButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.cb_all_blocked;
      SetupResultView cbAllBlocked = ViewBindings.findChildViewById(rootView, id);
      if (cbAllBlocked == null) {
        break missingId;
      }

      id = R.id.cb_none_blocked;
      SetupResultView cbNoneBlocked = ViewBindings.findChildViewById(rootView, id);
      if (cbNoneBlocked == null) {
        break missingId;
      }

      id = R.id.cb_some_blocked;
      SetupResultView cbSomeBlocked = ViewBindings.findChildViewById(rootView, id);
      if (cbSomeBlocked == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type ends in a
      // ClassCastException here.
      return new FragmentSetupCompleteBinding((NestedScrollView) rootView, btnContinue, btnSkip,
          cbAllBlocked, cbNoneBlocked, cbSomeBlocked);
    }
    // Reached only after a break, so id holds the first absent view; for example, if btnContinue
    // is found but btnSkip is not, the message names the btnSkip resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
