/*
 * Hilt base class for the ads fragment, extending BaseFragment with the fragment_ads layout. It
 * creates its FragmentComponentManager lazily on first use and hands out context and inflater
 * wrappers tied to this fragment. View models come from Hilt's fragment factory wrapped around the
 * default one. Both onAttach overloads set up the wrapper before the guarded, one-time injection
 * step.
 */
package com.belnolia.beanstalkhps.gambanapp.views.ad;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AdsFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Built from the first framework context seen and never replaced.
   */
  public ContextWrapper componentContext;

  /**
   * Read from the library flag when the wrapper is made; true keeps getContext non-null after
   * detach.
   */
  public boolean isHiltContext;

  /**
   * Volatile so a reader outside the lock never sees a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_AdsFragment() {
    super(com.belnolia.beanstalkhps.gambanapp.R.layout.fragment_ads);
  }

  /**
   * Double-checked locking: only the first caller pays for the lock, and the inner check stops a
   * second manager being built in a race.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Null only when the framework has no context and the flag is false; in every other case the
   * wrapper is made if needed and returned.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * No-op once the wrapper exists, so a later framework context does not replace it.
   */
  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Calls super before building the wrapper, which reads super.getContext().
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so nothing is injected.
      AdsFragment_GeneratedInjector injector = (AdsFragment_GeneratedInjector) this.generatedComponent();
      AdsFragment uiFragment = (AdsFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails when this fragment already holds a wrapper for another activity; on a first attach the
    // wrapper is null and the check passes.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so nothing is injected.
      AdsFragment_GeneratedInjector injector = (AdsFragment_GeneratedInjector) this.generatedComponent();
      AdsFragment uiFragment = (AdsFragment) this;
    }
  }
}
