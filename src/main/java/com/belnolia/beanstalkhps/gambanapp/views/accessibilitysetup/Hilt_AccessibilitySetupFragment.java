/*
 * Base fragment for the accessibility setup screen that attaches a Hilt fragment component to the
 * fragment's lifecycle. The first attach builds a context wrapper and a lazily created,
 * lock-guarded component manager, then performs the injection step once. getContext,
 * onGetLayoutInflater and the default view-model factory then return versions wrapped with that
 * component.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AccessibilitySetupFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AccessibilitySetupFragment() {
    // Hands the setup layout resource to the BaseFragment constructor.
    super(R.layout.fragment_accessibility_setup);
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked test is the fast path once a manager exists; the locked retest ensures racing
    // threads create one manager, and volatile publishes it to other threads.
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
    // Before ensureComponentManager runs, disableGetContextFix is false, so a missing host context
    // yields null here instead of a wrapper built around null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentManager() {
    // Guarded by componentContext, so the wrapper and the flag are computed on the first call
    // only.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Throws with the given message if a wrapper from an earlier attach points at another
    // activity; on the first attach componentContext is null and the check passes.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!injected) {
      // Flagged before the cast, so repeated attaches through either overload skip the injection
      // step.
      injected = true;
      // The injector has no members to inject into this fragment.
      AccessibilitySetupFragment_GeneratedInjector injector =
          (AccessibilitySetupFragment_GeneratedInjector) generatedComponent();
      AccessibilitySetupFragment fragment = (AccessibilitySetupFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // The injector has no members to inject into this fragment.
      AccessibilitySetupFragment_GeneratedInjector injector =
          (AccessibilitySetupFragment_GeneratedInjector) generatedComponent();
      AccessibilitySetupFragment fragment = (AccessibilitySetupFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses the component wrapper as its context, so views inflated for this
    // fragment can reach the fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Written once in ensureComponentManager and read in getContext to decide whether a missing host
   * context returns null.
   */
  public boolean disableGetContextFix;
}
