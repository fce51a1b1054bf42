/*
 * Turns a billing library ProductDetails into a Subscription, or returns null when it can't be
 * parsed. It picks an offer, preferring one that has a free phase, and takes that offer's first
 * paid pricing phase. PeriodProcessor parses the phase's billing period, which then decides the
 * plan type. Trial days and a renew date are added to the result.
 */
package com.belnolia.beanstalkhps.domain.model.billing

import android.util.Log
import com.android.billingclient.api.ProductDetails
import com.belnolia.beanstalkhps.domain.model.billing.period.Period
import com.belnolia.beanstalkhps.domain.model.billing.period.PeriodData
import com.belnolia.beanstalkhps.domain.model.billing.period.PeriodProcessor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import logging.Logger

class SubscriptionBuilder(private val periodProcessor: PeriodProcessor) {

  fun build(product: ProductDetails): Subscription? {
    // Null when the product has no subscription offers at all.
    val sub = getSubscription(product) ?: return null
    // An offer made up only of free phases has no base price and is rejected.
    val basePricing = getBasePricing(sub) ?: return null

    val period = periodProcessor.process(period = basePricing.billingPeriod)
    val subscriptionType = mapSubscriptionType(period)

    // Only a period of exactly one year or one month gives a plan type. For example, a three-month
    // period maps to null and the product is dropped.
    if (period == null || subscriptionType == null) {
      Logger.error("Error parsing SKU, period doesn't match")
      return null
    }

    val freeTrialDays = getFreeTrialDays(getFreePricing(sub))
    val renewDate = getRenewDate(period, freeTrialDays)

    return Subscription(
      productDetails = product,
      offerToken = sub.offerToken,
      subscriptionType = subscriptionType,
      price = basePricing.priceAmountMicros / 1_000_000f,
      currencyCode = basePricing.priceCurrencyCode,
      priceWithCurrencySign = basePricing.formattedPrice,
      renewDate = renewDate,
      availableFreeTrialDays = freeTrialDays
    )
  }

  private fun getSubscription(product: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
    product.subscriptionOfferDetails?.let {
      // Falls back to the first offer when no offer has a free phase.
      val sub = it.firstOrNull { subscriptionOfferDetails ->
        getFreePricing(subscriptionOfferDetails) != null
      }
      if (sub != null) {
        return sub
      }
    }
    return product.subscriptionOfferDetails?.firstOrNull()
  }

  private fun getBasePricing(subscription: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase? {
    return subscription.pricingPhases.pricingPhaseList.firstOrNull {
      it.priceAmountMicros > 0L
    }
  }

  private fun getFreePricing(subscription: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase? {
    return subscription.pricingPhases.pricingPhaseList.firstOrNull {
      it.priceAmountMicros == 0L
    }
  }

  private fun getFreeTrialDays(pricing: ProductDetails.PricingPhase?): Int? {
    pricing ?: return null

    val period = periodProcessor.process(period = pricing.billingPeriod)
    // Trial length in days. For example, a two-week trial gives 7 * 2 = 14. Month or year trials
    // are logged and give null.
    return when (period?.timeUnit) {
      Period.Day -> {
        period!!.quantity
      }
      Period.Week -> {
        7 * period!!.quantity
      }
      else -> {
        Logger.log(
          Log.ERROR,
          "Unrecognized trial period $period",
          null
        )
        null
      }
    }
  }

  private fun getRenewDate(period: PeriodData, availableFreeTrialDays: Int?): String {
    val field =
      when (period.timeUnit) {
        Period.Year -> Calendar.YEAR
        Period.Month -> Calendar.MONTH
        Period.Day -> Calendar.DAY_OF_MONTH
        Period.Week -> Calendar.WEEK_OF_YEAR
      }

    val calendar =
      Calendar.getInstance().apply {
        // The date is counted from the current device time, one full billing period ahead.
        add(field, period.quantity)
      }

    availableFreeTrialDays?.let {
      // Trial days are added on top. A one-month plan with a 7-day trial renews one month plus 7
      // days from now.
      calendar.add(Calendar.DAY_OF_MONTH, it)
    }
    val date = calendar.time

    // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
    // threads.
    return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
  }

  private fun mapSubscriptionType(subscriptionPeriod: PeriodData?) =
    if (subscriptionPeriod?.quantity == 1) {
      when (subscriptionPeriod.timeUnit) {
        Period.Year -> PlanType.Annual
        Period.Month -> PlanType.Monthly
        else -> null
      }
    } else {
      null
    }
}
