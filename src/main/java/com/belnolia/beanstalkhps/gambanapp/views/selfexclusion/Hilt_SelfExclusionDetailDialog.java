/*
 * Adds Hilt wiring to the self-exclusion detail dialog. A FragmentComponentManager is created on
 * first use, and the dialog's Context and LayoutInflater are wrapped so lookups resolve through
 * it. The default ViewModel factory is routed through Hilt. Each onAttach overload builds the
 * wrapper first and then calls inject, and the injected flag keeps the second overload from
 * repeating that work.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion;

import base.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SelfExclusionDetailDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by ensureComponentContext; from then on getContext returns it instead of the
     * host context.
     */
    public ContextWrapper componentContext;
    /**
     * When FragmentGetContextFix reports the fix disabled, this is true and getContext returns the
     * wrapper even after detach.
     */
    public boolean contextChecked;

    /**
     * Volatile so other threads see the manager fully built once the double-checked lock assigns
     * it.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private FragmentComponentManager componentManager() {
        // The unlocked test handles the common case cheaply. The locked retest ensures only one
        // thread creates the manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless contextChecked allows the old wrapper through.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() on purpose, because this.getContext() would call back into
            // this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware context so inflated views reach the dialog's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException if the existing wrapper belongs to a different activity,
        // since the wrapper is never rebuilt.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    private void inject() {
        // Makes injection a one-time step, because both attach callbacks call it.
        if (!injected) {
            injected = true;
            SelfExclusionDetailDialog_GeneratedInjector injector = (SelfExclusionDetailDialog_GeneratedInjector) generatedComponent();
            SelfExclusionDetailDialog dialog = (SelfExclusionDetailDialog) this;
        }
    }


}
