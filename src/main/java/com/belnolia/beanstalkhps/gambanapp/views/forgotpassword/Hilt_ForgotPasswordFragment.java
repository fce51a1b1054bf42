/*
 * Base for ForgotPasswordFragment that connects it to Hilt: BaseFragment receives
 * R.layout.fragment_forgot_password, and one FragmentComponentManager is created lazily. The host
 * context and the layout inflater are both wrapped with this fragment's component. onAttach builds
 * the wrapped context first and then requests the component once, guarded by the injected flag.
 * getContext returns the wrapper instead of the raw context, and view-model creation is routed
 * through Hilt's fragment factory.
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import com.belnolia.beanstalkhps.gambanapp.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ForgotPasswordFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Host context wrapped for Hilt; it stays null until initComponentContext first runs and is then
   * reused by every later getContext call.
   */
  public ContextWrapper componentContext;

  /**
   * Marked volatile so the unlocked read in generatedComponent() never sees a manager that is only partly built.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock guarding only the first creation of componentManager in generatedComponent.
   */
  public final Object componentLock = new Object();

  public boolean contextCheckDisabled;

  /**
   * Set on the first attach so the component lookup runs once per fragment instance, whichever
   * onAttach overload runs first.
   */
  public boolean injected = false;

  public Hilt_ForgotPasswordFragment() {
    super(R.layout.fragment_forgot_password);
  }

  /**
   * Returns the component managing this fragment's injected dependencies.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // This second null check inside the lock stops two racing threads from each building a
          // manager.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // A detached fragment with the check enabled reports null; otherwise the wrapper is returned,
    // built here first if it is missing.
    if (super.getContext() == null && !contextCheckDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // Built only once, so later attaches keep the first wrapper together with the flag read from
      // the same super context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheckDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper w = componentContext;
    // Rejects an attach to a different activity from the one the existing wrapper was built for;
    // the Context overload skips this check.
    Preconditions.checkState(w == null || FragmentComponentManager.findActivity(w) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ForgotPasswordFragment_GeneratedInjector injector = (ForgotPasswordFragment_GeneratedInjector) generatedComponent();
      ForgotPasswordFragment fragment = (ForgotPasswordFragment) this;
      // Nothing to inject; only requires the component to be present.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      ForgotPasswordFragment_GeneratedInjector injector = (ForgotPasswordFragment_GeneratedInjector) generatedComponent();
      ForgotPasswordFragment fragment = (ForgotPasswordFragment) this;
      // Nothing to inject; only requires the component to be present.
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned clone see the Hilt-wrapped context, not the inflater's
    // plain context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
