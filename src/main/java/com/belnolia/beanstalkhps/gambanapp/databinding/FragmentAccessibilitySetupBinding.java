/*
 * Wraps the accessibility-setup screen layout, a NestedScrollView root holding a Lottie animation
 * view and two OneTapButtons, continue and support. The inflate overloads create the view tree and
 * pass it to bind. bind resolves animation, btn_continue and btn_support in that order, and either
 * builds the handle or throws NullPointerException naming the first id that is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentAccessibilitySetupBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns the scroll container without a cast at the call
   * site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final OneTapButton btnContinue;

  @NonNull
  public final OneTapButton btnSupport;

  private FragmentAccessibilitySetupBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animation, @NonNull OneTapButton btnContinue,
      @NonNull OneTapButton btnSupport) {
    this.rootView = rootView;
    this.animation = animation;
    this.btnContinue = btnContinue;
    this.btnSupport = btnSupport;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessibilitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessibilitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides only whether addView runs below; the inflater never attaches, so the
    // view is added to parent at most once.
    View root = inflater.inflate(R.layout.fragment_accessibility_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessibilitySetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With animation present but btn_support missing, the first two lookups pass, id becomes
    // R.id.btn_support, and the break sends control to the throw below.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      OneTapButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_support;
      OneTapButton btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      // The cast of the root assumes the layout's top element is a NestedScrollView.
      return new FragmentAccessibilitySetupBinding((NestedScrollView) rootView, animation,
          btnContinue, btnSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
