/*
 * Gives Jackson the full generic type List<Perk> for JSON deserialization.
 */
package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference
import com.belnolia.beanstalkhps.domain.model.feature.Perk

class PerksTypeRef : TypeReference<List<Perk>>()
