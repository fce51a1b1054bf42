/*
 * Hilt base class for GambledFragment, which hands R.layout.fragment_gambled to BaseFragment. Both
 * onAttach overloads run the same sequence: wrap the host context once, then, only on the first
 * attach, obtain the fragment component and cast it to GambledFragment_GeneratedInjector. The
 * component manager is created on demand under double-checked locking. getContext, the layout
 * inflater and the default view-model factory all expose Hilt-aware versions built from this
 * shared state.
 */
package com.belnolia.beanstalkhps.gambanapp.views.gambled;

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

public abstract class Hilt_GambledFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Hilt-aware wrapper of the host context; it is created once in initComponentContext and handed
   * out by getContext.
   */
  public ContextWrapper componentContext;

  /**
   * Marked volatile so the lock-free check in generatedComponent() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Used by generatedComponent alone, to make the lazy creation of componentManager happen at most
   * once.
   */
  public final Object componentLock = new Object();

  /**
   * Recorded together with the wrapper; when true, getContext keeps returning the wrapper even
   * after the host context becomes null.
   */
  public boolean contextCheckDisabled;

  /**
   * Guard ensuring the component cast in onAttach runs a single time, even if both onAttach
   * overloads are invoked.
   */
  public boolean injected = false;

  public Hilt_GambledFragment() {
    super(R.layout.fragment_gambled);
  }

  /**
   * Returns the component managing this fragment's injected dependencies.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Re-checked under the lock because another thread may have created the manager between
          // the first check and entering synchronized.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null when no host context is attached, unless FragmentGetContextFix disabled the check during
    // wrapper setup.
    if (super.getContext() == null && !contextCheckDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's factory is passed in as the delegate, and Hilt's fragment factory is
    // wrapped around it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // The null guard makes repeat calls no-ops, so the wrapper and contextCheckDisabled are
      // fixed at first attach.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheckDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper w = componentContext;
    // Throws when a wrapper already exists but was built around another activity, for example when
    // one fragment instance is attached to a second activity.
    Preconditions.checkState(w == null || FragmentComponentManager.findActivity(w) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // The cast requires the component to implement GambledFragment_GeneratedInjector; otherwise
      // a ClassCastException is thrown during attach.
      GambledFragment_GeneratedInjector injector = (GambledFragment_GeneratedInjector) generatedComponent();
      GambledFragment fragment = (GambledFragment) this;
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
      GambledFragment_GeneratedInjector injector = (GambledFragment_GeneratedInjector) generatedComponent();
      GambledFragment fragment = (GambledFragment) this;
      // Nothing to inject; only requires the component to be present.
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater keeps the original intact while inflation through this fragment uses
    // the Hilt context wrapper.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
