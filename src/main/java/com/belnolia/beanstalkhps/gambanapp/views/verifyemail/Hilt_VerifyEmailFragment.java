/*
 * Base for VerifyEmailFragment that supplies its layout resource, a lazily created Hilt fragment
 * component and a context wrapper shared by getContext and layout inflation.
 * ensureComponentContext builds the wrapper on first need; onAttach then pulls the component, with
 * injected limiting this to one pass. getDefaultViewModelProviderFactory returns Hilt's fragment
 * factory built over the inherited one.
 */
package com.belnolia.beanstalkhps.gambanapp.views.verifyemail;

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

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_VerifyEmailFragment
        extends BaseFragment
        implements GeneratedComponentManager {

    public ContextWrapper componentContext;

    public boolean needsContextFix;

    public volatile FragmentComponentManager componentManager;

    /**
     * Guards only the first creation of componentManager; reads after that take no lock.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads, so injection runs at most once per instance.
     */
    public boolean injected = false;

    public Hilt_VerifyEmailFragment() {
        super(R.layout.fragment_verify_email);
    }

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

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only alongside the first wrapper, so the flag stays fixed for this instance
            // afterwards.
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is still false, so with no host context the result is
        // null.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Cast fails with ClassCastException if the component does not implement
            // VerifyEmailFragment_GeneratedInjector.
            VerifyEmailFragment_GeneratedInjector injector =
                    (VerifyEmailFragment_GeneratedInjector) generatedComponent();
            VerifyEmailFragment fragment = (VerifyEmailFragment) this;
            // Dereferences the component, throwing NullPointerException if generatedComponent
            // returned null.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the clone receive the wrapper as their context instead of the
        // original inflater's.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Guards against reuse: a stored wrapper must belong to the activity now attaching, else
        // checkState fails.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            VerifyEmailFragment_GeneratedInjector injector =
                    (VerifyEmailFragment_GeneratedInjector) generatedComponent();
            VerifyEmailFragment fragment = (VerifyEmailFragment) this;
            injector.getClass();
        }
    }
}
