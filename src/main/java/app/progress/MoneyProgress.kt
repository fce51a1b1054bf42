/*
 * Pairs a currency string with an unrounded saved amount.
 */
package app.progress

data class MoneyProgress(
    val currency: String,
    val amount: Double
)
