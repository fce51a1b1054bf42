/*
 * Base for FeedbackFragment that gives BaseFragment the fragment_feedback layout, creates a
 * fragment-scoped component on first request, and hands out a ContextWrapper bound to this
 * fragment through getContext and the layout inflater. Each onAttach overload builds that wrapper
 * if it is missing and runs the injection step once, guarded by the injected flag. The injection
 * step only casts the component and the fragment. The view model factory is wrapped so view models
 * can be resolved from the component.
 */
package com.belnolia.beanstalkhps.gambanapp.views.feedback;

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

public abstract class Hilt_FeedbackFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager set under componentLock is seen by threads that read it without
     * locking.
     */
    public volatile FragmentComponentManager componentCache;

    public final Object componentLock = new Object();
    public ContextWrapper componentManager;
    public boolean contextFixEnabled;
    public boolean injected = false;

    public Hilt_FeedbackFragment() {
        super(R.layout.fragment_feedback);
    }

    @Override
    public final Object generatedComponent() {
        if (componentCache == null) {
            Object lock = componentLock;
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
            // Stores the result of isFragmentGetContextFixDisabled; when it is true, getContext
            // keeps returning the wrapper even after the base context becomes null.
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        } else {
            createComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        if (!injected) {
            // Set first, so the other onAttach overload, or any later attach, does not repeat this
            // step.
            injected = true;
            // The generated injector has no members to inject.
            FeedbackFragment_GeneratedInjector generatedInjector = (FeedbackFragment_GeneratedInjector) generatedComponent();
            FeedbackFragment fragment = (FeedbackFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a wrapper bound to this fragment, so views inflated for it get
        // the component's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentManager;
        // Throws IllegalStateException when a wrapper from an earlier attach points to another
        // activity, for example after a retained fragment is attached to a recreated activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        createComponentManager();
        if (!injected) {
            injected = true;
            // The generated injector has no members to inject.
            FeedbackFragment_GeneratedInjector generatedInjector = (FeedbackFragment_GeneratedInjector) generatedComponent();
            FeedbackFragment fragment = (FeedbackFragment) this;
        }
    }
}
