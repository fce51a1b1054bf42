/*
 * Holds one purchase as a quantity, a purchase time and a list of sku strings. A companion
 * function takes a billing library PurchaseHistoryRecord.
 */
package com.belnolia.beanstalkhps.domain.model.billing

import com.android.billingclient.api.PurchaseHistoryRecord

data class PurchaseRecord(
  val quantity: Int,
  val purchaseTime: Long,
  val skus: List<String>
) {
  companion object {
    fun fromGooglePlayRecord(record: PurchaseHistoryRecord): PurchaseRecord {
      throw NullPointerException()
    }
  }
}
