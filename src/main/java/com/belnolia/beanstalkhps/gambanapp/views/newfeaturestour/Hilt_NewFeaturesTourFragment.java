/*
 * Adds Hilt fragment support to a BaseFragment built with the fragment_new_features_tour layout.
 * Each onAttach overload makes sure the host context is wrapped, and the first attach alone
 * requests the component from generatedComponent(), which builds a FragmentComponentManager lazily
 * behind a private lock. getContext() returns the wrapper and onGetLayoutInflater() binds
 * inflation to a fresh wrapper. getDefaultViewModelProviderFactory() sends view model creation
 * through Hilt's fragment factory. The fields componentManager, contextWrapper,
 * disableContextWrapper and injected carry this state between the calls.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import base.BaseFragment;

public abstract class Hilt_NewFeaturesTourFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unsynchronized first check in generatedComponent() only sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Created by initContextWrapper and kept while set; getContext() returns it instead of the
     * plain host context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Assigned only after the wrapper, so a true value implies a wrapper exists for getContext()
     * to return.
     */
    public boolean disableContextWrapper;
    /**
     * Shared by both onAttach overloads so the component is asked for only once per instance.
     */
    public boolean injected;

    public Hilt_NewFeaturesTourFragment() {
        super(R.layout.fragment_new_features_tour);
        // A final lock, so generatedComponent() never synchronizes on the fragment itself.
        componentManagerLock = new Object();
        injected = false;
    }

    // Lazily creates the component manager with double-checked locking.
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

    @Override
    public final Context getContext() {
        // Example: before attach both the host context and the flag are unset, so this returns
        // null rather than building a wrapper around null.
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        // Usually a no-op once attached; it covers getContext() being reached before either
        // onAttach.
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory gets the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The null check limits wrapper creation to the first call, so the first host context is
        // the one kept.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Calls super first so the base context is available when initContextWrapper reads it.
        super.onAttach(context);
        initContextWrapper();
        // The flag is set before the component request, so reentry from the other overload or a
        // later attach skips it.
        if (!injected) {
            injected = true;
            // This fragment has no members to inject; only the component is created.
            NewFeaturesTourFragment_GeneratedInjector injector = (NewFeaturesTourFragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's own context anew and returns a clone of the inflater
        // bound to that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if an existing wrapper resolves to a different activity, as
        // when one instance is re-attached to a new host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check so the first attach, with no wrapper yet, passes it and then builds
        // one from this activity.
        initContextWrapper();
        if (!injected) {
            injected = true;
            // This fragment has no members to inject; only the component is created.
            NewFeaturesTourFragment_GeneratedInjector injector = (NewFeaturesTourFragment_GeneratedInjector) generatedComponent();
        }
    }
}
