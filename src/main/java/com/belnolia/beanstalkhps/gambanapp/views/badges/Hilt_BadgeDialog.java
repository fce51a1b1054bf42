/*
 * Hilt base class for the badge dialog, built on BaseDialogFragment and, unlike the fragment
 * classes, passing no layout. It lazily creates one FragmentComponentManager, wraps the framework
 * context and the layout inflater with this dialog, and routes default view model creation through
 * Hilt's fragment factory. Either onAttach overload builds the context wrapper first and then runs
 * the injection step once, guarded by the injected flag.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BadgeDialog extends BaseDialogFragment implements
        GeneratedComponentManager<Object> {
  /**
   * Filled once by initComponentContext; returned by getContext in place of the framework context.
   */
  public ContextWrapper componentContext;

  /**
   * True keeps getContext returning the wrapper after the framework context becomes null.
   */
  public boolean isHiltContext;

  /**
   * Volatile so threads that skip the lock still see a complete manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Checks for null without the lock, then again inside it, so one manager is built even when
   * first calls race.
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
   * Skips work when the wrapper exists, so it and the flag reflect the first framework context
   * only.
   */
  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * For example, detached with the flag false gives null; detached with the flag true gives the
   * earlier wrapper.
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

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so nothing is injected.
      BadgeDialog_GeneratedInjector injector = (BadgeDialog_GeneratedInjector) this.generatedComponent();
      BadgeDialog uiFragment = (BadgeDialog) this;
    }
  }

  /**
   * Clones the inflater from the base class with a context wrapping it, so views inflated for the
   * dialog see its component.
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
    // A first attach always passes because no wrapper exists yet; a later attach fails if the
    // stored wrapper's activity differs.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so nothing is injected.
      BadgeDialog_GeneratedInjector injector = (BadgeDialog_GeneratedInjector) this.generatedComponent();
      BadgeDialog uiFragment = (BadgeDialog) this;
    }
  }
}
