/*
 * Base for DownloadUpdateDialog that lazily builds a fragment-scoped component, wraps the
 * fragment's context in a ContextWrapper tied to it, and injects the dialog once on attach. Either
 * onAttach overload builds the wrapper and calls injectDownloadUpdateDialog, and getContext and
 * onGetLayoutInflater hand out that wrapper so views and lookups see the component. The injected
 * and componentManager fields are shared state that turn repeat attaches into no-ops.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_DownloadUpdateDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager set under componentLock is seen by threads that read it without
     * taking the lock.
     */
    public volatile FragmentComponentManager componentCache;

    public final Object componentLock = new Object();
    public ContextWrapper componentManager;
    public boolean contextFixEnabled;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked both outside and inside the lock, so the lock is skipped once the manager exists
        // and two racing threads still build only one FragmentComponentManager.
        if (componentCache == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (componentCache == null) {
                    componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    public final void createComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // Holds the result of isFragmentGetContextFixDisabled despite its name; when true,
            // getContext keeps returning the wrapper after the fragment detaches.
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        } else {
            createComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        if (!injected) {
            // Set before injecting, so a later attach, including the other onAttach overload
            // running in the same attach, skips injection.
            injected = true;
            ((DownloadUpdateDialog_GeneratedInjector) generatedComponent()).injectDownloadUpdateDialog((DownloadUpdateDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentManager;
        // Throws IllegalStateException if a wrapper already exists for a different activity, for
        // example when a retained dialog is attached again to a recreated activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        createComponentManager();
        if (!injected) {
            injected = true;
            ((DownloadUpdateDialog_GeneratedInjector) generatedComponent()).injectDownloadUpdateDialog((DownloadUpdateDialog) this);
        }
    }
}
