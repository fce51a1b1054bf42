/*
 * Supplies BelnoliaUnavailableDialog with a lazily built Hilt fragment component, a wrapped
 * context and a Hilt-aware default view model factory. Either onAttach overload wraps the host
 * context once through ensureComponentContext, then fetches the component, with injected keeping
 * that step to one run. getContext and onGetLayoutInflater expose the wrapper instead of the raw
 * context.
 */
package com.belnolia.beanstalkhps.gambanapp.views.unavailable;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Only BelnoliaUnavailableDialog may extend this, since onAttach casts this to it.
 */
public abstract class Hilt_BelnoliaUnavailableDialog
        extends BaseDialogFragment
        implements GeneratedComponentManager {

    public ContextWrapper componentContext;

    /**
     * True when FragmentGetContextFix reports the fix disabled; getContext then returns the cached
     * wrapper even after super.getContext() turns null.
     */
    public boolean needsContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked under componentManagerLock with a volatile field, so concurrent callers
        // share one FragmentComponentManager.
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
        // Built at most once; later attaches reuse this first wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: detached with needsContextFix false gives null; with it true, the previously
        // built wrapper is returned.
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
            // Set before the component is fetched, so whichever overload runs second skips this
            // block.
            injected = true;
            BelnoliaUnavailableDialog_GeneratedInjector injector =
                    (BelnoliaUnavailableDialog_GeneratedInjector) generatedComponent();
            BelnoliaUnavailableDialog dialog = (BelnoliaUnavailableDialog) this;
            // getClass() dereferences the component, so a null one throws NullPointerException
            // here.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment rather than the plain
        // inflater context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes when nothing is wrapped yet or the wrapper's activity is this same one; otherwise
        // checkState fails with the message below.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            BelnoliaUnavailableDialog_GeneratedInjector injector =
                    (BelnoliaUnavailableDialog_GeneratedInjector) generatedComponent();
            BelnoliaUnavailableDialog dialog = (BelnoliaUnavailableDialog) this;
            injector.getClass();
        }
    }
}
