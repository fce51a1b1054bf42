/*
 * Error cases for updating a self-exclusion layer, each a singleton object that passes its numeric
 * code to ApiErrorCode.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class UpdateSelfExclusionLayerApiError(code: Int): ApiErrorCode(code) {
    object InvalidLayerId : UpdateSelfExclusionLayerApiError(400)
    object InvalidAccount : UpdateSelfExclusionLayerApiError(400)
    object InvalidLayer : UpdateSelfExclusionLayerApiError(400)
    /**
     * This is the only case here with 402; the other three share 400.
     */
    object AccountLicenseExpired : UpdateSelfExclusionLayerApiError(402)
}
