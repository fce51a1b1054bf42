package com.belnolia.beanstalkhps.gambanapp.views.timeandspend;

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

/**
 * Base for TimeAndSpendFragment. It lazily builds its component, hands out n_2 contexts and
 * inflaters, and injects once on attach.
 */
public abstract class Hilt_TimeAndSpendFragment extends BaseFragment implements b {
    public n_2 componentContext;
    public volatile h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injected = false;

    public Hilt_TimeAndSpendFragment() {
        super(2131558525);
    }

    @Override
    public final Object b() {
        // This is double-checked locking. The volatile field lets readers outside the lock see a
        // fully built h_2.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Before attach, with no context flagged ready, this returns null rather than building
        // over a missing context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // This must use super.getContext(), since the overridden getContext() calls this
            // method.
            this.componentContext = new n_2(super.getContext(), this);
            this.contextReady = F_2.q(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The flag guards against both onAttach overloads injecting during the same attach.
        if (!this.injected) {
            this.injected = true;
            // The generated injector declares no members, so only the casts remain.
            TimeAndSpendFragment_GeneratedInjector injector = (TimeAndSpendFragment_GeneratedInjector) b();
            TimeAndSpendFragment fragment = (TimeAndSpendFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get an n_2 built over the parent inflater as their
        // context.
        return layoutInflater.cloneInContext(new n_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        n_2 fragmentContextWrapper = this.componentContext;
        m5.a_2.c(fragmentContextWrapper == null || h_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The generated injector declares no members, so only the casts remain.
            TimeAndSpendFragment_GeneratedInjector injector = (TimeAndSpendFragment_GeneratedInjector) b();
            TimeAndSpendFragment fragment = (TimeAndSpendFragment) this;
            injector.getClass();
        }
    }
}
