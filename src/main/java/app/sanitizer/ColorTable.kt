package app.sanitizer

import app.network.IpNetwork
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Works out the device's own address on its current network and tells whether it has changed.
 * The VPN's own tunnel interfaces are left out.
 */
class ColorTable {
    /** True when [current] differs from [previous]; an unknown current address counts as no change. */
    fun isChanged(current: IpNetwork?, previous: IpNetwork?): Boolean =
        current != null && current != previous

    companion object {
        /** The first address of an interface that is up and is neither loopback nor a tunnel. */
        @JvmStatic
        fun currentAddress(): IpNetwork? {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
            val candidates = interfaces.toList().filter {
                it.isUp && !it.isLoopback && !it.isVirtual && !it.name.startsWith("tun")
            }
            // IPv4 addresses are preferred: they change with the network far more reliably.
            val addresses = candidates.flatMap { it.interfaceAddresses }
                .filter { it.address != null && !it.address.isLinkLocalAddress }
            val chosen = addresses.firstOrNull { it.address is Inet4Address } ?: addresses.firstOrNull()
            return chosen?.let { IpNetwork(it.address.hostAddress ?: return null, it.networkPrefixLength.toInt()) }
        }
    }
}
