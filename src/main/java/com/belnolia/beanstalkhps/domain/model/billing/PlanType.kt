/*
 * Plan length, chosen from a one-year or one-month billing period.
 */
package com.belnolia.beanstalkhps.domain.model.billing

enum class PlanType {
  Annual,
  Monthly
}
