package app.dispatch

import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlin.concurrent.withLock

/**
 * This class represents a connection to a DNS-over-TLS endpoint.
 *
 * @param addresses Addresses of upstream servers
 */
class DotConnection(var addresses: List<String>) : Closeable {
    /**
     * Standard DNS-over-TLS port.
     */
    private val port = 853;
    /**
     * Only checked against the server certificate; connections go to the entries of addresses.
     */
    private val hostname = "dns.resolver.example"
    /**
     * Applies to the TCP connect only; reads use the soTimeout set in connectTo.
     */
    private val timeout = Duration.ofSeconds(10)

    // Single-thread that is responsible to write packet to the socket
    // Note that it waits until a new request is added to the queue
    private val writerThread: Thread = Thread(ConnectionWorker(this, 0))


    var socket: SSLSocket? = null
    val connecting: AtomicBoolean = AtomicBoolean(false)
    val connected: AtomicBoolean = AtomicBoolean(false)
    val socketLock = ReentrantLock()
    private var readerThread: Thread? = null
    @Volatile
    var listener: ((ByteBuffer) -> Unit)? = null

    val outgoing = LinkedBlockingQueue<OutgoingRequest>()


    val running : AtomicBoolean = AtomicBoolean(true)

    init {
        writerThread.start()
    }

    override fun close() {
        // Only the first close proceeds; later calls return at once.
        if (!this.running.getAndSet(false)) {
            return
        }

        this.disconnect()
        this.readerThread?.join()

        // The empty sentinel wakes the writer blocked in take() so it sees running is false and
        // leaves its loop.
        this.outgoing.put(OutgoingRequest(System.currentTimeMillis(), ByteBuffer.allocate(0)))
        this.writerThread.join()
        // Requests still queued are discarded, not sent.
        this.outgoing.clear()
    }

    /**
     * Starts connecting to upstream DNS TLS servers to send queries and
     * receive their replies
     */
    fun startConnecting() {
        // There is already a thread that is dealing
        // with the connection
        if (!this.connecting.compareAndSet(false, true)) {
            return
        }

        this.socketLock.withLock {
            if (this.socket != null) {
                return
            }
        }

        // Mode 1 connects and then reads replies until disconnect.
        this.readerThread = Thread(ConnectionWorker(this, 1));
        this.readerThread!!.start()
    }

    /**
     * Tries to connect to a DNS TLS server sets the socket to this one when
     * it is connected; otherwise throws an exception.
     */
    fun connectTo(address: InetAddress): SSLSocket {
        val factory = SSLSocketFactory.getDefault() as SSLSocketFactory
        val sock = factory.createSocket() as SSLSocket
        try {
            sock.connect(
                InetSocketAddress(address, port),
                timeout.toMillis().toInt()
            )

            // Handshake first so the session holds the peer chain to verify.
            sock.startHandshake()
            val session = sock.session
            val hv = DotHostnameVerifier()

            val valid = hv.verify(hostname, session)
            if (!valid) {
                throw Exception("The certificate did not match the provided hostname '$hostname'.")
            }

            // An idle connection times out after 120s and is torn down by the reader.
            sock.soTimeout = 120000

            this.socket = sock
        } catch (error: Throwable) {
            try { sock.close() } catch (error: Throwable) {}
            throw error
        }

        return sock
    }


    /**
     * Cleans up the connection with upstreams; and resets the connection state
     */
    fun disconnect() {
        // Cleared first so the reader loop exits once the close below unblocks its read.
        this.connected.set(false);
        // Synchronize on the socket so no
        // other thread can try to write data to it
        this.socketLock.withLock {
            try {
                this.socket?.close()
            } catch (error: Throwable) {
            } finally {
                this.socket = null
            }
        }

        // Mark that we're no longer connecting
        this.connecting.set(false)

        // Restart connecting if we're still running &
        // there are requests to be handled
        if (this.running.get() && !this.outgoing.isEmpty()) {
            this.startConnecting()
        }
    }

    /**
     * Tries to connect to one of the specified (when initialising the connection)
     * and sets the socket when establishment of the connection was successful.
     */
    fun connectToAddresses(): SSLSocket {
        // Tries each address in the given order (on a copy of the list); the first successful handshake wins and
        // failures are skipped.
        for (address in addresses.toList()) {
            try {
                return this.connectTo(InetAddress.getByName(address))
            } catch (e: Exception) {}
        }

        // Also reached when addresses is empty.
        throw Exception("Failed to connect to all (${addresses.size}) addresses")
    }
}
