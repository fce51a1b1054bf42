package feature

import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import kotlinx.coroutines.flow.Flow

/**
 * The user's self-exclusion layers as stored on the device (refreshed from
 * GET v2/client/profile/self-exclusion): a new list each time the stored one changes.
 */
interface SelfExclusionLayersSource {
    val layers: Flow<List<SelfExclusionLayer>>
}

/** The stored self-exclusion layers, as they change. */
fun SelfExclusionLayersSource.observeSelfExclusionLayers(): Flow<List<SelfExclusionLayer>> = layers
