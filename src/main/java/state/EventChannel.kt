package state

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * The app's channel of one-shot events (navigation, errors) from a view model to its screen.
 * [send] sends an event; [flow] delivers it. An event sent while no screen collects
 * (between onStop and onStart, or before the first collector) is kept and handed to the next
 * collector instead of being lost.
 *
 * @param capacity events buffered for a collector that is still busy with an earlier one.
 */
class EventChannel<T>(capacity: Int) {

    private val events = MutableSharedFlow<T>(extraBufferCapacity = capacity)

    private val pending = ConcurrentLinkedQueue<T>()

    val flow: SharedFlow<T> = events.asSharedFlow().onSubscription {
        while (true) {
            emit(pending.poll() ?: break)
        }
    }

    /** Sends [event] to the screen. */
    fun send(event: T) {
        if (events.subscriptionCount.value == 0 || !events.tryEmit(event)) {
            pending.add(event)
        }
    }
}
