/*
 * Base class for the reset progress dialog that ties a dialog fragment to a Hilt fragment
 * component. On attach, it builds a context wrapper once and then the component, reached through
 * generatedComponent. getContext, the layout inflater and the default view model factory all
 * depend on this same wrapper and component. The wrapper needs a non-null superclass context, so
 * each onAttach overload calls ensureComponentManager only after the superclass attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.resetprogress;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ResetProgressDialog extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Wrapper handed out by getContext. It is null until ensureComponentManager first runs and is
     * kept from then on.
     */
    public ContextWrapper componentManager;

    /**
     * Caches the FragmentGetContextFix flag. When it is true, getContext still returns the wrapper
     * after the superclass context is cleared.
     */
    public boolean contextReady;

    /**
     * Flipped on the first attach so the component lookup happens once, even when both onAttach
     * overloads fire.
     */
    public boolean injected = false;

    public final Object componentLock = new Object();

    /**
     * Volatile so that readers skipping the lock in generatedComponent see a completely
     * constructed manager.
     */
    public volatile FragmentComponentManager generatedComponent;

    /**
     * Builds the manager at most once under componentLock. The inner null check keeps two threads
     * that both saw null from creating two managers.
     */
    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    /**
     * Gives null before attach, and after detach unless contextReady is set. Otherwise it returns
     * the wrapper, not the plain superclass context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    /**
     * A no-op once the wrapper exists, so the flag is read only on the first call.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // The injector has no members; the component is only created and its type checked.
            ResetProgressDialog_GeneratedInjector injector = (ResetProgressDialog_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException when an existing wrapper belongs to another activity than
        // the one attaching now. A first attach passes because the wrapper is still null.
        Preconditions.checkState(componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // The injector has no members; the component is only created and its type checked.
            ResetProgressDialog_GeneratedInjector injector = (ResetProgressDialog_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a Hilt wrapper so that views this dialog inflates resolve
        // against its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models are built from the component, with
        // the default factory kept as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
