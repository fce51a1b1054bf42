/*
 * Joins ProgressFragment to Hilt over a BaseFragment constructed with its layout. A lazily made
 * FragmentComponentManager yields the component. A wrapper around the host context and this
 * fragment is returned by getContext and used to clone the layout inflater. Attach has to create
 * the wrapper before looking up the component, and that lookup happens once. The wrapper and
 * contextChecked stay as the first attach left them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress;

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

public abstract class Hilt_ProgressFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Made at most once under componentLock; volatile so threads reading it without the lock see a
     * complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * True when FragmentGetContextFix says its flag is disabled, in which case getContext keeps
     * giving back the wrapper after the host context becomes null.
     */
    public boolean contextChecked;
    public ContextWrapper contextWrapper;
    /**
     * One flag for both onAttach overloads, so the lookup is not repeated when both run.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    public Hilt_ProgressFragment() {
        super(R.layout.fragment_progress); // layout resource id
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // Outer test skips locking once set; inner test prevents a second manager when two threads
        // race past the first.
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
        // For example, before any attach super returns null and contextChecked is still false, so
        // null comes back.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Creates view models via Hilt's fragment factory, passing it super's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Only the first call with no wrapper runs this, so both fields keep the values from
            // that call.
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
            ProgressFragment_GeneratedInjector injector = (ProgressFragment_GeneratedInjector) generatedComponent();
            ProgressFragment fragment = (ProgressFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // No stored wrapper or one tied to this same activity passes; any other activity fails the
        // state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts check the component and the subclass.
            ProgressFragment_GeneratedInjector injector = (ProgressFragment_GeneratedInjector) generatedComponent();
            ProgressFragment fragment = (ProgressFragment) this;
        }
    }
}
