/*
 * Adds dependency-injection support to the take-tour fragment, whose layout id goes to
 * BaseFragment. On attach, after the superclass runs, injectIfNeeded wraps the host context once
 * with the fragment's component manager. The lazily built component is then resolved a single
 * time, guarded by the injected flag. getContext returns the wrapper, onGetLayoutInflater clones
 * the inflater with a component-aware context, and the default ViewModel factory is routed through
 * DefaultViewModelFactories.
 */
package com.belnolia.beanstalkhps.gambanapp.views.taketour;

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

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_TakeTourFragment extends BaseFragment implements GeneratedComponentManager {
   /**
    * Null before the first attach; injectIfNeeded sets it once and never replaces it.
    */
   public ContextWrapper componentManager;
   public boolean disableGetContextFix;
   public final Object componentManagerLock = new Object();
   /**
    * Volatile, paired with componentManagerLock, so the double-checked creation publishes a
    * complete manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public boolean injected = false;

   public Hilt_TakeTourFragment() {
      // layout resource id
      super(R.layout.fragment_take_tour);
   }

   @Override
   public final Object generatedComponent() {
      if (this.generatedComponentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.generatedComponentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Once detached, null is returned unless the fix flag is set, in which case the wrapper from
      // the earlier attach comes back.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.injectIfNeeded();
         return this.componentManager;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The framework's default factory is passed along as the delegate.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void injectIfNeeded() {
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read once, at the same moment the wrapper is built.
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
      // Whichever onAttach overload runs first does the resolution; the flag makes the other skip
      // it.
      if (!this.injected) {
         this.injected = true;
         // The injector declares no members for this fragment; only the component is resolved.
         TakeTourFragment_GeneratedInjector injector = (TakeTourFragment_GeneratedInjector)this.generatedComponent();
         TakeTourFragment fragment = (TakeTourFragment)this;
         injector.getClass();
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
      boolean sameActivity;
      // Example: the first attach to A passes with no wrapper yet; re-attach to A passes because
      // findActivity returns A; attach to B throws IllegalStateException.
      if (this.componentManager != null && FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
      if (!this.injected) {
         this.injected = true;
         TakeTourFragment_GeneratedInjector injector = (TakeTourFragment_GeneratedInjector)this.generatedComponent();
         TakeTourFragment fragment = (TakeTourFragment)this;
         injector.getClass();
      }

   }
}
