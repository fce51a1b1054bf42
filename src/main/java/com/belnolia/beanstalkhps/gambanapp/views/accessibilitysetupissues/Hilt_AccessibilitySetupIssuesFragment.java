/*
 * Hilt base class for the accessibility setup issues fragment, built on BaseFragment with the
 * fragment_accessibility_setup_issues layout. It lazily creates one FragmentComponentManager and
 * wraps the framework context and layout inflater so they carry this fragment's component. Default
 * view model creation goes through Hilt's fragment factory. Each onAttach overload builds the
 * wrapped context first, then reaches a one-time injection step.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues;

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

public abstract class Hilt_AccessibilitySetupIssuesFragment extends BaseFragment implements
        GeneratedComponentManager<Object> {
  /**
   * Created once by initComponentContext and reused afterwards; getContext hands out this wrapper
   * instead of the framework context.
   */
  public ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper after the framework context is gone.
   */
  public boolean isHiltContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads so the injection step runs once.
   */
  public boolean injected = false;

  public Hilt_AccessibilitySetupIssuesFragment() {
    super(com.belnolia.beanstalkhps.gambanapp.R.layout.fragment_accessibility_setup_issues);
  }

  /**
   * The unlocked null check skips locking once the manager exists; the second check inside the
   * lock keeps two threads from each building one.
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
   * For example, after detach with the flag false this returns null, while with the flag true it
   * still returns the wrapper built earlier.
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
      AccessibilitySetupIssuesFragment_GeneratedInjector injector = (AccessibilitySetupIssuesFragment_GeneratedInjector) this.generatedComponent();
      AccessibilitySetupIssuesFragment uiFragment = (AccessibilitySetupIssuesFragment) this;
    }
  }

  /**
   * Returns a clone of the base inflater whose context wraps the original, so inflated views can
   * reach this fragment's component.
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
    // Passes on a first attach, when no wrapper exists yet, and fails with the message if a kept
    // wrapper belongs to a different activity.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so nothing is injected.
      AccessibilitySetupIssuesFragment_GeneratedInjector injector = (AccessibilitySetupIssuesFragment_GeneratedInjector) this.generatedComponent();
      AccessibilitySetupIssuesFragment uiFragment = (AccessibilitySetupIssuesFragment) this;
    }
  }
}
