/*
 * Stores each notification it receives through the view model's repository and acts on the typed
 * result. Failures and notifications without an ID are only logged, and duplicates are dropped. A
 * success schedules background work: PreconditionsWorker first, then MarkNotificationReadWorker
 * for the new ID.
 */
package app.main

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.logging.Logger2
import com.belnolia.beanstalkhps.domain.repository.NotificationData
import com.belnolia.beanstalkhps.domain.worker.MarkNotificationReadWorker
import com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel
import messaging.notification.DuplicateNotification
import messaging.notification.MissingNotificationId
import messaging.notification.NotificationFailure
import messaging.notification.NotificationResult
import messaging.notification.NotificationSuccess

class AddNotificationAction(
    private val model: MainViewModel
) : Function1<NotificationData, Unit> {

    override fun invoke(notification: NotificationData) {
        val result = model.notificationsRepository.addNotification(notification, false)
        when (result) {
            is NotificationFailure -> {
                Logger2.logWarn("Failed to add notification with error: ${result.error}")
            }

            MissingNotificationId -> {
                Logger2.logWarn("Failed to add notification because it doesn't have notificationId.")
            }

            is NotificationSuccess -> {
                // The read worker gets the stored notification's ID under the key NOTIFICATION_ID.
                val inputData = Data.Builder().putString("NOTIFICATION_ID", result.notificationId).build()

                val readWorker = OneTimeWorkRequestBuilder<MarkNotificationReadWorker>()
                    .setInputData(inputData)
                    .build()

                runCatching {
                    // In a WorkManager chain, the read worker starts only after
                    // PreconditionsWorker finishes successfully.
                    WorkManager
                        .getInstance(model.context)
                        .beginWith(OneTimeWorkRequest.from(PreconditionsWorker::class.java))
                        .then(readWorker)
                        .enqueue()
                }.onFailure {
                    // Any exception from getting WorkManager or enqueuing is logged here instead
                    // of escaping invoke.
                    Logger2.log(4, "Failed to enqueue work", it)
                }
            }
            // A duplicate is neither logged nor scheduled.
            DuplicateNotification -> {}
        }
    }
}
