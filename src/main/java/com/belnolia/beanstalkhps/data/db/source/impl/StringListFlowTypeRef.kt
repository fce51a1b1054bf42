package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Captures MutableList<Any> so Jackson reads a JSON array into untyped elements.
 */
class StringListFlowTypeRef : TypeReference<MutableList<Any>>()
