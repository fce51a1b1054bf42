/*
 * Jackson type token for List<Any>, the same type as ObjectListDefaultTypeReference.
 */
package com.belnolia.beanstalkhps.data.source.impl

import com.fasterxml.jackson.core.type.TypeReference

internal class SpecialStringListNested4TypeReference : TypeReference<List<Any>>()
