package state

import androidx.lifecycle.LifecycleOwner
import extensions.observe
import kotlinx.coroutines.flow.Flow

/**
 * Follows a screen's [state] while [owner] is started: [listener] is enabled (loading) until the
 * first state arrives and disabled from then on, and [callback] gets every state.
 */
class MainStateCollector<T>(
    owner: LifecycleOwner,
    state: Flow<T>,
    private val listener: StateListener,
    private val callback: (T) -> Unit,
) {
    private var received = false

    init {
        listener.onEnabled()
        owner.observe(state) {
            if (!received) {
                received = true
                listener.onDisabled()
            }
            callback(it)
        }
    }
}
