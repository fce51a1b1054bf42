package app.menu

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.belnolia.beanstalkhps.data.db.model.StringEntity
import com.belnolia.beanstalkhps.domain.model.navigation.AppDestination
import com.belnolia.beanstalkhps.domain.model.navigation.NavBarState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import messaging.notification.RuntimeRepository

// Maps each destination to its toolbar and nav bar state.
internal fun Flow<AppDestination>.mapToScaffoldState(
    runtimeRepository: RuntimeRepository
): Flow<GetScaffoldStateResult> =
    map { destination ->
        var navBarState = destination.navBarState
        // On the dashboard the nav bar visibility is decided at runtime
        if (navBarState is NavBarState.VisibleOnDashboard) {
            // Read on each emission, so a change only shows when the next destination arrives.
            navBarState = if (runtimeRepository.isNavBarVisibleOnDashboard) {
                NavBarState.Visible
            } else {
                NavBarState.Hidden
            }
        }
        GetScaffoldStateResult(destination.toolbarState, navBarState)
    }

// Decodes a stored JSON list; a missing entity or value gives an empty list.
internal inline fun <reified T> Flow<StringEntity?>.decodeJsonList(): Flow<List<T>> {
    // Built with reified T so Jackson keeps the element type instead of decoding elements as maps.
    val typeReference = object : TypeReference<List<T>>() {}
    // Malformed JSON makes readValue throw, which fails the flow rather than giving an empty list.
    return map { entity ->
        entity?.value
            ?.let { raw ->
                jacksonObjectMapper().readValue(raw, typeReference)
            }
            ?: emptyList()
    }
}
