package verification

/**
 * Asks the backend once whether the account's email address has been verified.
 */
interface EmailVerificationChecker {

    /** True when the address is verified; false when it is not or the answer could not be had. */
    suspend operator fun invoke(): Boolean
}
