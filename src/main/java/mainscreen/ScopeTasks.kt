package mainscreen

import app.main.NotificationReceived
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel

/**
 * Runs while one of the six tab screens shows: hands each queued notification to the main screen,
 * which shows it or follows its link. Notifications that arrive elsewhere wait in the queue.
 */
suspend fun PrimaryScopeTask(model: MainViewModel) {
    for (notification in model.notificationsRepository.notifications) {
        model.eventChannel.send(NotificationReceived(notification))
    }
}

/**
 * Runs while a tab, profile, report or feedback screen shows: the no-internet banner follows the
 * network state (shown while no validated network is known).
 */
suspend fun SecondaryScopeTask(model: MainViewModel) {
    model.networkRepository.hasNetwork.collect { hasNetwork ->
        model.stateHolder.update { it.copy(showNoInternetBanner = !hasNetwork) }
    }
}
