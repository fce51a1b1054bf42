package com.belnolia.beanstalkhps.gambanapp.views.contactsupport;

import D5.d_2;

import E5.h_2;
import E5.n_2;

import G5.b;

import base.BaseDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.reflect.F_2;

/**
 * Only ContactSupportDialog may extend this, because both onAttach overloads cast this to it.
 */
public abstract class Hilt_ContactSupportDialog extends BaseDialogFragment implements b {
  public n_2 componentContext;

  public boolean componentContextReady;

  public volatile h_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object b() {
    // The volatile field and the lock make sure the manager is built once, even if two threads
    // call b() together.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new h_2(this);
        }
      }
    }
    return componentManager.b();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new n_2(super.getContext(), this);
      componentContextReady = F_2.q(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach this returns null unless componentContextReady was set. Otherwise it hands out
    // the wrapper, never the host context.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d_2.a(
        this, super.getDefaultViewModelProviderFactory());}

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads may run for one attach, and this flag keeps injection to once.
    if (!injected) {
      injected = true;
      // The injector declares no members, so injecting only checks the component and this type.
      ContactSupportDialog_GeneratedInjector injector = (ContactSupportDialog_GeneratedInjector) b();
      ContactSupportDialog dialog = (ContactSupportDialog) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(new n_2(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    n_2 wrapper = componentContext;
    // This check runs before initializeComponentContext, so it compares the wrapper left by an
    // earlier attach, not a fresh one.
    m5.a_2.c(wrapper == null
        || h_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so injecting only checks the component and this type.
      ContactSupportDialog_GeneratedInjector injector = (ContactSupportDialog_GeneratedInjector) b();
      ContactSupportDialog dialog = (ContactSupportDialog) this;
      injector.getClass();
    }
  }
}
