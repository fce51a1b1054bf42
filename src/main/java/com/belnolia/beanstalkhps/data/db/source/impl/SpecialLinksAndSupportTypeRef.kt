/*
 * Lets Jackson deserialize JSON into List<LinkAndSupport>, the same target type as
 * LinksAndSupportTypeRef.
 */
package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference
import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport

class SpecialLinksAndSupportTypeRef : TypeReference<List<LinkAndSupport>>()
