/*
 * Adds dependency-injection support to the subscription plans fragment, whose layout id goes to
 * BaseFragment. On attach, injectIfNeeded wraps the host context once with the fragment's
 * component manager. The component is then resolved a single time, tracked by the injected flag.
 * getContext returns that wrapper, onGetLayoutInflater clones the inflater with a wrapper of its
 * own, and the default ViewModel factory is routed through DefaultViewModelFactories. The
 * component manager is built lazily under componentManagerLock.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionplans;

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

public abstract class Hilt_SubscriptionPlansFragment extends BaseFragment implements GeneratedComponentManager {
   /**
    * Holds the component-aware context; injectIfNeeded fills it on first use and then leaves it
    * alone.
    */
   public ContextWrapper componentManager;
   public boolean disableGetContextFix;
   public final Object componentManagerLock = new Object();
   /**
    * Volatile so the second null check inside the lock and the unlocked first check agree on a
    * fully constructed manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public boolean injected = false;

   public Hilt_SubscriptionPlansFragment() {
      // layout resource id
      super(R.layout.fragment_subscription_plans);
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
      // After detach, super.getContext() is null and, with the fix enabled, null is returned
      // instead of a wrapper of the departed host.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.injectIfNeeded();
         return this.componentManager;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void injectIfNeeded() {
      if (this.componentManager == null) {
         // Must run after super.onAttach, because the wrapper is built from super.getContext() and
         // is never rebuilt.
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
      // The flag ensures only the first of the two onAttach overloads resolves the component.
      if (!this.injected) {
         this.injected = true;
         // The injector declares no members for this fragment; only the component is resolved.
         SubscriptionPlansFragment_GeneratedInjector injector = (SubscriptionPlansFragment_GeneratedInjector)this.generatedComponent();
         SubscriptionPlansFragment fragment = (SubscriptionPlansFragment)this;
         injector.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Cloning keeps the original inflater untouched while inflated views receive the
      // component-aware context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // Example: attaching to activity A, detaching, then attaching to A again passes; attaching
      // to another activity B makes findActivity return A, so checkState throws
      // IllegalStateException.
      if (this.componentManager != null && FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
      if (!this.injected) {
         this.injected = true;
         SubscriptionPlansFragment_GeneratedInjector injector = (SubscriptionPlansFragment_GeneratedInjector)this.generatedComponent();
         SubscriptionPlansFragment fragment = (SubscriptionPlansFragment)this;
         injector.getClass();
      }

   }
}
