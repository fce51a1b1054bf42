package app.network

/**
 * An IP network: an address and its prefix length, such as 10.111.222.1/24.
 */
data class IpNetwork(val address: String, val prefixLength: Int) {
    override fun toString() = "$address/$prefixLength"
}
