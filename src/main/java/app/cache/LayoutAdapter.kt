/*
 * Wraps one delegate tagged with an integer type code, and runSuspend picks its work by that code.
 * Code 7 casts the delegate to FeatureRepository and reduces the client status to a Boolean. Every
 * other code casts it to ProtectionRepository and returns a ProtectionStatus. The typed accessors
 * cast runSuspend's result, so each one works only on an adapter built with the matching code.
 */
package app.cache

import com.belnolia.beanstalkhps.domain.repository.NotificationData
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.getOr
import messaging.notification.FeatureRepository
import messaging.notification.ProtectionRepository
import status.ProtectionStatus


class LayoutAdapter(@JvmField val type: Int, init: Boolean) {

    @JvmField
    var delegate: Any? = null

    /**
     * Accepts any delegate with any code; the other constructors fix codes 7, 8 and 3 for their
     * repository types.
     */
    constructor(delegate: Any?, type: Int) : this(type = type, init = false) {
        this.delegate = delegate
    }
    constructor(featureRepository: FeatureRepository) : this(type = 7, init = false) {
        delegate = featureRepository
    }
    constructor(protectionRepository: ProtectionRepository) : this(type = 8, init = false) {
        delegate = protectionRepository
    }
    constructor(notificationData: NotificationData) : this(type = 3, init = false) {
        delegate = notificationData
    }
    suspend fun runSuspend(): Any = when (type) {
        7 -> {
            val result = (delegate as FeatureRepository).getClientStatus()
            // A successful status becomes true when requiresVerification is false; an Err is
            // passed on unchanged, and getOr turns it into false, so a failed lookup also yields
            // false.
            val resultMapped = when (result) {
                is Ok -> {
                    val userDetails = result.value
                    Ok(!userDetails.requiresVerification)
                }

                is Err -> result
            }
            resultMapped.getOr(false)
        }

        else -> {
            val protectionRepository = delegate as ProtectionRepository
            // The checks run in order and stop at the first failure, so a later repository call
            // happens only when every earlier check passed.
            if (!protectionRepository.isAccessibilityServiceEnabled())
                ProtectionStatus.UNPROTECTED
            else if (protectionRepository.isLocalVpnConsentMissing())
                ProtectionStatus.UNPROTECTED
            else if (!protectionRepository.isDeviceAdminActive())
                ProtectionStatus.UNPROTECTED
            else if (!protectionRepository.isBatteryOptimizationIgnored())
                ProtectionStatus.UNPROTECTED
            else if (protectionRepository.isAllaRixEmpty() && protectionRepository.isNotPrivateDnsHostname()) {
                ProtectionStatus.PROTECTED
            } else ProtectionStatus.UNPROTECTED
        }
    }

    /** Type 7: whether the signed-in user's e-mail needs no (more) verification. */
    suspend fun isEmailVerified(): Boolean = runSuspend() as Boolean

    /** The email-verification check as a function (VerifyEmailViewModel). */
    suspend operator fun invoke(): Boolean = isEmailVerified()

    /** Any type but 7: whether every protection the app needs is in place. */
    suspend fun protectionStatus(): ProtectionStatus = runSuspend() as ProtectionStatus

    /** Type 6: the permission repository it was built with (install-permission checks, DownloadUpdateViewModel). */
    val permissionRepository: Any?
        get() = delegate
}
