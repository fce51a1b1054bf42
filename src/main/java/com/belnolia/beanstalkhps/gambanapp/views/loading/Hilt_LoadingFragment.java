package com.belnolia.beanstalkhps.gambanapp.views.loading;

import D5.d_2;

import E5.h_2;
import E5.n_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.reflect.F_2;

import app.net2.a_2;

import ui.BaseFragment;

/**
 * Base for LoadingFragment. Every lifecycle override here is final, so subclasses cannot change
 * how the context and component are set up.
 */
public abstract class Hilt_LoadingFragment extends BaseFragment implements G5.b {
    /**
     * Volatile so that the unsynchronized first check in b() only sees a fully constructed
     * manager.
     */
    public volatile h_2 componentManager;
    public final Object componentManagerLock;
    public n_2 contextWrapper;
    public boolean disableContextWrapper;
    public boolean injected;

    public Hilt_LoadingFragment() {
        super(2131558495);
        // A final, private-purpose lock, so b() never synchronizes on the fragment itself.
        componentManagerLock = new Object();
        injected = false;
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new h_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and the wrapper is not disabled. In
        // every other case the cached wrapper is returned.
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Runs only once. disableContextWrapper is taken from the first context seen and is never
        // refreshed afterwards.
        if (contextWrapper == null) {
            contextWrapper = new n_2(super.getContext(), this);
            disableContextWrapper = F_2.q(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads can run for a single attach. The flag lets only the first of
        // them create the component.
        if (!injected) {
            injected = true;
            // This fragment has no members to inject; only the component is created.
            LoadingFragment_GeneratedInjector injector = (LoadingFragment_GeneratedInjector) b();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new wrapper instead of reusing contextWrapper.
        return inflater.cloneInContext(new n_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This check comes before initContextWrapper, so the first attach passes while the wrapper
        // is still null. A later attach whose wrapper does not map to this activity fails it.
        a_2.c(
                contextWrapper == null || h_2.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();

        if (!injected) {
            injected = true;
            // This fragment has no members to inject; only the component is created.
            LoadingFragment_GeneratedInjector injector = (LoadingFragment_GeneratedInjector) b();
        }
    }
}
