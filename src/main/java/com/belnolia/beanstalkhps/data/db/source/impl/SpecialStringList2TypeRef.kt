/*
 * Captures MutableList<Any> so Jackson reads a JSON array into untyped elements.
 */
package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference

class SpecialStringList2TypeRef : TypeReference<MutableList<Any>>()
