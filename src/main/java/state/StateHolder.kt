package state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds a screen's state for its view model: [state] is what the screen observes, [loading] is
 * true while a task started with [launchTask] runs.
 */
class StateHolder<S>(private val scope: CoroutineScope, initial: S) {

    private val mutableState = MutableStateFlow(initial)

    private val mutableLoading = MutableStateFlow(false)

    val state: StateFlow<S> = mutableState.asStateFlow()

    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /** The current state. */
    val value: S get() = mutableState.value

    fun setState(value: S) {
        mutableState.value = value
    }

    /** Replaces the state with [block] applied to the current one, atomically. */
    fun update(block: (S) -> S) {
        mutableState.update(block)
    }

    /**
     * Runs [block] in the holder's scope with [loading] set while it runs (cleared also when it
     * fails or is cancelled).
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        mutableLoading.value = true
        try {
            block()
        } finally {
            mutableLoading.value = false
        }
    }
}
