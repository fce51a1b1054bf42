/*
 * Wraps a list of plans in a single object.
 */
package com.belnolia.beanstalkhps.domain.model.feature

data class Plans(val plans: List<Plan>)
