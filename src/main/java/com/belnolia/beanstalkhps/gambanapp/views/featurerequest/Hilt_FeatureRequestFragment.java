package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

import D5.d_2;

import E5.h_2;
import E5.n_2;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belnolia.beanstalkhps.gambanapp.R;

import app.reflect.F_2;

public abstract class Hilt_FeatureRequestFragment extends BaseFragment implements G5.b {
    public volatile h_2 componentCache;

    public final Object componentLock = new Object();
    public n_2 componentManager;
    public boolean contextFixEnabled;
    public boolean injected = false;

    public Hilt_FeatureRequestFragment() {
        // The layout id is fixed at construction, so every instance uses the same layout.
        super(R.layout.fragment_feature_request);
    }

    @Override
    public final Object b() {
        // Double-checked locking: volatile makes the unlocked read safe, and the inner check stops
        // two threads from each building the holder.
        if (componentCache == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (componentCache == null) {
                    componentCache = new h_2(this);
                }
            }
        }
        return componentCache.b();
    }

    public final void createComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new n_2(context, this);
            contextFixEnabled = F_2.q(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null before attach unless contextFixEnabled was set. Once attached, callers get the
        // wrapper rather than the base context.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        } else {
            createComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        // The flag keeps this to one run per instance. The cast still runs and builds the
        // component, so a component of the wrong type fails here with ClassCastException.
        if (!injected) {
            injected = true;
            // The generated injector has no members to inject.
            FeatureRequestFragment_GeneratedInjector generatedInjector = (FeatureRequestFragment_GeneratedInjector) b();
            FeatureRequestFragment fragment = (FeatureRequestFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // cloneInContext returns a new inflater, so the one from the base class is left unchanged.
        return inflater.cloneInContext(new n_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        n_2 wrapper = componentManager;
        // A null wrapper means this is the first attach and no earlier host exists to compare
        // against.
        m5.a_2.c(
                wrapper == null || h_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        // This runs after the check, so on a first attach the wrapper is built from the new host's
        // context.
        createComponentManager();
        if (!injected) {
            injected = true;
            // The generated injector has no members to inject.
            FeatureRequestFragment_GeneratedInjector generatedInjector = (FeatureRequestFragment_GeneratedInjector) b();
            FeatureRequestFragment fragment = (FeatureRequestFragment) this;
        }
    }
}
