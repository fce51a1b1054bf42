/*
 * Connects PersonalisationFragment to Hilt around a BaseFragment built with its layout. A
 * FragmentComponentManager is created on first demand. A context wrapper bound to this fragment
 * backs getContext and layout inflation. Each onAttach overload builds the wrapper before the
 * single component lookup. Neither contextWrapper nor contextChecked is cleared here, so the
 * values from the first attach persist.
 */
package com.belnolia.beanstalkhps.gambanapp.views.personalisation;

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

public abstract class Hilt_PersonalisationFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created at most once under componentLock; volatile makes the finished manager visible to
     * threads that read it without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken from FragmentGetContextFix: true when its flag is disabled, which lets getContext keep
     * returning the old wrapper once the host context is null.
     */
    public boolean contextChecked;
    public ContextWrapper contextWrapper;
    /**
     * Guards the component lookup so it runs once per instance even when both onAttach overloads
     * fire.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    public Hilt_PersonalisationFragment() {
        super(R.layout.fragment_personalisation); // layout resource id
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked: the outer test avoids the lock once a manager exists, the inner one
        // keeps two racing threads from each building a manager.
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
        // Null only while there is no host context and contextChecked is false, for example before
        // the first attach.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are made through Hilt's fragment factory, which is handed super's default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Runs only while no wrapper exists, so the wrapper and contextChecked are both set by the
        // first call.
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
            PersonalisationFragment_GeneratedInjector injector = (PersonalisationFragment_GeneratedInjector) generatedComponent();
            PersonalisationFragment fragment = (PersonalisationFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper around this fragment, so views inflated for it see a context
        // tied to the fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or the wrapper still points at this activity; a
        // different activity fails the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts check the component and the subclass.
            PersonalisationFragment_GeneratedInjector injector = (PersonalisationFragment_GeneratedInjector) generatedComponent();
            PersonalisationFragment fragment = (PersonalisationFragment) this;
        }
    }
}
