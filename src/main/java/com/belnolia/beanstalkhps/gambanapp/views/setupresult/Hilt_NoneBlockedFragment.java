/*
 * Hooks the none-blocked result fragment into Hilt, and the constructor passes the none-blocked
 * layout to BaseFragment. Attach creates the context wrapper, then casts the lazily created
 * component to the injector interface once, as the injected flag allows. getContext, the layout
 * inflater and the default view model factory all rely on that wrapper or component, so before
 * attach getContext returns null unless the flag-driven ready state says otherwise.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupresult;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_NoneBlockedFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Wrapper around the host context, kept for the fragment's life once built.
   */
  public ContextWrapper componentContext;

  /**
   * When true, getContext returns the wrapper even while the host context is null.
   */
  public boolean componentContextReady;

  /**
   * Created lazily under componentManagerLock and volatile so unlocked readers see it fully built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_NoneBlockedFragment() {
    super(R.layout.fragment_none_blocked); // layout resource id
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second null check inside the lock keeps racing threads from building two managers.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    createComponentManager();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the stock factory as a fallback for view models it does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void createComponentManager() {
    // Only the first call with no wrapper builds one; every later call, including from getContext,
    // returns at once.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    createComponentManager();
    // The flag is set before the lookup, so even if the cast fails the lookup is not retried on a
    // later attach.
    if (!injected) {
      injected = true;
      NoneBlockedFragment_GeneratedInjector injector = (NoneBlockedFragment_GeneratedInjector) generatedComponent();
      NoneBlockedFragment fragment = (NoneBlockedFragment) this;
      // nothing to inject; only the component is checked for null
      injector.getClass();
    }
 }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
 }

  // Ensures the fragment is not attached again to a different activity.
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // First attach passes since the wrapper is null; a later attach must resolve to the very same
    // activity through the wrapper, otherwise checkState throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createComponentManager();
    if (!injected) {
      injected = true;
      NoneBlockedFragment_GeneratedInjector injector = (NoneBlockedFragment_GeneratedInjector) generatedComponent();
      NoneBlockedFragment fragment = (NoneBlockedFragment) this;
      // nothing to inject; only the component is checked for null
      injector.getClass();
    }
 }
}
