package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate;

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

public abstract class Hilt_DownloadUpdateDialog extends BaseDialogFragment implements G5.b {
    public volatile h_2 componentCache;

    public final Object componentLock = new Object();
    public n_2 componentManager;
    public boolean contextFixEnabled;
    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check inside the lock stops two threads each creating one.
        if (componentCache == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (componentCache == null) {
                    componentCache = new h_2(this);
                }
            }
        }
        return componentCache.b();
    }

    public final void createComponentManager() {
        // Runs only once. Later calls keep the first wrapper and the first flag value even if the
        // base context changes.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new n_2(context, this);
            contextFixEnabled = F_2.q(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextFixEnabled was set. Otherwise callers get
        // the wrapper, never the raw base context.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        } else {
            createComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        // The flag keeps injection to at most one run, even when both onAttach overloads fire for
        // the same attach.
        if (!injected) {
            injected = true;
            ((DownloadUpdateDialog_GeneratedInjector) b()).injectDownloadUpdateDialog((DownloadUpdateDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new n_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        n_2 wrapper = componentManager;
        m5.a_2.c(
                wrapper == null || h_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        createComponentManager();
        if (!injected) {
            injected = true;
            ((DownloadUpdateDialog_GeneratedInjector) b()).injectDownloadUpdateDialog((DownloadUpdateDialog) this);
        }
    }
}
