/*
 * Captures List<SelfExclusionLayer> for Jackson, the same target type as
 * SelfExclusionLayersTypeRef.
 */
package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer

class SpecialSelfExclusionLayersTypeRef : TypeReference<List<SelfExclusionLayer>>()
