package app.feature

import app.repository.AppRepositoryImpl
import com.belnolia.beanstalkhps.domain.model.web.WebDestination

class WebUrlResolver(private val urls: AppRepositoryImpl) {

    fun destinationUrl(destination: WebDestination): String {
        // Exhaustive with no else branch, so a new WebDestination value will not compile until it
        // is mapped to a URL here.
        return when (destination) {
            WebDestination.Account -> urls.appSource.account
            WebDestination.Cache -> urls.appSource.cache
            WebDestination.Devices -> urls.appSource.devices
            WebDestination.EULA -> urls.appSource.eula
            WebDestination.Guide -> urls.appSource.guide
            WebDestination.PaymentMobile -> urls.appSource.paymentMobile
            WebDestination.Privacy -> urls.appSource.privacy
            WebDestination.Support -> urls.appSource.support
            WebDestination.Ticket -> urls.appSource.ticket
            WebDestination.Contact -> urls.appSource.contact
            WebDestination.TechnicalSupport -> urls.appSource.technicalSupport
        }
    }
}
