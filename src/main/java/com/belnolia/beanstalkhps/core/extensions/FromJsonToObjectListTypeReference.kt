package com.belnolia.beanstalkhps.core.extensions

import com.fasterxml.jackson.core.type.TypeReference

/**
 * TypeReference used to read a list of 0 or more objects from a JSON string.
 * */
internal class FromJsonToObjectListTypeReference : TypeReference<List<Any>>()
