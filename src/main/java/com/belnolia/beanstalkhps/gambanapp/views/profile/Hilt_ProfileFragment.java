/*
 * Links ProfileFragment to Hilt on top of a BaseFragment given its layout. The component comes
 * from a FragmentComponentManager made lazily and at most once. getContext and the layout inflater
 * both hand out one context wrapper built from the host context and this fragment. Either onAttach
 * overload sets up that wrapper first and then performs the component lookup once. The wrapper is
 * kept across later attaches.
 */
package com.belnolia.beanstalkhps.gambanapp.views.profile;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ProfileFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds FragmentGetContextFix's answer: when its flag is disabled this is true and getContext
     * returns the stored wrapper even with no host context.
     */
    public boolean contextChecked;
    public ContextWrapper contextWrapper;
    /**
     * Set on the first attach through either overload, so later attaches skip the component
     * lookup.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    public Hilt_ProfileFragment() {
        super(R.layout.fragment_profile); // layout resource id
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // The check is repeated inside the lock because another thread may have created the
        // manager while this one waited.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only for a fragment without host context whose contextChecked is false,
        // such as one never attached.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps super's default factory for creating this fragment's view
        // models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts check the component and the subclass.
            ProfileFragment_GeneratedInjector injector = (ProfileFragment_GeneratedInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a context wrapped around this fragment, not the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to the same activity passes; a different activity fails, since the wrapper
        // kept from before still refers to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts check the component and the subclass.
            ProfileFragment_GeneratedInjector injector = (ProfileFragment_GeneratedInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
        }
    }
}
