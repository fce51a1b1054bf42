/*
 * Adds dependency-injection support to the subscription confirmation fragment, whose layout id
 * goes to BaseFragment. After super.onAttach, injectIfNeeded builds a component-aware wrapper of
 * the host context. The lazily created component then injects the fragment exactly once through
 * the injector's inject method. getContext and onGetLayoutInflater both hand out that wrapper, and
 * the ViewModel factory is routed through DefaultViewModelFactories.
 */
package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation;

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

public abstract class Hilt_SubscriptionConfirmationFragment extends BaseFragment implements GeneratedComponentManager {
   /**
    * Null until the first injectIfNeeded; afterwards the same wrapper is reused on every call.
    */
   public ContextWrapper componentManager;
   public boolean disableGetContextFix;
   public final Object componentManagerLock = new Object();
   /**
    * Volatile for the double-checked creation in generatedComponent, so threads never see a
    * half-built manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public boolean injected = false;

   public Hilt_SubscriptionConfirmationFragment() {
      // layout resource id
      super(R.layout.fragment_subscription_confirmation);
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
      // A detached fragment yields null here instead of the old wrapper, unless the fix flag read
      // at first injection is set.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.injectIfNeeded();
         return this.componentManager;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the framework's own default factory along as the delegate.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void injectIfNeeded() {
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read only once, alongside the wrapper, so later changes to the flag are not seen.
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
      // super.onAttach must already have run so that the wrapper is built from a non-null context;
      // the flag stops a second inject call from the other overload.
      if (!this.injected) {
         this.injected = true;
         ((SubscriptionConfirmationFragment_GeneratedInjector)this.generatedComponent()).inject((SubscriptionConfirmationFragment)this);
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
      // Example: a first attach to activity A passes because no wrapper exists; a later attach to
      // activity B finds A behind the wrapper and fails checkState.
      if (this.componentManager != null && FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
      if (!this.injected) {
         this.injected = true;
         ((SubscriptionConfirmationFragment_GeneratedInjector)this.generatedComponent()).inject((SubscriptionConfirmationFragment)this);
      }

   }
}
