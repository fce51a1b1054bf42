/*
 * Hilt base class for the badges fragment, extending BaseFragment with the fragment_badges layout.
 * It keeps one lazily built FragmentComponentManager and uses it to wrap the framework context and
 * layout inflater. Default view model creation is delegated to Hilt's fragment factory around the
 * base factory. Both onAttach overloads create the context wrapper and then reach the injection
 * step, which runs once.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges;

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

public abstract class Hilt_BadgesFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Built from the first framework context and kept; getContext returns it instead of that
   * context.
   */
  public ContextWrapper componentContext;

  /**
   * Taken from the library flag at wrapper creation; when true, getContext stays non-null after
   * detach.
   */
  public boolean isHiltContext;

  /**
   * Volatile so the unlocked read in generatedComponent sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * One flag for both onAttach overloads, so only the first of them injects.
   */
  public boolean injected = false;

  public Hilt_BadgesFragment() {
    super(com.belnolia.beanstalkhps.gambanapp.R.layout.fragment_badges);
  }

  /**
   * The outer check avoids locking once the manager exists; the inner check, under the lock, stops
   * two threads building separate managers.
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
   * Returns null only if the framework context is null and the flag is false; otherwise ensures
   * and returns the wrapper.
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

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so nothing is injected.
      BadgesFragment_GeneratedInjector injector = (BadgesFragment_GeneratedInjector) this.generatedComponent();
      BadgesFragment uiFragment = (BadgesFragment) this;
    }
  }

  /**
   * Clones the base inflater with a context wrapping the original, so inflated views can reach the
   * badges fragment's component.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // With no wrapper yet the check passes; with one from an earlier attach, it fails unless that
    // wrapper's activity is this one.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so nothing is injected.
      BadgesFragment_GeneratedInjector injector = (BadgesFragment_GeneratedInjector) this.generatedComponent();
      BadgesFragment uiFragment = (BadgesFragment) this;
    }
  }
}
