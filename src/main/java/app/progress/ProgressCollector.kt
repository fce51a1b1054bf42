/*
 * Acts as a flow collector in one of two modes. Mode 0 ignores each value and asks the source's
 * featureRepository for the profile. Any other mode forwards each value into the source's producer
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.progress

import app.data.db.AppLogger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class ProgressCollector(
    val source: Any,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (source as AppLogger).featureRepository!!.getProfile()
            else     -> {
                // Null values are wrapped so they can pass through the channel
                val _msg: Any = value ?: NULL
                @Suppress("UNCHECKED_CAST")
                (source as ProducerScope<Any?>).send(_msg)
            }
        }
    }
}
