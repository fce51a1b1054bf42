/*
 * Reads the current menu state from the navigation callbacks, stores it in the runtime repository,
 * and then sends the menu built from that state to the producer scope.
 */
package app.menu

import com.belnolia.beanstalkhps.domain.model.feature.UserDetails

import kotlinx.coroutines.channels.ProducerScope

/**
 * Rebuilds and sends the menu for each user details update.
 */
internal class MenuStateCollector(
    private val owner: MenuStateMapper,
    private val scope: ProducerScope<MenuUiState>,
) {
    suspend operator fun invoke(userDetails: UserDetails?) {
        val state = owner.navigationCallbacks.getMenuState()

        // The state is stored before the send, so the repository already holds the state the
        // emitted menu was built from.
        owner.runtimeRepository.menuState = state

        scope.send(
            element = owner.buildMenu(menuState = state),
        )
    }
}
