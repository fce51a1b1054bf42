package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

import D5.d_2;

import E5.h_2;
import E5.n_2;

import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.reflect.F_2;

import app.net2.a_2;

/**
 * Base for ConfirmLastGambledDialog. Both onAttach overloads cast this to
 * ConfirmLastGambledDialog, so no other class may extend it.
 */
public abstract class Hilt_ConfirmLastGambledDialog extends BaseDialogFragment implements G5.b {

   public final Object componentManagerLock = new Object();

   /**
    * Volatile so the unlocked first read in b() never sees a half-built manager.
    */
   public volatile h_2 componentManager;

   public n_2 componentContext;

   public boolean detachedContextAllowed = false;

   public boolean injected = false;

   public final void initializeComponentContext() {
      // Runs once. The wrapper and detachedContextAllowed keep the values from the base context at
      // that moment.
      if(this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = new n_2(context, this);
         this.detachedContextAllowed = F_2.q(super.getContext());
      }

   }

   // Creates the component manager once, with double-checked locking.
   @Override
   public final Object b() {
      if(this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            if(this.componentManager == null) {
               this.componentManager = new h_2(this);
            }
         }
      }

      return this.componentManager.b();
   }

   @Override
   public final Context getContext() {
      Context context;
      // Null only with no base context and detached use not allowed. Otherwise this returns the
      // wrapper, created on first use.
      if(super.getContext() == null && !this.detachedContextAllowed) {
         context = null;
      } else {
         this.initializeComponentContext();
         context = this.componentContext;
      }

      return context;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return d_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // super.onAttach(Context) also calls onAttach(Activity) when an activity hosts the dialog,
      // so this flag keeps injection to one run.
      if(!this.injected) {
         this.injected = true;
         // The injector declares no members, so only the casts and the null check remain.
         ConfirmLastGambledDialog_GeneratedInjector injector = (ConfirmLastGambledDialog_GeneratedInjector)this.b();
         ConfirmLastGambledDialog dialog = (ConfirmLastGambledDialog)this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(new n_2(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      n_2 wrapper = this.componentContext;
      // Passes on first attach, when there is no wrapper yet, or when h_2.c gives this same
      // activity for the existing wrapper.
      a_2.c(wrapper == null || h_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if(!this.injected) {
         this.injected = true;
         ConfirmLastGambledDialog_GeneratedInjector injector = (ConfirmLastGambledDialog_GeneratedInjector)this.b();
         ConfirmLastGambledDialog dialog = (ConfirmLastGambledDialog)this;
         injector.getClass();
      }
   }
}
