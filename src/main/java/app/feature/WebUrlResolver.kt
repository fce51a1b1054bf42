/*
 * Maps each WebDestination to a URL. Each call reads the URL from urls.appSource; nothing is
 * cached here.
 */
package app.feature

import app.repository.AppRepositoryImpl
import com.belnolia.beanstalkhps.domain.model.web.WebDestination

class WebUrlResolver(private val urls: AppRepositoryImpl) {

    fun destinationUrl(destination: WebDestination): String {
        // The when has no else branch, so adding a WebDestination value without a mapping here
        // stops the build.
        return when (destination) {
            WebDestination.Account -> urls.appSource.accountUrl
            WebDestination.Cache -> urls.appSource.cacheUrl
            WebDestination.Devices -> urls.appSource.devicesUrl
            WebDestination.EULA -> urls.appSource.eulaUrl
            // Destination and property names differ here, and also for PaymentMobile and Ticket,
            // so search by property name, not by destination.
            WebDestination.Guide -> urls.appSource.guidesUrl
            WebDestination.PaymentMobile -> urls.appSource.paymentUrl
            WebDestination.Privacy -> urls.appSource.privacyUrl
            WebDestination.Support -> urls.appSource.supportUrl
            WebDestination.Ticket -> urls.appSource.supportTicketUrl
            WebDestination.Contact -> urls.appSource.contactUrl
            WebDestination.TechnicalSupport -> urls.appSource.technicalSupportUrl
        }
    }
}
