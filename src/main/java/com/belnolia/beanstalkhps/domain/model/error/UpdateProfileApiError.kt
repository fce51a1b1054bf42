/*
 * Profile-update error cases, each a singleton passing a numeric code to ApiErrorCode; three share
 * 400, so the code alone cannot tell those apart.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class UpdateProfileApiError(code: Int): ApiErrorCode(code) {
    object InvalidHobbies : UpdateProfileApiError(401)
    object InvalidMonthlySpendCurrency : UpdateProfileApiError(400)
    object InvalidMonthlySpendAmount : UpdateProfileApiError(400)
    object InvalidWeeklyHours : UpdateProfileApiError(400)
}
