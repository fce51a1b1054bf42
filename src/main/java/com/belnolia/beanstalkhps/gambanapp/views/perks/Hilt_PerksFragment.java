/*
 * Base for the perks fragment that connects it to Hilt: it maintains a context wrapper bound to
 * the fragment's component, performs a one-time injection step on attach, and routes layout
 * inflation and default view-model creation through Hilt. generatedComponent lazily creates a
 * single FragmentComponentManager using double-checked locking. The constructor fixes the
 * fragment_perks layout. Both onAttach overloads create the wrapper first, and the injected flag
 * limits injection to one run.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_PerksFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initializeComponentContext and reused afterwards; getContext returns it rather
     * than the bare host context.
     */
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix at wrapper creation; when true, getContext returns the
     * wrapper even once the host context is null.
     */
    public boolean componentContextReady;
    /**
     * Volatile so the unlocked test in generatedComponent observes a completely published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Limits the injection step to the first attach, even when both onAttach overloads are
     * invoked.
     */
    public boolean injected = false;

    /**
     * Blocks attaching to a second, different activity: if a wrapper exists and its activity is
     * not the one passed in, checkState fails. A fragment retained past a host change would trip
     * this, since its wrapper still names the old activity.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // the injector declares no members; the casts still check the component and fragment types
            PerksFragment_GeneratedInjector injector = (PerksFragment_GeneratedInjector) generatedComponent();
            PerksFragment fragment = (PerksFragment) this;
            injector.getClass();
        }
    }

    /**
     * Repeats the activity overload's setup without the host check. The injected flag keeps the
     * injection step from running again if both overloads are called.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            PerksFragment_GeneratedInjector injector = (PerksFragment_GeneratedInjector) generatedComponent();
            PerksFragment fragment = (PerksFragment) this;
            injector.getClass();
        }
    }

    /**
     * Sets fragment_perks as the content layout for every subclass.
     */
    public Hilt_PerksFragment() {
        super(R.layout.fragment_perks);
    }

    /**
     * Gives null only when the host context is null and the ready flag is false. Otherwise it
     * ensures the wrapper exists and returns it instead of the host context.
     */
    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Clones the default inflater onto a wrapper bound to this fragment, so views inflated here
     * can reach its component.
     */
    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Does nothing once a wrapper exists, so the first call decides both the wrapper and the ready
     * flag.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The first check avoids the lock once the manager exists. The second, made under the lock,
     * keeps concurrent callers from each creating a manager.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Uses the superclass factory as Hilt's delegate, so this fragment's view models are created
     * through Hilt's fragment factory.
     */
    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
