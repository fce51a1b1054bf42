/*
 * Base for WebViewFragment that passes its layout to BaseFragment and adds Hilt support: a
 * component built on demand, a context wrapper and Hilt's view model factory. The wrapper is
 * created once by ensureComponentContext and then served by getContext and the cloned layout
 * inflater. The injected flag lets only the first onAttach overload to run fetch the component;
 * the Activity overload also checks the fragment is not reattached to another activity.
 */
package com.belnolia.beanstalkhps.gambanapp.views.webview;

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

public abstract class Hilt_WebViewFragment
        extends BaseFragment
        implements GeneratedComponentManager {

    /**
     * Null until ensureComponentContext first runs; its non-null value tells onAttach(Activity)
     * that a host context was seen before.
     */
    public ContextWrapper componentContext;

    public boolean needsContextFix;

    /**
     * Created inside generatedComponent only; volatile makes the lock-free first check see a
     * complete object.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_WebViewFragment() {
        super(R.layout.fragment_webview);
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
            // super.getContext() is used because this class's getContext calls back into this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Short-circuits to null without a host context unless the flag asks to keep serving the
        // old wrapper.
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
            WebViewFragment_GeneratedInjector injector = (WebViewFragment_GeneratedInjector) generatedComponent();
            WebViewFragment fragment = (WebViewFragment) this;
            // Only dereferences the component, so a null component fails here with
            // NullPointerException.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater anew rather than reusing componentContext.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Example: first attach to activity A passes with a null wrapper; reattaching the same
        // instance to activity B fails because findActivity returns A.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            WebViewFragment_GeneratedInjector injector = (WebViewFragment_GeneratedInjector) generatedComponent();
            WebViewFragment fragment = (WebViewFragment) this;
            injector.getClass();
        }
    }
}
