/*
 * Makes Jackson read a JSON array into a mutable list of untyped elements.
 */
package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference

class ReadObjectListTypeRef : TypeReference<MutableList<Any>>()
