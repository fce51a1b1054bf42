package app.vpn

import android.content.Context
import android.content.Intent
import app.protection2.ProtectionService
import com.belnolia.beanstalkhps.vpn.service.BelnoliaVpnService
import kotlinx.coroutines.CoroutineScope

class VpnStartCheck(
    val service: VpnConnectionManager
) {
    /**
     * If the local VPN is on for this device but still lacks the user's consent, the manager
     * restarts it. Otherwise BIND_AUTO_CREATE creates the service when needed, and the manager gets
     * the connection.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        if ((service.context as ProtectionService).protectionRepository.isLocalVpnConsentMissing()) {
            service.restartVpn()
        } else {
            val ctx = service.appContext
            ctx.bindService(Intent(ctx, BelnoliaVpnService::class.java), service, Context.BIND_AUTO_CREATE)
        }
    }
}
