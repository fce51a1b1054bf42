/*
 * Ties the dashboard fragment to a Hilt fragment component and fixes its layout through the base
 * constructor. generatedComponent builds the component manager lazily, and the first attach or
 * getContext call builds the context wrapper. getContext, the layout inflater and the default view
 * model factory then expose that component-aware context or factory. Both onAttach overloads share
 * the injected flag, so injection runs once per instance. onAttach(Activity) first confirms that a
 * reattached instance comes back to the same activity.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.internal.Preconditions;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_DashboardFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Written once by initializeComponentContext and never cleared here, so later attaches and
   * getContext calls reuse the first wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * True only when the get-context fix flag reports disabled; in that case getContext still
   * returns the wrapper after the base context has gone null.
   */
  public boolean componentContextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DashboardFragment() {
    // Layout resource of the dashboard screen.
    super(R.layout.fragment_dashboard);
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field and the lock make sure the manager is built once, even if two threads
    // call generatedComponent() together.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With the fix active, a null base context means the fragment is not attached, so no wrapper
    // is returned even if one was built earlier.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());}

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is used because the overridden getContext calls this method and would
      // recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads test and set this one flag, so the cast and injection step run once
    // even if both overloads fire.
    if (!injected) {
      injected = true;
      // The injector declares no members, so injecting only checks the component and this type.
      DashboardFragment_GeneratedInjector injector = (DashboardFragment_GeneratedInjector) generatedComponent();
      DashboardFragment fragment = (DashboardFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper makes views inflated for this fragment resolve the component-aware
    // context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The check passes if no wrapper exists yet or the wrapper's activity matches the one
    // attaching; a different activity makes it fail before the wrapper is reused.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so injecting only checks the component and this type.
      DashboardFragment_GeneratedInjector injector = (DashboardFragment_GeneratedInjector) generatedComponent();
      DashboardFragment fragment = (DashboardFragment) this;
      injector.getClass();
    }
  }
}
