/*
 * Connects the time-and-spend fragment to Hilt and keeps its per-instance state in five public
 * fields. Whichever onAttach overload runs first builds the wrapped context and takes the single
 * injection step. The Activity overload first checks that the fragment is not moving to another
 * activity. getContext withholds the wrapper until the base fragment has a context, unless
 * contextReady was set when the wrapper was built. The default ViewModel factory is handed to
 * Hilt's DefaultViewModelFactories.
 */
package com.belnolia.beanstalkhps.gambanapp.views.timeandspend;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base for TimeAndSpendFragment. It lazily builds its component, hands out FragmentContextWrapper contexts and
 * inflaters, and injects once on attach.
 */
public abstract class Hilt_TimeAndSpendFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapped context that getContext returns. It is null until initializeComponentContext first
     * runs and is never replaced after that.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor that guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Copied from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is built.
     * When true, getContext keeps returning the wrapper even after the base fragment's context is
     * null.
     */
    public boolean contextReady;
    /**
     * Limits injection to one run per instance, whichever onAttach overload reaches it first.
     */
    public boolean injected = false;

    public Hilt_TimeAndSpendFragment() {
        super(R.layout.fragment_time_and_spend);
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field lets readers outside the lock see a
        // fully built FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag unset, as before the first attach, this returns null
        // rather than building a wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        // Creates the wrapper on demand when the base fragment has a context but no wrapper exists
        // yet.
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base fragment's default factory is passed to Hilt as the delegate it wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The body runs only once, so later calls, including the one in each onAttach, keep the
        // first wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same base context the wrapper was just built over.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after the base attach, so the wrapper is built over the context from that attach
        // when none exists yet.
        initializeComponentContext();
        if (!this.injected) {
            // The flag is set before the component is fetched, so the other onAttach overload
            // skips this block.
            this.injected = true;
            // The generated injector declares no members, so only the casts remain.
            TimeAndSpendFragment_GeneratedInjector injector = (TimeAndSpendFragment_GeneratedInjector) generatedComponent();
            // Every concrete instance of this abstract base must be a TimeAndSpendFragment; any
            // other subclass fails here with ClassCastException.
            TimeAndSpendFragment fragment = (TimeAndSpendFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get an FragmentContextWrapper built over the parent inflater as their
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is read before initializeComponentContext, so it is null on the first attach or
        // holds the wrapper from an earlier one.
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // Example: a fragment first attached to activity A and later to activity B fails this
        // check. Reattaching to A, or a first attach with no wrapper, passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The generated injector declares no members, so only the casts remain.
            TimeAndSpendFragment_GeneratedInjector injector = (TimeAndSpendFragment_GeneratedInjector) generatedComponent();
            TimeAndSpendFragment fragment = (TimeAndSpendFragment) this;
            injector.getClass();
        }
    }
}
