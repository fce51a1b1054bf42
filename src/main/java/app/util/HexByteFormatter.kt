package app.util

/**
 * Utility that can convert a byte into a hex string in the form "xx".
 */
object HexByteFormatter : (Byte) -> String {

	/**
	 * Two lowercase digits, zero-padded; a negative byte such as -1 gives "ff", not "-1".
	 */
	val hex = "%02x"

	override fun invoke(value: Byte): String {
		return hex.format(value)
	}
}
