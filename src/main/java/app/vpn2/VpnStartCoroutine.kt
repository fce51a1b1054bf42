package app.vpn2

import com.belnolia.beanstalkhps.vpn.service.BelnoliaVpnService
import kotlinx.coroutines.flow.first

class VpnStartCoroutine(
   private val service: BelnoliaVpnService
) {
   suspend fun start(): Pair<Any?, Any?> {
      // first() suspends until the status flow emits once, then stops collecting.
      val internetStatus = service.featureRepository.getStatusState().first()
      val disallowedApps = service.protectionRepository.getVpnDisallowedApps()
      return internetStatus to disallowedApps
   }
}
