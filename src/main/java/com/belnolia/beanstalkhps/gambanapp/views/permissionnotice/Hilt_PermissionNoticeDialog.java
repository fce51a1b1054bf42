/*
 * Connects PermissionNoticeDialog to Hilt. A FragmentComponentManager is built on first demand and
 * supplies the component. A context wrapper bound to this fragment backs getContext and layout
 * inflation. On attach, the wrapper must be built before the single component lookup. Neither
 * contextWrapper nor contextChecked is cleared here, so the first attach fixes both.
 */
package com.belnolia.beanstalkhps.gambanapp.views.permissionnotice;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PermissionNoticeDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built at most once under componentLock; volatile so a thread that skips the lock in
     * generatedComponent still sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * True when FragmentGetContextFix reports its flag disabled; getContext then keeps returning
     * the stored wrapper after the host context is gone.
     */
    public boolean contextChecked;
    public ContextWrapper contextWrapper;
    /**
     * Shared by both onAttach overloads so the component lookup runs once even if both fire on one
     * attach.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // The inner test stops two threads that both saw null from each building a manager.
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
        // Before the first attach both tests hold, so null comes back as it would for a detached
        // fragment.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are created through Hilt's fragment factory, which receives super's default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this dialog get a context wrapped around this fragment instead of the
        // bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because no wrapper exists yet; reattaching to a different
        // activity fails the check because the stored wrapper still points at the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Comes after the check, which must see the wrapper left by any earlier attach.
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts check the component and the subclass.
            PermissionNoticeDialog_GeneratedInjector injector = (PermissionNoticeDialog_GeneratedInjector) generatedComponent();
            PermissionNoticeDialog dialog = (PermissionNoticeDialog) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts check the component and the subclass.
            PermissionNoticeDialog_GeneratedInjector injector = (PermissionNoticeDialog_GeneratedInjector) generatedComponent();
            PermissionNoticeDialog dialog = (PermissionNoticeDialog) this;
        }
    }
}
