package com.belnolia.beanstalkhps.gambanapp.views.perks;

import D5.d_2;

import E5.h_2;
import E5.n_2;

import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.reflect.F_2;

/**
 * Builds a component context and a component manager for the dialog, each at most once per
 * instance.
 */
public abstract class Hilt_PerksFilterDialog extends BaseDialogFragment implements G5.b {
    public n_2 componentContext;
    public boolean componentContextReady;
    public volatile h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * androidx onAttach(Context) calls this overload for activity hosts; injected keeps the cast
     * block to one run per instance.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        n_2 contextWrapper = this.componentContext;
        // Runs before initializeComponentContext, so a first attach, with componentContext still
        // null, always passes.
        if (contextWrapper != null && h_2.c(contextWrapper) != activity) {
            sameContext = false;
        }
        m5.a_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // the injector declares no members; the casts still check the component and dialog types
            PerksFilterDialog_GeneratedInjector injector = (PerksFilterDialog_GeneratedInjector) b();
            PerksFilterDialog dialog = (PerksFilterDialog) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            PerksFilterDialog_GeneratedInjector injector = (PerksFilterDialog_GeneratedInjector) b();
            PerksFilterDialog dialog = (PerksFilterDialog) this;
            injector.getClass();
        }
    }

    /**
     * Null before attach unless componentContextReady is set; after detach, the earlier wrapper
     * comes back only when it is.
     */
    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new n_2(onGetLayoutInflater, this));
    }

    /**
     * Built once; later attaches keep this wrapper and its componentContextReady value.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new n_2(super.getContext(), this);
            this.componentContextReady = F_2.q(super.getContext());
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking; volatile makes the manager built under the lock visible to
        // threads that skip it.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
