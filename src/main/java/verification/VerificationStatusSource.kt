package verification

import kotlinx.coroutines.flow.Flow

/**
 * Whether the account's email address is verified, as it changes: the screen waiting for the
 * user to click the link in the email collects it.
 */
interface VerificationStatusSource {

    fun verificationStatusFlow(): Flow<Boolean>
}
