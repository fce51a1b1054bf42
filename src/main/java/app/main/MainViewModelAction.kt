/*
 * Runs one of several main-screen actions chosen by mode: 0 hides the no-internet banner, 1 ends
 * the tour, 2 and 3 step the tour forward or back, 4 returns the activity's ViewModel store, and
 * any other value returns its default creation extras.
 */
package app.main

import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity

internal class MainViewModelAction(
    private val activity: MainActivity,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any =
        when (mode) {
            0 -> {
                val model = activity.mainViewModel
                model.stateHolder.update { it.copy(showNoInternetBanner = false) }
                Unit
            }

            1 -> {
                val model = activity.mainViewModel
                model.eventChannel.send(MainScreenEvent.TourFinished)
                Unit
            }

            2 -> {
                val model = activity.mainViewModel
                val stack = model.tourGuide
                // Move to the first destination after the current one, unless already at the last
                val next = if (stack != null && stack.current != stack.destinations.last()) {
                    // Picks the first listed destination with a higher ordinal; with destinations
                    // of ordinals 0, 2 and 3 and current 0, the tour moves to 2 and becomes
                    // current.
                    stack.destinations.first { it.ordinal > stack.current.ordinal }
                        .also { stack.current = it }
                } else {
                    null
                }
                // A missing tour guide, or a current stop at the last destination, ends the tour.
                if (next == null) {
                    model.eventChannel.send(MainScreenEvent.TourFinished)
                } else {
                    model.eventChannel.send(Tour(next))
                }
                Unit
            }

            3 -> {
                val model = activity.mainViewModel
                val next = model.tourGuide?.previousDestination(publish = true)
                // A null result sends no event and leaves the screen as it is.
                if (next != null) {
                    model.eventChannel.send(Tour(next))
                }
                Unit
            }

            4 -> activity.viewModelStore

            else -> activity.defaultViewModelCreationExtras
        }
}
