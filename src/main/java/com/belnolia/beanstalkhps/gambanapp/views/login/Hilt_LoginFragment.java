/*
 * Adds Hilt fragment support and member injection to a BaseFragment built with the fragment_login
 * layout. On attach the host context is wrapped once. On the first attach only, the component from
 * generatedComponent() is cast to LoginFragment_GeneratedInjector and asked to inject this
 * instance as a LoginFragment, so the runtime class must be LoginFragment or a subclass.
 * getContext() and onGetLayoutInflater() hand out wrapped contexts, and
 * getDefaultViewModelProviderFactory() sends view model creation through Hilt's fragment factory.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login;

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

public abstract class Hilt_LoginFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unsynchronized first check in generatedComponent() only sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Built by initContextWrapper from the host context; getContext() returns it in place of the
     * plain context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Only written right after the wrapper is assigned, so it can be true only once a wrapper
     * exists.
     */
    public boolean disableContextWrapper;
    /**
     * Set before the injection call, so a nested or repeated onAttach from either overload skips
     * it.
     */
    public boolean injected;

    public Hilt_LoginFragment() {
        super(R.layout.fragment_login);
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
        // Example: after detach super.getContext() is null; with the flag false this returns null,
        // and with it true it returns the wrapper from the last attach.
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Runs only while no wrapper exists, so the wrapper keeps the context of the first
            // attach.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Calls super first so the base context exists before the wrapper is built from it.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((LoginFragment_GeneratedInjector) generatedComponent()).injectLoginFragment(((LoginFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around the inflater's own context on every call, and returns a
        // clone of the inflater bound to that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException if an existing wrapper resolves to another activity,
        // meaning this instance was kept across a change of host.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Placed after the check, so the first attach, with no wrapper yet, passes it and then
        // builds one from this activity's context.
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((LoginFragment_GeneratedInjector) generatedComponent()).injectLoginFragment(((LoginFragment) this));
        }
    }
}
