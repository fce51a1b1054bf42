/*
 * Levels run from Pending to Strong, and ordinal and compareTo follow this order.
 */
package com.belnolia.beanstalkhps.domain.model.password

enum class PasswordStrengthLevel {
    Pending,
    Insecure,
    VeryWeak,
    Weak,
    Moderate,
    Strong,
}
