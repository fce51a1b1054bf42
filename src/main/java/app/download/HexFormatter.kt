/*
 * Formats one byte as two lowercase hex digits, so -1 gives ff.
 */
package app.download

object HexFormatter : (Byte) -> String {
    override fun invoke(value: Byte): String {
        return "%02x".format(value)
    }
}
