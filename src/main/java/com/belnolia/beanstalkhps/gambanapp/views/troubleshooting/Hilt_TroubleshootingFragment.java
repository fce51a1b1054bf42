/*
 * Connects the troubleshooting fragment to Hilt through five public per-instance fields. The first
 * onAttach call, of either overload, creates the wrapped context and performs the one-time
 * injection step. The Activity overload first rejects a move to a different activity. getContext
 * stays null until the base fragment has a context, unless contextReady was set when the wrapper
 * was created. View-inflation contexts and the default ViewModel factory also pass through Hilt's
 * FragmentComponentManager and DefaultViewModelFactories.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting;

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
 * Base for TroubleshootingFragment. It lazily builds its component, hands out FragmentContextWrapper contexts and
 * inflaters, and injects once on attach.
 */
public abstract class Hilt_TroubleshootingFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper returned by getContext. It stays null until initializeComponentContext first runs
     * and is kept for the rest of the instance's life.
     */
    public ContextWrapper componentContext;
    /**
     * Built on the first generatedComponent call and reused by every later call.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only to serialize creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Copy of FragmentGetContextFix.isFragmentGetContextFixDisabled taken when the wrapper is
     * created. When true, getContext still returns the wrapper after the base context becomes
     * null.
     */
    public boolean contextReady;
    /**
     * Makes sure the injection block runs at most once per instance, across both onAttach
     * overloads.
     */
    public boolean injected = false;

    public Hilt_TroubleshootingFragment() {
        super(R.layout.fragment_troubleshooting);
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. componentManager is volatile, so readers outside the
        // lock never see a half-built FragmentComponentManager.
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
        // Before the first attach both conditions hold, so this returns null instead of building a
        // wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        // Builds the wrapper lazily when the base fragment already has a context but none was
        // created.
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the base fragment's default factory to wrap as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The null check makes this idempotent, so repeated calls from getContext and both
        // onAttach overloads keep the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the same base context that the wrapper wraps.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Called after the base attach, so a first-time wrapper uses the context from this attach.
        initializeComponentContext();
        if (!this.injected) {
            // Set before fetching the component, so a later call of the other overload skips
            // injection.
            this.injected = true;
            // The generated injector declares no members, so only the casts remain.
            TroubleshootingFragment_GeneratedInjector injector = (TroubleshootingFragment_GeneratedInjector) generatedComponent();
            // Concrete instances of this abstract base must be TroubleshootingFragment; any other
            // subclass throws ClassCastException here.
            TroubleshootingFragment fragment = (TroubleshootingFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a wrapper built over the parent inflater as their
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initializeComponentContext, so it is null on the first attach and
        // otherwise holds the wrapper from the earlier attach.
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // This holds on first attach, when there is no context yet, or when FragmentComponentManager.findActivity of the existing
        // one is this same activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The generated injector declares no members, so only the casts remain.
            TroubleshootingFragment_GeneratedInjector injector = (TroubleshootingFragment_GeneratedInjector) generatedComponent();
            TroubleshootingFragment fragment = (TroubleshootingFragment) this;
            injector.getClass();
        }
    }
}
