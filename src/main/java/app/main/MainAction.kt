package app.main

/**
 * What the main view model asks the main activity to do, sent through its event channel.
 */
sealed interface MainAction

/** Main-screen requests that carry no data. */
sealed interface MainScreenEvent : MainAction {
    object OpenProtection : MainScreenEvent
    object OpenPreferences : MainScreenEvent
    object OpenSelfExclusion : MainScreenEvent
    object NavigateUp : MainScreenEvent
    object TourFinished : MainScreenEvent
}

/** No tour step is to be shown. */
object NoTour : MainAction
