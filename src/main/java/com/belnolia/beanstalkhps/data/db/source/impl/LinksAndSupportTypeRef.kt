/*
 * Lets Jackson deserialize JSON into a typed List of LinkAndSupport objects.
 */
package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference
import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport

class LinksAndSupportTypeRef : TypeReference<List<LinkAndSupport>>()
