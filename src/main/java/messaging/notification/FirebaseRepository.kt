package messaging.notification

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Why no push token could be had. */
sealed interface FirebaseTokenError

/** Google Play Services are missing or unusable on this device. */
object PlayServicesUnavailableError : FirebaseTokenError {
    override fun toString(): String = "PlayServicesUnavailableError"
}

/** Firebase Messaging failed to hand out a token (often temporary). */
data class FirebaseMessagingError(val exception: Exception?) : FirebaseTokenError

/**
 * Gets this install's Firebase Cloud Messaging token.
 */
class FirebaseRepository(private val context: Context) {

    suspend fun getToken(): Result<FcmToken, FirebaseTokenError> {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        if (availability != ConnectionResult.SUCCESS) {
            return Err(PlayServicesUnavailableError)
        }
        return suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                val token = if (task.isSuccessful) task.result else null
                continuation.resume(
                    if (token != null) Ok(FcmToken(token)) else Err(FirebaseMessagingError(task.exception))
                )
            }
        }
    }
}
