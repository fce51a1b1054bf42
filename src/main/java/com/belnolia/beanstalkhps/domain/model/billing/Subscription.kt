/*
 * A parsed subscription offer with its product, offer token, plan type, price in whole currency
 * units, renew date text and optional trial days.
 */
package com.belnolia.beanstalkhps.domain.model.billing

import com.android.billingclient.api.ProductDetails

data class Subscription(
  val productDetails: ProductDetails,
  val offerToken: String,
  val subscriptionType: PlanType,
  val price: Float,
  val currencyCode: String,
  val priceWithCurrencySign: String,
  val renewDate: String,
  val availableFreeTrialDays: Int?
)
