/*
 * Hilt base class of GamblingInfoFragment, inflating R.layout.fragment_gambling_info via
 * BaseFragment. On attach it first wraps the host context, then fetches the lazily built component
 * a single time and checks its type against GamblingInfoFragment_GeneratedInjector.
 * componentContext and contextCheckDisabled are set together and decide what getContext returns.
 * The inflater and the default view-model factory are replaced with Hilt-aware versions tied to
 * this fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.gamblinginfo;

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

public abstract class Hilt_GamblingInfoFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Context wrapper built from the host context the first time initComponentContext runs; null
   * before any attach.
   */
  public ContextWrapper componentContext;

  /**
   * Marked volatile because generatedComponent() reads it without holding the lock.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Monitor held only while generatedComponent creates componentManager for the first time.
   */
  public final Object componentLock = new Object();

  /**
   * Read by getContext: when true, a missing host context no longer forces a null result.
   */
  public boolean contextCheckDisabled;

  /**
   * Prevents a repeat component lookup when onAttach runs more than once on the same instance.
   */
  public boolean injected = false;

  public Hilt_GamblingInfoFragment() {
    super(R.layout.fragment_gambling_info);
  }

  /**
   * Returns the component managing this fragment's injected dependencies.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // The inner check inside the lock means only one thread ever assigns a manager.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Null is returned only when the host context is gone and contextCheckDisabled is false; every
    // other path returns the cached wrapper.
    if (super.getContext() == null && !contextCheckDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass's default factory, which it receives as the
    // delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // Skipped on later attaches, so the first host context decides both the wrapper and the
      // flag.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheckDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper w = componentContext;
    // Passes on the first attach, when w is null, and on a reattach to the same activity; any
    // other activity fails the check.
    Preconditions.checkState(w == null || FragmentComponentManager.findActivity(w) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // Fails with ClassCastException if the component does not implement
      // GamblingInfoFragment_GeneratedInjector.
      GamblingInfoFragment_GeneratedInjector injector = (GamblingInfoFragment_GeneratedInjector) generatedComponent();
      GamblingInfoFragment fragment = (GamblingInfoFragment) this;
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
      GamblingInfoFragment_GeneratedInjector injector = (GamblingInfoFragment_GeneratedInjector) generatedComponent();
      GamblingInfoFragment fragment = (GamblingInfoFragment) this;
      // Nothing to inject; only requires the component to be present.
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the Hilt wrapper, so layouts inflated for this fragment resolve that
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
