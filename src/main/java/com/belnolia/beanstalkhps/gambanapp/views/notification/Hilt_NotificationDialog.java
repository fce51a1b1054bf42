package com.belnolia.beanstalkhps.gambanapp.views.notification;

import D5.HiltViewModelFactories;

import E5.FragmentComponentManager;
import E5.FragmentContextWrapper;

import G5.GeneratedComponentManager;

import S1.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.reflect.ContextUtils;

import app.net2.NetUtils;

/**
 * Hilt base for NotificationDialog. onAttach casts this to that class, so any other subclass
 * throws ClassCastException.
 */
public abstract class Hilt_NotificationDialog extends BaseDialogFragment implements GeneratedComponentManager {

    public FragmentContextWrapper componentContext;
    /**
     * Volatile so that the double-checked lock in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    public Hilt_NotificationDialog() {
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContext;
    }


    @Override final public Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void inject() {
        // The wrapper is built only once, so disableGetContextFix comes from the first context
        // alone.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        // Both onAttach overloads may run for one attach, and this flag keeps injection to a
        // single pass.
        if (!injected) {
            injected = true;
            // The injector declares no members; only the component and dialog types are checked.
            NotificationDialog_GeneratedInjector injector = (NotificationDialog_GeneratedInjector) generatedComponent();
            NotificationDialog dialog = (NotificationDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here see a context tied to this dialog.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentContext = this.componentContext;
        // componentContext is never rebuilt, so attaching to a different activity fails here
        // instead of keeping the old one.
        NetUtils.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!injected) {
            injected = true;
            NotificationDialog_GeneratedInjector injector = (NotificationDialog_GeneratedInjector) generatedComponent();
            NotificationDialog dialog = (NotificationDialog) this;
            injector.getClass();
        }
    }
}
