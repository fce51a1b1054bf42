package app.util

import org.xbill.DNS.Message

/** A DNS message read from its wire form; [intHeader] holds the id that its reply is matched by. */
class PacketHeader(data: ByteArray) {
    val message = Message(data)
    val intHeader: Lazy<Int> = lazyOf(message.header.id)
}
