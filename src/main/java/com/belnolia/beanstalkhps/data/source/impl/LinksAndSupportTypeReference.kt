/*
 * Jackson type token that keeps List<LinkAndSupport> at runtime for deserializing JSON arrays.
 */
package com.belnolia.beanstalkhps.data.source.impl

import com.fasterxml.jackson.core.type.TypeReference
import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport

internal class LinksAndSupportTypeReference : TypeReference<List<LinkAndSupport>>()
