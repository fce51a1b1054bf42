package app.menu

import app.protection.RuntimeRepositoryImpl
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails

import kotlinx.coroutines.channels.ProducerScope

/**
 * Rebuilds and sends the menu for each user details update.
 */
internal class MenuStateCollector(
    private val owner: MenuStateMapper,
    private val scope: ProducerScope<MenuGroup>,
) {
    suspend operator fun invoke(userDetails: UserDetails) {
        val state = owner.navigationCallbacks.getMenuState()

        (owner.runtimeRepository as RuntimeRepositoryImpl).menuState = state

        scope.send(
            element = owner.buildMenu(state = state),
        )
    }
}
