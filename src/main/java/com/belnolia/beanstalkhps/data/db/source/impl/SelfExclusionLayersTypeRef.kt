/*
 * Keeps the generic type List<SelfExclusionLayer> at runtime so Jackson can deserialize JSON into
 * it.
 */
package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer

class SelfExclusionLayersTypeRef : TypeReference<List<SelfExclusionLayer>>()
