package app.dispatch

import logging.d
import java.nio.ByteBuffer
import kotlin.concurrent.withLock

class ConnectionWorker(val client: DotConnection, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Writer thread: This thread is responsible to write packets
                // to the DNS-over-TLS socket
                while (client.running.get()) {
                    // Take the oldest packet from the queue or wait for
                    // a new packet in case the queue is empty
                    val request = client.outgoing.take()
                    // Requests re-queued below keep their original sentTime, so a packet waiting
                    // for a connection is dropped once 15s have passed.
                    val (sentTime, payload) = request

                    // Drop requests that are older than 15s or arrive after shutdown
                    if (System.currentTimeMillis() - sentTime > 15000 || !client.running.get()) {
                        continue
                    }

                    // Ensure that we're connecting/connected
                    client.startConnecting()

                    try {
                        client.socketLock.withLock {
                            val socket = client.socket
                            if (socket == null) {
                                // In case the client doesn't have a socket while connecting to the upstream,
                                // instant delivery won't work. We use this control flow to queue packets for later
                                // delivery (once the connection has been established)
                                client.outgoing.add(request)
                            } else {
                                d("Sending packet to dot server.")
                                // Writes under socketLock so disconnect cannot close or null the
                                // socket mid-write.
                                socket.outputStream.write(payload.array(), 0, payload.remaining())
                            }
                        }
                    } catch (error: Throwable) {
                        // disconnect also restarts connecting when requests are still queued.
                        client.disconnect()
                    }
                }
            }
            else -> {
                // Background thread; Responsible to establish a connection to an upstream resolver (one of the servers..)
                // It is responsible to invoke callbacks (listeners) so that DNS replies can be delivered.

                // Connect to upstream
                val socket = try {
                    client.connectToAddresses()
                } catch (error: Throwable) {
                    // Could not connect to any upstream
                    client.disconnect()
                    return
                }

                if (!client.running.get()) {
                    // Shut down while connecting; release the socket that was just stored
                    client.disconnect()
                    return
                }

                // Cleared only after a socket exists, so a concurrent startConnecting returns on
                // the socket check instead of spawning a second reader.
                client.connecting.set(false)
                client.connected.set(true)

                // One buffer is reused for every read; the listener gets a wrapping view, not a
                // copy, so it must use the bytes before the next read overwrites them.
                val buffer = ByteArray(65535)
                while (client.connected.get() && client.running.get()) {
                    try {
                        val inputStream = client.socket!!.inputStream
                        // Blocks until data arrives; the 120s soTimeout from connectTo turns a
                        // silent connection into an exception and a disconnect.
                        val bytesRead = inputStream.read(buffer)
                        if (bytesRead == -1) {
                            // The remote end closed the connection
                            client.disconnect()
                            break;
                        }
                        val listener = client.listener
                        if (listener != null) {
                            val payload = ByteBuffer.wrap(buffer, 0, bytesRead)
                            listener.invoke(payload)
                        }
                    } catch (error: Throwable) {
                        client.disconnect()
                        break
                    }
                }
            }
        }
    }
}
