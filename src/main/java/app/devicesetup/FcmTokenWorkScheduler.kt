/*
 * Enqueues a chain of PreconditionsWorker, GetFcmTokenWorker and SetFcmTokenWorker, and reports
 * whether notification permission looks denied. On Android 13 and later, a denied
 * POST_NOTIFICATIONS with no stored permission request gives NotificationPermissionDenied. Every
 * other case gives TokenSubmitScheduled.
 */
package app.devicesetup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.backend.repository.BackendApiRepository
import app.logging.Logger2
import com.belnolia.beanstalkhps.domain.worker.GetFcmTokenWorker
import com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker
import com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker
import messaging.notification.FeatureRepository

class FcmTokenWorkScheduler(
    private val context: Context,
    private val featureRepository: FeatureRepository
) {
    suspend fun scheduleTokenSubmit(): Any {
        // Older Android releases have no runtime notification permission, so they always report
        // TokenSubmitScheduled.
        var result: Any = TokenSubmitScheduled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionState = ContextCompat.checkSelfPermission(
                context.applicationContext, Manifest.permission.POST_NOTIFICATIONS)
            val notificationState =
                (featureRepository as BackendApiRepository).userStore.getNotificationsPermissionsRequested()
            // Work is still enqueued; only the reported result changes
            if (permissionState == PackageManager.PERMISSION_DENIED && notificationState == null) {
                result = NotificationPermissionDenied
            }
        }
        // REPLACE cancels any unfinished chain under this name so only the newest one runs, and
        // each worker starts only after the previous one succeeds. A failure to enqueue is logged
        // and swallowed, and the permission result is returned either way.
        runCatching {
            WorkManager.getInstance(context)
                .beginUniqueWork("FCM_TOKEN_SUBMIT", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(PreconditionsWorker::class.java))
                .then(OneTimeWorkRequest.from(GetFcmTokenWorker::class.java))
                .then(OneTimeWorkRequest.from(SetFcmTokenWorker::class.java))
                .enqueue()
        }.onFailure {
            Logger2.log(4, "Failed to enqueue work", it)
        }
        return result
    }
}
