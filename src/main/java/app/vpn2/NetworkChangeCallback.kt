/*
 * Watches connectivity capability changes and restarts the VPN when the device address changes
 * while cellular or Wi-Fi is present. It remembers the last transport flags and last address, so
 * callbacks with unchanged transports are ignored and a restart happens only when isChanged
 * reports a difference.
 */
package app.vpn2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.IpNetwork
import app.sanitizer.ColorTable
import com.belnolia.beanstalkhps.vpn.service.BelnoliaVpnService

class NetworkChangeCallback(
   private val service: BelnoliaVpnService,
   private val sanitizer: ColorTable
) : ConnectivityManager.NetworkCallback() {
   val controller: Lazy<Any?> = lazy { service.controller.value }
   var ipConfig: IpNetwork? = null
   private var cellular: Boolean = false
   private var wifi: Boolean = false

   override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
      val hasCellularNow = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
      val hasWifiNow = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

      // Only a flip in the cellular or Wi-Fi flag gets past here; e.g. Wi-Fi staying up while
      // other capabilities change returns early.
      if (cellular == hasCellularNow && wifi == hasWifiNow) {
         return
      }

      cellular = hasCellularNow
      wifi = hasWifiNow

      val ishasConnection: Boolean = hasCellularNow || hasWifiNow
      if (!ishasConnection) {
         return
      }

      try {
         val currentIp = ColorTable.currentAddress()
         val hasIpChanged = sanitizer.isChanged(currentIp, ipConfig)
         // Stored before the restart check, so the next comparison uses the address from this
         // callback.
         ipConfig = currentIp

         // Restart the VPN so it picks up the new network
         if (hasIpChanged) {
            service.controller.value.stop()
            service.startVpn()
         }
      } catch (exception: Throwable) {
      }
   }
}
