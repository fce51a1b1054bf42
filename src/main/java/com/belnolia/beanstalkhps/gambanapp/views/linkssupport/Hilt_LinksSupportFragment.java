package com.belnolia.beanstalkhps.gambanapp.views.linkssupport;

import D5.d_2;

import E5.h_2;
import E5.n_2;

import G5.b;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.reflect.F_2;

import app.net2.a_2;

public abstract class Hilt_LinksSupportFragment extends BaseFragment implements b {
    public n_2 contextWrapper;
    /**
     * volatile so callers that skip the lock in b() see a fully built instance.
     */
    public volatile h_2 componentManager;
    public final Object componentManagerLock;
    public boolean disableGetContextFix;
    public boolean injected;

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    public Hilt_LinksSupportFragment() {
        super(2131558494);
        this.injected = false;
        this.componentManagerLock = new Object();
    }

    @Override
    public final Context getContext() {
        // Null while detached unless disableGetContextFix is set, in which case the wrapper is
        // returned anyway.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Runs once: disableGetContextFix comes from the first context and is never recomputed.
        if (this.contextWrapper == null) {
            this.contextWrapper = new n_2(super.getContext(), this);
            this.disableGetContextFix = F_2.q(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads may run for one attach; this flag keeps the injector cast to
        // once.
        if (!this.injected) {
            this.injected = true;
            // The generated injector has no members to inject.
            ((LinksSupportFragment_GeneratedInjector) b()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones rather than altering the parent inflater, so only this fragment's views see n_2.
        return onGetLayoutInflater.cloneInContext(new n_2(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean contextMatches = true;
        super.onAttach(activity);
        n_2 contextWrapper = this.contextWrapper;
        // Mismatch only if a wrapper from an earlier attach belongs to another activity.
        if (contextWrapper != null && h_2.c(contextWrapper) != activity) {
            contextMatches = false;
        }
        a_2.c(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The generated injector has no members to inject.
            ((LinksSupportFragment_GeneratedInjector) b()).getClass();
        }
    }
}
