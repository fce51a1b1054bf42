/*
 * Pairs a queued payload with a millisecond timestamp used for expiry.
 */
package app.dispatch

import java.nio.ByteBuffer

data class OutgoingRequest(
    val sentTime: Long,
    val data: ByteBuffer
)
