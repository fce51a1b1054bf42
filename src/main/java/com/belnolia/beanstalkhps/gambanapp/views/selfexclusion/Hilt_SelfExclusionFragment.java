/*
 * Supplies Hilt wiring for the self-exclusion fragment and passes fragment_self_exclusion to
 * BaseFragment as its layout. A FragmentComponentManager is created lazily under a lock, and the
 * Context and LayoutInflater are wrapped around it. ViewModel creation goes through Hilt's default
 * factories. Both onAttach overloads call ensureComponentContext before inject, so the wrapper is
 * always in place before injection runs.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion;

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

public abstract class Hilt_SelfExclusionFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Set once by ensureComponentContext and returned by getContext for the rest of the fragment's
     * life.
     */
    public ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix. When true, getContext no longer returns null after detach
     * and keeps returning the wrapper.
     */
    public boolean contextChecked;

    /**
     * Volatile, as double-checked locking requires, so a half-built manager is never seen by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SelfExclusionFragment() {
        super(R.layout.fragment_self_exclusion);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private FragmentComponentManager componentManager() {
        // Checked twice: outside the lock for speed, and inside it so concurrent callers cannot
        // each build a manager.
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
        // A null host context with the flag false means the fragment is detached, so null is
        // returned.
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
            // Reads super.getContext() because the overridden getContext would recurse into this
            // method.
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
        // Wraps the inflater's context so every view inflated here resolves through this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails with IllegalStateException when reattached to a different activity than the one
        // the fixed wrapper was built for.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    private void inject() {
        // Guards against running twice when both onAttach overloads are called.
        if (!injected) {
            injected = true;
            SelfExclusionFragment_GeneratedInjector injector = (SelfExclusionFragment_GeneratedInjector) generatedComponent();
            SelfExclusionFragment fragment = (SelfExclusionFragment) this;
        }
    }

}
