/*
 * Base class for the social-registration fragment that inflates fragment_register_social and
 * connects it to a Hilt fragment component. generatedComponent() builds the component manager
 * lazily under a lock. createComponentManager builds a context wrapper once, and getContext and
 * both onAttach overloads reuse it. onGetLayoutInflater clones the inflater onto a component
 * wrapper, and getDefaultViewModelProviderFactory sends view model creation through Hilt's
 * fragment factory. The injected flag lets only the first onAttach overload to run perform the
 * component lookup.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RegisterSocialFragment extends BaseFragment implements GeneratedComponentManager<Object> {
	/**
	 * Volatile for double-checked locking, so a manager published inside the lock is fully visible
	 * to readers outside it.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;

	public Hilt_RegisterSocialFragment() {
		super(R.layout.fragment_register_social);
	}

	@Override
	public final Object generatedComponent() {
		if (this.componentManager == null) {
			synchronized (this.componentManagerLock)  {
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	public ContextWrapper componentContext;
	/**
	 * Set from the FragmentGetContextFix flag. When true, getContext keeps returning the wrapper
	 * even if the base fragment's context is null.
	 */
	public boolean contextReady;

	@Override
	public final Context getContext() {
		// With no base context and the flag off, this returns null. Otherwise it returns the
		// cached wrapper, building it first if absent.
		if (super.getContext() == null && !contextReady) {
			return null;
		}
		createComponentManager();
		return componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return
			DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void createComponentManager() {
		// Only the first call creates the wrapper. Later calls reuse it, binding it to the first
		// context observed.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		createComponentManager();
		// One attach can trigger both onAttach overloads. This flag keeps the component lookup to
		// a single pass.
		if (!injected) {
			injected = true;
			// The generated injector declares no members for this fragment.
			RegisterSocialFragment_GeneratedInjector injector = (RegisterSocialFragment_GeneratedInjector) generatedComponent();
			RegisterSocialFragment fragment = (RegisterSocialFragment) this;
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
		// Inflating through a clone bound to a component wrapper lets views reach this fragment's
		// bindings.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper fragmentContextWrapper = componentContext;
		// Stops with an error if a fragment that already holds a wrapper is attached to another
		// activity, since the wrapper still points at the earlier one.
		Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		createComponentManager();
		if (!injected) {
			injected = true;
			// The generated injector declares no members for this fragment.
			RegisterSocialFragment_GeneratedInjector injector = (RegisterSocialFragment_GeneratedInjector) generatedComponent();
			RegisterSocialFragment fragment = (RegisterSocialFragment) this;
		}
	}
}
