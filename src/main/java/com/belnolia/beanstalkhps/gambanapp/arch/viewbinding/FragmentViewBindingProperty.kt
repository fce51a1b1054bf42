package com.belnolia.beanstalkhps.gambanapp.arch.viewbinding

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, bound on first use from the fragment's view through the binding
 * class's static `bind(View)`, and dropped when the view is destroyed.
 */
class FragmentViewBindingProperty<T : ViewBinding>(private val bindingClass: Class<T>) :
    ReadOnlyProperty<Fragment, T> {

    private val bindMethod: Method by lazy { bindingClass.getMethod("bind", View::class.java) }

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // Throws when the fragment has no view (before onCreateView or after onDestroyView).
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        @Suppress("UNCHECKED_CAST")
        val bound = bindMethod.invoke(null, thisRef.requireView()) as T
        lifecycle.addObserver(BindingLifecycleObserver(this))
        binding = bound
        return bound
    }

    private fun clear() {
        binding = null
    }

    private class BindingLifecycleObserver(val bindingProperty: FragmentViewBindingProperty<*>) : DefaultLifecycleObserver {
        /**
         * Bound to the main looper whichever thread creates the observer.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            // Unregisters first, so this observer gets no further lifecycle events.
            owner.lifecycle.removeObserver(this)
            // The binding is cleared later on the main thread, after the fragment's own
            // onDestroyView has still been able to use it.
            mainHandler.post { bindingProperty.clear() }
        }
    }
}

/** The view binding of type [T] of this fragment's view; see [FragmentViewBindingProperty]. */
inline fun <reified T : ViewBinding> viewBinding(): FragmentViewBindingProperty<T> =
    FragmentViewBindingProperty(T::class.java)
