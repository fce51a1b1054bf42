/*
 * Base class for the purchase-pending fragment that inflates fragment_purchase_pending and
 * connects the fragment to a Hilt fragment component. The component manager is built lazily on the
 * first generatedComponent() call. onAttach and getContext go through createComponentManager,
 * which builds a component-aware ContextWrapper once. onGetLayoutInflater hands inflation a clone
 * bound to a similar wrapper, and getDefaultViewModelProviderFactory routes view model creation
 * through Hilt's fragment factory. The injected flag makes the first onAttach overload to run do
 * the component lookup, and the other skip it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.purchasepending;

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

public abstract class Hilt_PurchasePendingFragment extends BaseFragment implements GeneratedComponentManager<Object> {
	/**
	 * Double-checked locking: volatile makes a manager published inside the lock fully visible to
	 * threads that read it without taking the lock.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;

	public Hilt_PurchasePendingFragment() {
		super(R.layout.fragment_purchase_pending);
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
	 * Taken from the FragmentGetContextFix flag. When true, getContext keeps returning the cached
	 * wrapper even if the base fragment's context has become null.
	 */
	public boolean contextReady;

	@Override
	public final Context getContext() {
		// With no base context and the flag off, this returns null as a plain fragment would.
		// Otherwise it returns the cached wrapper, creating it first if needed.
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
		// Only the first call builds the wrapper. Later calls reuse it, so the wrapper stays bound
		// to the first context this fragment saw.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		createComponentManager();
		// Both onAttach overloads can run for one attach, and this flag limits the component
		// lookup to one of them.
		if (!injected) {
			injected = true;
			// The generated injector declares no members for this fragment.
			PurchasePendingFragment_GeneratedInjector injector = (PurchasePendingFragment_GeneratedInjector) generatedComponent();
			PurchasePendingFragment fragment = (PurchasePendingFragment) this;
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
		// Cloning the inflater onto a component wrapper lets views inflated for this fragment
		// resolve bindings from the fragment's component.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper fragmentContextWrapper = componentContext;
		// Fails fast if an instance that already has a wrapper is attached to a different
		// activity, because the cached wrapper would still point at the old one.
		Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		createComponentManager();
		if (!injected) {
			injected = true;
			// The generated injector declares no members for this fragment.
			PurchasePendingFragment_GeneratedInjector injector = (PurchasePendingFragment_GeneratedInjector) generatedComponent();
			PurchasePendingFragment fragment = (PurchasePendingFragment) this;
		}
	}
}
