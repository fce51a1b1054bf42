/*
 * Sends a menu built from the stored menu state right away, then hands each profile state emission
 * to a MenuStateCollector, which rebuilds and resends the menu.
 */
package app.menu

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Sends the current menu, then rebuilds it whenever the user details change.
 */
internal class MenuStateFlowCollector(
    private val owner: MenuStateMapper,
) {
    suspend operator fun invoke(scope: ProducerScope<MenuUiState>) {
        // The first send uses the stored state, so a consumer gets a menu before any profile value
        // arrives.
        owner.runtimeRepository
            .menuState
            .let { state ->
                scope.send(
                    element = owner.buildMenu(menuState = state),
                )
            }

        // collectLatest cancels a rebuild still in progress when a newer profile value arrives,
        // and this call suspends for as long as collection runs.
        owner.featureRepository
            .profileState
            .collectLatest(
                action = MenuStateCollector(
                    owner = owner,
                    scope = scope,
                )::invoke,
            )
    }
}
