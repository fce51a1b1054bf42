/*
 * Gives the restricted-settings fragment its Hilt wiring. It builds a FragmentComponentManager
 * lazily, wraps the Context and LayoutInflater so lookups resolve through that component, and
 * routes ViewModel creation through Hilt's default factories. Both onAttach overloads run
 * ensureComponentContext before inject, so the wrapper exists before injection starts. Once
 * attached, getContext returns that wrapper rather than the host context.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings;

import base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belnolia.beanstalkhps.gambanapp.R;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_RestrictedSettingsFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once by ensureComponentContext and never replaced; getContext hands this out in place
     * of the host context.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix. When true, getContext keeps returning the wrapper even
     * after super.getContext() has become null.
     */
    public boolean contextChecked;

    /**
     * Volatile so the double-checked locking below publishes a fully constructed manager to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RestrictedSettingsFragment() {
        super(R.layout.fragment_restricted_settings);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private FragmentComponentManager componentManager() {
        // The first null test skips the lock once the manager exists. The second test, inside the
        // lock, stops two racing threads from each creating a manager.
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
        // While the fragment is detached and the flag is false, this returns null rather than a
        // wrapper around a null host.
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
            // Both calls read super.getContext(); calling this.getContext() here would loop back
            // into this method.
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
        // The inflater is cloned onto a component-aware wrapper, so views inflated for this
        // fragment resolve through the same component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The wrapper is never rebuilt, so reattaching to a different activity would leave it
        // pointing at the old one. In that case this check throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    private void inject() {
        // The flag makes injection run once, even when both onAttach overloads fire for the same
        // attach.
        if (!injected) {
            injected = true;
            RestrictedSettingsFragment_GeneratedInjector injector = (RestrictedSettingsFragment_GeneratedInjector) generatedComponent();
            RestrictedSettingsFragment fragment = (RestrictedSettingsFragment) this;
        }
    }
}
