package com.belnolia.beanstalkhps.gambanapp.arch.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class FragmentViewBindingProperty {
    private class BindingLifecycleObserver(val bindingProperty: FragmentViewBindingProperty) : DefaultLifecycleObserver {
        /**
         * Bound to the main looper whichever thread creates the observer.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            // Unregisters first, so this observer gets no further lifecycle events.
            owner.lifecycle.removeObserver(this)
            // The binding is cleared later on the main thread, not inside this callback
            mainHandler.post(ClearBindingRunnable(bindingProperty))
        }
    }
}
