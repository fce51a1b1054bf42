/*
 * Formats a byte as two uppercase hex digits, e.g. -1 gives FF.
 */
package app.util2

object HexByteFormatter: Function1<Byte, String> {
  override fun invoke(p1: Byte): String =  String.format("%02X", p1)
}
