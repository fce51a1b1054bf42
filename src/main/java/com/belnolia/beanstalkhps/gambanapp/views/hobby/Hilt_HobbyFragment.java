/*
 * Hilt base class for HobbyFragment, supplying R.layout.fragment_hobby to BaseFragment. The
 * FragmentComponentManager is built on first demand under double-checked locking. Each onAttach
 * overload wraps the host context before any component lookup and uses the injected flag so that
 * lookup happens once. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * return Hilt-aware objects built around this fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby;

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

public abstract class Hilt_HobbyFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Hilt wrapper of the host context, filled in once by initComponentContext and returned by
   * getContext.
   */
  public ContextWrapper componentContext;

  /**
   * Marked volatile so the unlocked read in generatedComponent() is safe under double-checked locking.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Synchronization target used only for first creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * When true, getContext returns the wrapper even without a host context.
   */
  public boolean contextCheckDisabled;

  /**
   * Becomes true on the first attach, so the component cast below never repeats for this instance.
   */
  public boolean injected = false;

  public Hilt_HobbyFragment() {
    super(R.layout.fragment_hobby);
  }

  /**
   * Returns the component managing this fragment's injected dependencies.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Checked again under the lock so two concurrent first callers cannot each install a
          // manager.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With no host context and the check enabled, null is returned just as for a detached
    // fragment; otherwise the wrapper is ensured and returned.
    if (super.getContext() == null && !contextCheckDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is wrapped, becoming the delegate of Hilt's fragment
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds the wrapper only once, and FragmentGetContextFix's verdict is recorded at the same moment.
   */
  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheckDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper w = componentContext;
    // Allows the first attach, when w is null, and reattaching to the same activity; a different
    // activity fails here, and the Context overload performs no such check.
    Preconditions.checkState(w == null || FragmentComponentManager.findActivity(w) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // The cast requires the component to implement HobbyFragment_GeneratedInjector, otherwise
      // attach throws ClassCastException.
      HobbyFragment_GeneratedInjector injector = (HobbyFragment_GeneratedInjector) generatedComponent();
      HobbyFragment fragment = (HobbyFragment) this;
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
      HobbyFragment_GeneratedInjector injector = (HobbyFragment_GeneratedInjector) generatedComponent();
      HobbyFragment fragment = (HobbyFragment) this;
      // Nothing to inject; only requires the component to be present.
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation through the cloned inflater sees the Hilt-wrapped context instead of the plain
    // one.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
