/*
 * Jackson type token that keeps List<SelfExclusionLayer> at runtime so JSON arrays deserialize
 * into that element type.
 */
package com.belnolia.beanstalkhps.data.source.impl

import com.fasterxml.jackson.core.type.TypeReference
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer

internal class SelfExclusionLayersTypeReference : TypeReference<List<SelfExclusionLayer>>()
