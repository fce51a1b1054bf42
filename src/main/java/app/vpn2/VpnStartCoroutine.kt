/*
 * Gathers VPN startup inputs: suspends until the feature status flow emits its first value, then
 * pairs it with the protection repository's disallowed apps.
 */
package app.vpn2

import com.belnolia.beanstalkhps.vpn.service.BelnoliaVpnService
import app.protection.DeviceProtectionRepository
import kotlinx.coroutines.flow.first

class VpnStartCoroutine(
   private val service: BelnoliaVpnService
) {
   suspend fun start(): Pair<Any?, Any?> {
      val internetStatus = service.featureRepository.statusState.first()
      val disallowedApps = (service.protectionRepository as DeviceProtectionRepository).getVpnDisallowedApps()
      return internetStatus to disallowedApps
   }
}
