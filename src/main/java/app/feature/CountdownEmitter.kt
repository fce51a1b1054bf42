/*
 * Emits startValue, then each lower value down to 0, one second apart. A start of 2 gives 2, 1, 0,
 * and a negative start emits nothing.
 */
package app.feature

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CountdownEmitter(
    private val startValue: Int,
) {
    suspend fun run(collector: FlowCollector<Int>) {
        var current = startValue

        while (current >= 0) {
            collector.emit(current)
            current -= 1
            delay(1_000)
        }
    }
}
