/*
 * Tunnel settings: DNS servers, addresses per IP family, and excluded apps.
 */
package app.vpn2

import app.network.IpNetwork

data class VpnConfig(
   val dnsV4: List<String>,
   val dnsV6: List<String>,
   val ipV4: IpNetwork,
   val ipV6: IpNetwork,
   val disallowedApps: List<String>
)
