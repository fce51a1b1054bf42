/*
 * Captures List<Perk> for Jackson, the same target type as PerksTypeRef.
 */
package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference
import com.belnolia.beanstalkhps.domain.model.feature.Perk

class SpecialPerksTypeRef : TypeReference<List<Perk>>()
