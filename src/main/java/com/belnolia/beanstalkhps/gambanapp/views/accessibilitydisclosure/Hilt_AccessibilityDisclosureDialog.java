/*
 * Base dialog that links a Hilt fragment component to the fragment lifecycle. On attach it builds
 * a wrapped context and a component manager once, then runs the one-time injection step guarded by
 * injected. getContext, onGetLayoutInflater and the default view-model factory all hand out
 * versions wrapped with this component.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import base.BaseDialogFragment;

public abstract class Hilt_AccessibilityDisclosureDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test skips the lock once a manager exists, the inner one
    // stops two threads that both saw null from each creating one, and volatile makes the new
    // manager visible to other threads.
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
    // disableGetContextFix stays false until ensureComponentManager has run, so with no host
    // context this returns null rather than a wrapper around null.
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
    // Runs its body only once; later calls keep the first wrapper and flag even if the host
    // context changes.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails with the given message when an earlier attach left a wrapper whose activity differs
    // from this one; a first attach, with no wrapper yet, always passes.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!injected) {
      // Set before the cast, so a later onAttach through either overload skips this block.
      injected = true;
      // The injector has no members to inject into this dialog.
      AccessibilityDisclosureDialog_GeneratedInjector injector =
          (AccessibilityDisclosureDialog_GeneratedInjector) generatedComponent();
      AccessibilityDisclosureDialog dialog = (AccessibilityDisclosureDialog) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // The injector has no members to inject into this dialog.
      AccessibilityDisclosureDialog_GeneratedInjector injector =
          (AccessibilityDisclosureDialog_GeneratedInjector) generatedComponent();
      AccessibilityDisclosureDialog dialog = (AccessibilityDisclosureDialog) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflaters taken from this dialog carry the component wrapper, so views they create get it as
    // their context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public boolean disableGetContextFix;
}
