package com.belnolia.beanstalkhps.gambanapp.views.reportapp;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/** Generated Hilt extension of {@link ReportAppFragment}. */
public abstract class Hilt_ReportAppFragment extends BaseFragment implements
    GeneratedComponentManager<Object> {
  // Generated component holder.
  public volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  public final Object componentManagerLock = new Object();

  // Set once injection has run.
  public boolean injected = false;

  /**
   * Runs super first so super.getContext() is set before the wrapper is built. The injected flag
   * keeps injection to one run across both onAttach overloads.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The injector declares no members, so the cast only checks the component type.
      ReportAppFragment_GeneratedInjector injector =
          (ReportAppFragment_GeneratedInjector) generatedComponent();
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment reattached to a different activity than the one behind its first wrapper fails
    // here with IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The injector declares no members, so the cast only checks the component type.
      ReportAppFragment_GeneratedInjector injector =
          (ReportAppFragment_GeneratedInjector) generatedComponent();
    }
  }

  /**
   * Gets the base {@link android.content.Context} for this component to to inflate the fragment's
   * view.
   */
  @Override
  public final Context getContext() {
    // A detached fragment reports null, unless the get-context fix is disabled, in which case the
    // earlier wrapper is still returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning puts a Hilt wrapper behind every view this fragment inflates.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Builds the wrapper only once, so later attaches keep the first base context and flag value.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  /** Content layout constructor. */
  public Hilt_ReportAppFragment() {
    super(R.layout.fragment_report_app);
  }

  /**
   * Lazily creates the component manager and returns its generated component.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read skips the lock once set, and the inner check stops
    // two threads from creating two managers.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed in for Hilt's fragment factory to wrap.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
