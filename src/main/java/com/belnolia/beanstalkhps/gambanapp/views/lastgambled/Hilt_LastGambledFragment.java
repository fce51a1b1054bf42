/*
 * Base class that connects the last-gambled fragment to Hilt. It builds a fragment component on
 * first request, supplies a Hilt-wrapped Context and LayoutInflater, and gets its ViewModel
 * factory from DefaultViewModelFactories. Whichever onAttach overload runs first creates the
 * wrapper context and requests the component once, and the injected flag blocks repeats.
 * getContext returns the wrapper only while a host context exists or detached contexts are
 * allowed. The constructor fixes the layout resource.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

import com.belnolia.beanstalkhps.gambanapp.R;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import base.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_LastGambledFragment extends BaseFragment implements GeneratedComponentManager<Object> {

   /**
    * Lock held while generatedComponent() creates componentManager, so only one manager is ever
    * built.
    */
   public final Object componentManagerLock = new Object();

   /**
    * Volatile so the unlocked first read in generatedComponent() never sees a half-built manager.
    */
   public volatile FragmentComponentManager componentManager;

   /**
    * Hilt context wrapper, created once by initializeComponentContext and reused afterwards.
    */
   public ContextWrapper componentContext;

   /**
    * Set from FragmentGetContextFix at wrapper creation. When true, getContext returns the wrapper
    * even without a host context.
    */
   public boolean detachedContextAllowed = false;

   /**
    * Set on the first attach so that injection is not repeated by either onAttach overload.
    */
   public boolean injected = false;

   public Hilt_LastGambledFragment() {
      // Passes this fragment's layout id up to the superclass constructor.
      super(R.layout.fragment_last_gambled);
   }

   public final void initializeComponentContext() {
      if(this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
         // Reads super.getContext() directly, since this class's getContext returns the wrapper.
         this.detachedContextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   // Creates the component manager once, with double-checked locking.
   @Override
   public final Object generatedComponent() {
      if(this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            if(this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      // The manager holds the component, so this returns what the manager returns.
      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      Context context;
      // With no host context and no detached-context allowance, this returns null.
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
      // DefaultViewModelFactories wraps the superclass factory, and the result is what this
      // fragment uses for its ViewModels.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if(!this.injected) {
         // The flag is set before the component is requested, so a repeated attach skips this
         // block.
         this.injected = true;
         // The injector declares no members, so only the casts and the null check remain.
         LastGambledFragment_GeneratedInjector injector = (LastGambledFragment_GeneratedInjector)this.generatedComponent();
         LastGambledFragment fragment = (LastGambledFragment)this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflation for this fragment uses a context wrapped with the fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // Passes on first attach, when there is no wrapper yet, or when FragmentComponentManager.findActivity gives this same
      // activity for the existing wrapper.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Follows the state check, so a valid re-attach keeps the current wrapper.
      this.initializeComponentContext();
      if(!this.injected) {
         this.injected = true;
         LastGambledFragment_GeneratedInjector injector = (LastGambledFragment_GeneratedInjector)this.generatedComponent();
         LastGambledFragment fragment = (LastGambledFragment)this;
         injector.getClass();
      }
   }
}
