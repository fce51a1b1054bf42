package app.troubleshooting

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import org.xbill.DNS.ARecord
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Rcode
import org.xbill.DNS.Record
import org.xbill.DNS.Section
import org.xbill.DNS.Type

/** Blocking: resolves the name with the system resolver. */
fun resolveDomain(domain: String): Result<List<InetAddress>, Throwable> =
    try {
        Ok(InetAddress.getAllByName(domain).toList())
    } catch (e: Exception) {
        Err(e)
    }

/** Blocking: the system resolver's answer for one of the report's test domains. */
fun lookupDomain(domain: String): Result<List<InetAddress>, Throwable> = resolveDomain(domain)

/**
 * Blocking: asks the DNS server (an IP address) for the domain's A records over DNS-over-TLS
 * (port 853, length-prefixed messages).
 */
fun resolveDnsPair(server: String, domain: String): Result<List<InetAddress>, Throwable> =
    try {
        val query = Message.newQuery(Record.newRecord(Name.fromString("$domain."), Type.A, DClass.IN))
        val wire = query.toWire()
        (SSLSocketFactory.getDefault().createSocket() as SSLSocket).use { socket ->
            socket.connect(InetSocketAddress(InetAddress.getByName(server), DOT_PORT), TIMEOUT_MILLIS)
            socket.soTimeout = TIMEOUT_MILLIS
            socket.startHandshake()
            val output = DataOutputStream(socket.outputStream)
            output.writeShort(wire.size)
            output.write(wire)
            output.flush()
            val input = DataInputStream(socket.inputStream)
            val reply = ByteArray(input.readUnsignedShort())
            input.readFully(reply)
            val response = Message(reply)
            if (response.header.rcode != Rcode.NOERROR) {
                Err(IllegalStateException(Rcode.string(response.header.rcode)))
            } else {
                Ok(response.getSection(Section.ANSWER).filterIsInstance<ARecord>().map { it.address })
            }
        }
    } catch (e: Exception) {
        Err(e)
    }

private const val DOT_PORT = 853
private const val TIMEOUT_MILLIS = 5000
