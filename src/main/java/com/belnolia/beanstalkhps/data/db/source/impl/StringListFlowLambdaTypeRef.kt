package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Captures MutableList<Any>, so Jackson leaves each array element in its generic form.
 */
class StringListFlowLambdaTypeRef : TypeReference<MutableList<Any>>()
