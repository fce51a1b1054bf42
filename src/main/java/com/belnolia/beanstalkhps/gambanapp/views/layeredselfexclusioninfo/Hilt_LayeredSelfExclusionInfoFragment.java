/*
 * Hilt base for a fragment. It lazily builds a FragmentComponentManager, replaces the host context
 * with a Hilt ContextWrapper, and runs the injector step once on attach. Each onAttach overload
 * first lets the superclass attach, then initContextWrapper caches the wrapper and the get-context
 * flag. The injected flag stops injection from running twice. getContext and onGetLayoutInflater
 * hand out objects built on that wrapper.
 */
package com.belnolia.beanstalkhps.gambanapp.views.layeredselfexclusioninfo;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_LayeredSelfExclusionInfoFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContextWrapper and never cleared, so it is still set after detach.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile so callers that skip the lock in generatedComponent() see a fully built instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Stays false until the wrapper is first built, so before that getContext returns null when
     * there is no host.
     */
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads so the injector step runs once, whichever overload is
     * called first.
     */
    public boolean injected;

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public Hilt_LayeredSelfExclusionInfoFragment() {
        // Passes this screen's layout resource to BaseFragment.
        super(R.layout.fragment_layered_self_exclusion_info);
        this.injected = false;
        this.componentManagerLock = new Object();
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null. With the flag false this returns null;
        // with it true the cached wrapper is returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Runs at most once; later calls keep the first wrapper and flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attaches first so that super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The generated injector has no members to inject.
            ((LayeredSelfExclusionInfoFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones rather than altering the parent inflater, so only this fragment's views see ContextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean contextMatches = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means this is the first attach, so any activity passes. Otherwise the
        // wrapper's activity must be the one now attaching.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        // Fails with this message when one instance attaches to a second activity.
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The generated injector has no members to inject.
            ((LayeredSelfExclusionInfoFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }
}
