/*
 * Logs the callback string as an error whenever NsdManager registration fails or registers under a
 * different name than requested; unregistration outcomes are ignored.
 */
package app.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class ServiceRegistrationListener(
    private val serviceName: String,
    private val callback: String
) : NsdManager.RegistrationListener {
    override fun onServiceRegistered(info: NsdServiceInfo) {
        // The system may rename the service to settle a name conflict, so any mismatch is logged.
        if (serviceName != info.serviceName) {
            DiscoveryLogger.logError(callback)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        DiscoveryLogger.logError(callback)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}
}
