/*
 * Connects the new-update fragment to Hilt. A lazily built FragmentComponentManager supplies the
 * component. The host context is wrapped once, so getContext and the layout inflater both hand out
 * the component-aware context. The default ViewModel factory is routed through Hilt. Each onAttach
 * overload builds the wrapper, then runs a one-time block that casts the component to the injector
 * interface.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newupdate;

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

public abstract class Hilt_NewUpdateFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Set by whichever onAttach overload runs first, so the injection block runs once per
     * instance.
     */
    public boolean injected = false;

    public Hilt_NewUpdateFragment() {
        super(R.layout.fragment_new_update);
    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and the flag is still false, so null is
        // returned; when the flag is true, a null base context falls through to the earlier
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContext;
    }


    @Override final public Object generatedComponent() {
        // Double-checked locking on the volatile field, so only one manager is ever created.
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
        // Runs only while no wrapper exists, so the flag is read once and a later base context is
        // never rewrapped.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            // The injector declares no members; only the component and fragment types are checked.
            NewUpdateFragment_GeneratedInjector injector = (NewUpdateFragment_GeneratedInjector) generatedComponent();
            NewUpdateFragment fragment = (NewUpdateFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see a context wrapped for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A first attach passes because no wrapper exists yet; a later attach to a different
        // activity fails with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!injected) {
            injected = true;
            NewUpdateFragment_GeneratedInjector injector = (NewUpdateFragment_GeneratedInjector) generatedComponent();
            NewUpdateFragment fragment = (NewUpdateFragment) this;
            injector.getClass();
        }
    }
}
