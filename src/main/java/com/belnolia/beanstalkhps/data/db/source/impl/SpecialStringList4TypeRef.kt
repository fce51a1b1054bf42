/*
 * Captures MutableList<Any>, so Jackson leaves each array element in its generic form.
 */
package com.belnolia.beanstalkhps.data.db.source.impl

import com.fasterxml.jackson.core.type.TypeReference

class SpecialStringList4TypeRef : TypeReference<MutableList<Any>>()
