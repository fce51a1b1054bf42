/*
 * Adds dependency-injection support to the thank-you dialog, which casts itself to
 * SubmissionThankYouDialog on attach. After super.onAttach, injectIfNeeded wraps the host context
 * with this fragment's component manager. The component is then resolved once, guarded by the
 * injected flag. The same wrapper is what getContext returns and what the layout inflater is
 * cloned with. The component manager is created lazily behind a lock and a volatile field.
 */
package com.belnolia.beanstalkhps.gambanapp.views.submissionthankyou;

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

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_SubmissionThankYouDialog extends BaseDialogFragment implements GeneratedComponentManager {
   /**
    * Component-aware wrapper of the host context; it stays null until the first injectIfNeeded,
    * and injectIfNeeded never replaces it afterwards.
    */
   public ContextWrapper componentManager;
   public boolean disableGetContextFix;
   public final Object componentManagerLock = new Object();
   /**
    * Volatile so that the double-checked creation in generatedComponent publishes a fully built
    * manager to other threads without taking the lock on every read.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public boolean injected = false;

   public Hilt_SubmissionThankYouDialog() {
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

   public final void injectIfNeeded() {
      if (this.componentManager == null) {
         // This block runs only once, so a later re-attach reuses this wrapper and the flag read
         // below is never refreshed.
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // When detached, super.getContext() is null, so this returns null rather than the stale
      // wrapper, unless the fix flag is set.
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

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
      // The flag limits resolution to one run even when both onAttach overloads fire for a single
      // attach.
      if (!this.injected) {
         this.injected = true;
         // The injector declares no members for this dialog; only the component is resolved.
         SubmissionThankYouDialog_GeneratedInjector injector = (SubmissionThankYouDialog_GeneratedInjector)this.generatedComponent();
         SubmissionThankYouDialog dialog = (SubmissionThankYouDialog)this;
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
      // Example: the first attach to activity A finds no wrapper and passes; re-attaching to A
      // matches findActivity, but attaching to B fails checkState with IllegalStateException.
      if (this.componentManager != null && FragmentComponentManager.findActivity(this.componentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
      if (!this.injected) {
         this.injected = true;
         SubmissionThankYouDialog_GeneratedInjector injector = (SubmissionThankYouDialog_GeneratedInjector)this.generatedComponent();
         SubmissionThankYouDialog dialog = (SubmissionThankYouDialog)this;
         injector.getClass();
      }

   }
}
