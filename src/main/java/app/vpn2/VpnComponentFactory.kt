/*
 * Builds a VPN component on demand: type 0 yields a NetworkChangeCallback, any other value a
 * VpnController, cast unchecked to T.
 */
package app.vpn2

import com.belnolia.beanstalkhps.vpn.service.BelnoliaVpnService

class VpnComponentFactory<T>(
   private val service: BelnoliaVpnService,
   private val type: Int
) : () -> T {
   override fun invoke(): T {
      val result: Any = when(type) {
         0 -> NetworkChangeCallback(service, service.sanitizer)
         else -> VpnController(service, service.vpnBuilder)
      }
      return result as T
   }
}
