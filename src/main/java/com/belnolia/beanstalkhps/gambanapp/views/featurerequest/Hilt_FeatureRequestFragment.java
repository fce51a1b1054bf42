/*
 * Base for FeatureRequestFragment that passes the fragment_feature_request layout to BaseFragment,
 * lazily builds a fragment-scoped component, and wraps the context so the fragment and its
 * inflated views resolve through it. Both onAttach overloads create the wrapper once and run the
 * one-time injection step. Here that step only casts the component and the fragment, without
 * calling anything on them. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * expose the component to the rest of the fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.featurerequest;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belnolia.beanstalkhps.gambanapp.R;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_FeatureRequestFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager published under componentLock is visible to readers that skip the
     * lock.
     */
    public volatile FragmentComponentManager componentCache;

    public final Object componentLock = new Object();
    public ContextWrapper componentManager;
    public boolean contextFixEnabled;
    public boolean injected = false;

    public Hilt_FeatureRequestFragment() {
        super(R.layout.fragment_feature_request);
    }

    @Override
    public final Object generatedComponent() {
        if (componentCache == null) {
            Object lock = componentLock;
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a FragmentComponentManager.
            synchronized (lock) {
                if (componentCache == null) {
                    componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    public final void createComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached with contextFixEnabled false; otherwise it returns the
        // cached wrapper, building it first if needed.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        } else {
            createComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes the base default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        if (!injected) {
            injected = true;
            // The generated injector has no members to inject.
            FeatureRequestFragment_GeneratedInjector generatedInjector = (FeatureRequestFragment_GeneratedInjector) generatedComponent();
            FeatureRequestFragment fragment = (FeatureRequestFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentManager;
        // Fails with IllegalStateException when the fragment already holds a wrapper for a
        // different activity than the one now attaching.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        createComponentManager();
        if (!injected) {
            injected = true;
            // The generated injector has no members to inject.
            FeatureRequestFragment_GeneratedInjector generatedInjector = (FeatureRequestFragment_GeneratedInjector) generatedComponent();
            FeatureRequestFragment fragment = (FeatureRequestFragment) this;
        }
    }
}
