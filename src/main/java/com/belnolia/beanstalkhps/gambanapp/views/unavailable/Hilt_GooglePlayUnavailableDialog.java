/*
 * Base for GooglePlayUnavailableDialog that wires it to Hilt: a lazily built fragment component, a
 * context wrapper and Hilt's default view model factory. Both onAttach overloads wrap the host
 * context, then fetch the component once, guarded by injected. getContext and onGetLayoutInflater
 * hand out the wrapper, and the Activity overload refuses reattachment to a different activity.
 */
package com.belnolia.beanstalkhps.gambanapp.views.unavailable;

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

public abstract class Hilt_GooglePlayUnavailableDialog extends BaseDialogFragment
        implements GeneratedComponentManager {

    /**
     * Set by ensureComponentContext on first need and never reset in this class.
     */
    public ContextWrapper componentContext;

    public boolean needsContextFix;

    /**
     * volatile so the unlocked first null check sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both calls use super.getContext(); calling the override here would re-enter
            // ensureComponentContext before componentContext is set and recurse.
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // No host context and fix flag false: return null rather than building a wrapper around a
        // null base.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory to Hilt's DefaultViewModelFactories, whose result replaces
        // the default.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            // Marked first, so if the cast below throws, a later attach will not retry the
            // injection.
            injected = true;
            GooglePlayUnavailableDialog_GeneratedInjector injector =
                    (GooglePlayUnavailableDialog_GeneratedInjector) generatedComponent();
            // Throws ClassCastException if the concrete fragment is not a
            // GooglePlayUnavailableDialog.
            GooglePlayUnavailableDialog dialog = (GooglePlayUnavailableDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Example: first attach sees null and passes; a later attach to a different activity than
        // the wrapper's fails checkState.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            GooglePlayUnavailableDialog_GeneratedInjector injector =
                    (GooglePlayUnavailableDialog_GeneratedInjector) generatedComponent();
            GooglePlayUnavailableDialog dialog = (GooglePlayUnavailableDialog) this;
            injector.getClass();
        }
    }
}
