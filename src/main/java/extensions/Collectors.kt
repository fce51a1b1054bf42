package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The lifecycle whose STARTED span the collection follows: a fragment's view once it has one
 * (so nothing touches a destroyed view), else the owner itself (an activity, or a fragment
 * before its view exists).
 */
private fun LifecycleOwner.collectingOwner(): LifecycleOwner =
    if (this is Fragment && view != null) viewLifecycleOwner else this

/**
 * Collects a screen state [flow] while this owner is started and hands each value to [handler].
 * Collection stops at onStop and starts again (with the latest state) at onStart.
 */
fun <T> LifecycleOwner.observe(flow: Flow<T>, handler: (T) -> Unit): Job {
    val owner = collectingOwner()
    return owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { handler(it) }
        }
    }
}

/**
 * Collects one-shot events from [flow] (a view model's event channel) while this owner is
 * started and hands each one to [handler].
 */
fun <T> LifecycleOwner.observeEvents(flow: Flow<T>, handler: (T) -> Unit): Job {
    val owner = collectingOwner()
    return owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { handler(it) }
        }
    }
}
