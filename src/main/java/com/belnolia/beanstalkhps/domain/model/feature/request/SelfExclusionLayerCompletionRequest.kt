/*
 * Marks one self-exclusion layer, by id, as completed or not.
 */
package com.belnolia.beanstalkhps.domain.model.feature.request

data class SelfExclusionLayerCompletionRequest(
        val id: String,
        val completed: Boolean)
