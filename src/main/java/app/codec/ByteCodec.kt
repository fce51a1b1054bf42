package app.codec

/**
 * The hexadecimal text form in which the old cookie store kept its serialized records: two
 * characters per byte, upper or lower case.
 */
object ByteCodec {
    /** Throws IllegalArgumentException on an odd length or a character that is not a hex digit. */
    @JvmStatic
    fun decode(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "Odd length: ${hex.length}" }
        return ByteArray(hex.length / 2) { i ->
            val high = Character.digit(hex[2 * i], 16)
            val low = Character.digit(hex[2 * i + 1], 16)
            require(high >= 0 && low >= 0) { "Not a hex digit at ${2 * i}" }
            ((high shl 4) or low).toByte()
        }
    }
}
