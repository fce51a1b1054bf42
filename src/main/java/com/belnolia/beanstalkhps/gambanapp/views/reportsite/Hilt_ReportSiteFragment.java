/*
 * Base class for the report site screen that ties a fragment to a Hilt fragment component. On
 * attach, it builds a context wrapper once and then the component, which it reaches through
 * generatedComponent. getContext, the layout inflater and the default view model factory all go
 * through this same wrapper and component. The wrapper can only be built from a non-null
 * superclass context, so each onAttach overload calls ensureComponentManager right after the
 * superclass attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportsite;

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

public abstract class Hilt_ReportSiteFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Wrapper handed out by getContext. It stays null until ensureComponentManager first runs and
     * is then kept for as long as the fragment lives.
     */
    public ContextWrapper componentManager;

    /**
     * Holds the FragmentGetContextFix flag read when the wrapper is built. When it is true,
     * getContext keeps returning the wrapper even after the superclass context is gone.
     */
    public boolean contextReady;

    /**
     * Set on the first attach so the component lookup runs only once, even if both onAttach
     * overloads are called.
     */
    public boolean injected = false;

    public final Object componentLock = new Object();

    /**
     * Volatile so that a thread passing the first null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager generatedComponent;

    public Hilt_ReportSiteFragment() {
        // layout resource of the report site screen
        super(R.layout.fragment_report_site);
    }

    /**
     * Creates the manager at most once under componentLock. The second null check stops two
     * threads that both saw null from each building one.
     */
    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    /**
     * Returns null before attach, and after detach unless contextReady is set. Otherwise callers
     * get the component wrapper, not the raw superclass context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    /**
     * Later calls do nothing once the wrapper exists, so the flag is read only once.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // The injector has no members; the component is only created and its type checked.
            ReportSiteFragment_GeneratedInjector injector = (ReportSiteFragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException when a wrapper already exists for a different activity than
        // the one now attaching. A first attach passes because the wrapper is still null.
        Preconditions.checkState(componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // The injector has no members; the component is only created and its type checked.
            ReportSiteFragment_GeneratedInjector injector = (ReportSiteFragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a Hilt wrapper so that views inflated by this fragment
        // resolve against its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models come from the component, while the
        // default factory remains the fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
