/*
 * Base class for the thank-you dialog that ties a dialog fragment to a Hilt fragment component. On
 * attach, it builds a context wrapper once and then the component, reached through
 * generatedComponent. getContext, the layout inflater and the default view model factory all go
 * through this same wrapper and component. The wrapper can only be built from a non-null
 * superclass context, so each onAttach overload calls ensureComponentManager right after the
 * superclass attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportthankyou;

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

public abstract class Hilt_ReportThankYouDialog extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Wrapper returned by getContext. It is null until ensureComponentManager first runs and is
     * never replaced afterwards.
     */
    public ContextWrapper componentManager;

    /**
     * FragmentGetContextFix flag read when the wrapper is built. When it is true, getContext
     * returns the wrapper even once the superclass context is gone.
     */
    public boolean contextReady;

    /**
     * Set on the first attach so the component is looked up once, even if both onAttach overloads
     * run.
     */
    public boolean injected = false;

    public final Object componentLock = new Object();

    /**
     * Volatile so that the unlocked first check in generatedComponent never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponent;

    /**
     * Creates the manager at most once under componentLock. Rechecking inside the lock stops two
     * racing threads from each building one.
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
     * Returns null before attach, and after detach unless contextReady is set. In every other case
     * callers get the wrapper, not the raw superclass context.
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
     * Calls after the wrapper exists do nothing, so the flag is read a single time.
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
            ReportThankYouDialog_GeneratedInjector injector = (ReportThankYouDialog_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException if an existing wrapper belongs to a different activity than
        // the one now attaching. The very first attach passes because the wrapper is still null.
        Preconditions.checkState(componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // The injector has no members; the component is only created and its type checked.
            ReportThankYouDialog_GeneratedInjector injector = (ReportThankYouDialog_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper so that views this dialog inflates resolve
        // against its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models are built from the component, falling
        // back to the default factory otherwise.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
