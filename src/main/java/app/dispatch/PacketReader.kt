package app.dispatch

import app.util.PacketHeader
import app.util.PendingCallback
import java.io.Closeable
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import org.xbill.DNS.Message

/** A reply whose length prefix has been read; [packetBuffer] fills as its bytes arrive. */
class PartialPacket(val packetBuffer: ByteBuffer)

/** A query sent to the resolvers, waiting for the reply with its id. */
class PendingQuery(val pendingCallback: PendingCallback)

/**
 * Asks DNS servers over DNS-over-TLS ([DotConnection]): each query goes out behind its length,
 * and LambdaDispatcher kind 0 puts the replies together from the stream and hands each to the
 * query waiting for its id.
 */
class PacketReader(addresses: List<String>) : Closeable {
    private val connection = DotConnection(addresses)
    var partialPacket: PartialPacket? = null
    val lenBuffer: ByteBuffer = ByteBuffer.allocate(2)
    val pending = ConcurrentHashMap<Int, PendingQuery>()

    init {
        val receive = LambdaDispatcher(1, this, PacketReader::class.java, "receive", "receive(Ljava/nio/ByteBuffer;)V", 0, 0)
        connection.listener = { receive(it) }
    }

    /** Blocking: the servers' reply to [query]; throws when none comes within [timeoutMillis]. */
    fun lookup(query: Message, timeoutMillis: Long = 10_000): Message {
        val id = query.header.id
        val callback = PendingCallback()
        pending[id] = PendingQuery(callback)
        val wire = query.toWire()
        val packet = ByteBuffer.allocate(wire.size + 2).putShort(wire.size.toShort()).put(wire).array()
        connection.outgoing.put(OutgoingRequest(System.currentTimeMillis(), ByteBuffer.wrap(packet)))
        val reply = callback.await(timeoutMillis)
        pending.remove(id)
        return (reply as? PacketHeader)?.message ?: throw SocketTimeoutException("no reply from ${connection.addresses}")
    }

    override fun close() = connection.close()
}
