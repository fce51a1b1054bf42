package app.vpn2

import android.content.pm.PackageManager
import android.os.ParcelFileDescriptor
import java.net.InetAddress

/**
 * Builds the tunnel interface from a [VpnConfig]: the VPN's own addresses and the DNS servers,
 * with no routes, so apps keep their direct connections while name lookups go to the filtering
 * resolvers. The disallowed apps are left out of the VPN altogether.
 */
class VpnBuilder {
    /** Returns null when the system refuses the interface (no consent, or consent revoked). */
    fun establish(host: VpnHost, config: VpnConfig): ParcelFileDescriptor? {
        val builder = host.newBuilder()
        builder.setSession("Belnolia")
        builder.addAddress(config.ipV4.address, config.ipV4.prefixLength)
        builder.addAddress(config.ipV6.address, config.ipV6.prefixLength)
        for (server in config.dnsV4 + config.dnsV6) {
            // A malformed address from the config is skipped instead of failing the tunnel.
            runCatching { builder.addDnsServer(InetAddress.getByName(server)) }
        }
        for (app in config.disallowedApps) {
            try {
                builder.addDisallowedApplication(app)
            } catch (e: PackageManager.NameNotFoundException) {
                // not installed on this device
            }
        }
        builder.setBlocking(true)
        return builder.establish()
    }
}
