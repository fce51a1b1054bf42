package formatting

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The amount as a price in [currencyCode] (ISO 4217) for the default locale, e.g. 9.99 and "GBP"
 * give "£9.99" in en-GB. An unknown currency code gives the number followed by the code.
 */
@JvmName("formatPriceOf")
fun Float.formatPrice(currencyCode: String): String = formatPrice(this, currencyCode)

fun formatPrice(amount: Float, currencyCode: String): String = formatPrice(amount.toDouble(), currencyCode)

fun formatPrice(amount: Double, currencyCode: String): String {
    val currency = try {
        Currency.getInstance(currencyCode)
    } catch (e: IllegalArgumentException) {
        null
    }
    if (currency == null) {
        return NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(amount) + " " + currencyCode
    }
    return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        this.currency = currency
        maximumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        minimumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
    }.format(amount)
}
