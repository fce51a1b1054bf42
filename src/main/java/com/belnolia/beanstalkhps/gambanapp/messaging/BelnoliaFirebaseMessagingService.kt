/*
 * Handles incoming Firebase messages and token refreshes by turning them into stored notifications
 * and queued WorkManager chains. The message's data "type" is parsed first, and any parse failure
 * or exception becomes an Err that is only logged. A typed notification is built from the data
 * fields. Its title or body falls back to the notification payload when blank, it is dropped if it
 * has no notificationId, and it is stored through NotificationQueue. A successful add then queues
 * marking it read. A diagnostics message queues a unique diagnostics upload, and a new token is
 * added to the FCM_TOKEN_SUBMIT chain that BelnoliaApplication also starts.
 */
package com.belnolia.beanstalkhps.gambanapp.messaging

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.protection.NotificationQueue
import app.result.BaseMessagingService
import app.result.DiagnosticsNotification
import app.result.ErrorResult
import app.result.ExceptionResult
import app.result.NotificationWithRemoteMessage
import app.result.Result2
import app.result.TypedNotification
import com.belnolia.beanstalkhps.domain.repository.NotificationData
import com.belnolia.beanstalkhps.domain.worker.MarkNotificationReadWorker
import com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker
import com.belnolia.beanstalkhps.domain.worker.SendDiagnosticsWorker
import com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dagger.hilt.android.AndroidEntryPoint
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import logging.Logger2
import messaging.notification.DuplicateNotification
import messaging.notification.MissingNotificationId
import messaging.notification.NotificationFailure
import messaging.notification.NotificationSuccess
import support.NotificationTypeParser

/**
 * FCM service that handles Firebase Cloud Messaging messages and token updates.
 */
@AndroidEntryPoint
class BelnoliaFirebaseMessagingService : BaseMessagingService() {

    /**
     * Store that receives each built notification; its add result decides whether any work is
     * queued.
     */
    @Inject
    internal lateinit var notificationsRepository: NotificationQueue

    override fun onMessageReceived(message: RemoteMessage) {
        // runCatching turns any thrown exception into ExceptionResult, so result is always Ok or
        // Err. Example: a missing type key gives ErrorResult("Notification type is null"), and a
        // type string for which the parser returns null gives an ErrorResult that contains that
        // string.
        val result: Result<NotificationWithRemoteMessage, Result2> = runCatching {
            val typeRaw = message.data["type"] as String?
            if (typeRaw != null) {
                val type = NotificationTypeParser.parse(typeRaw)
                if (type != null) {
                    Ok(NotificationWithRemoteMessage(type, message))
                } else {
                    Err(ErrorResult("Unknown notification type: $typeRaw"))
                }
            } else {
                Err(ErrorResult("Notification type is null"))
            }
        }.getOrElse { Err(ExceptionResult(it)) }
        when (result) {
            is Ok -> {
                // Only the parsed notification kind chooses the branch; the message's other data
                // keys are read only for TypedNotification.
                when (val notification = result.value.type) {
                    is TypedNotification -> {
                        // Map the notification to the notification data class
                        val remoteMessage = result.value.message
                        val title = remoteMessage.data["title"] as String?
                        val body = remoteMessage.data["body"] as String?
                        val link = remoteMessage.data["link"] as String?
                        val type = remoteMessage.data["type"] as String?
                        val ctaText = remoteMessage.data["ctaText"] as String?
                        val notificationId = remoteMessage.data["notificationId"] as String?

                        var notificationData = NotificationData(null, null, null, null, null, null)
                        // Starting from all nulls, each key present in the data replaces its null
                        // and absent keys stay null. Example: data {title="Hi",
                        // notificationId="42"} gives title "Hi" and notificationId "42", with
                        // body, link and ctaText still null.
                        if (title != null) {
                            notificationData = notificationData.copy(title = title)
                        }
                        if (body != null) {
                            notificationData = notificationData.copy(body = body)
                        }
                        if (link != null) {
                            notificationData = notificationData.copy(link = link)
                        }
                        if (type != null) {
                            notificationData = notificationData.copy(type = type)
                        }
                        if (ctaText != null) {
                            notificationData = notificationData.copy(ctaText = ctaText)
                        }
                        if (notificationId != null) {
                            notificationData = notificationData.copy(notificationId = notificationId)
                        }

                        // The notification payload of the message (parsed once and cached by RemoteMessage)
                        val notificationPayload = remoteMessage.notification

                        var finalNotificationData = notificationData
                        // Data values win: the payload is used only for a title or body that is
                        // null or blank. Example: a data title "" with a payload title "Sale"
                        // yields "Sale", while a null payload title leaves "" in place.
                        if (notificationPayload != null) {
                            // Fall back to the payload's title/body when the data has none
                            if (finalNotificationData.title.isNullOrBlank()) {
                                val cachedTitle = notificationPayload.title
                                if (cachedTitle != null) {
                                    finalNotificationData = finalNotificationData.copy(title = cachedTitle)
                                }
                            }
                            if (finalNotificationData.body.isNullOrBlank()) {
                                val cachedBody = notificationPayload.body
                                if (cachedBody != null) {
                                    finalNotificationData = finalNotificationData.copy(body = cachedBody)
                                }
                            }
                        }

                        // If we didn't have valid notification data, don't add notification
                        if (finalNotificationData.notificationId.isNullOrBlank()) {
                            Logger2.e("Didn't get valid notification data.")
                            return
                        }

                        // Exactly one branch below runs; a result that matches none of them falls
                        // to the empty else and is ignored.
                        val addResult = notificationsRepository.addNotification(finalNotificationData, true)
                        when {
                            // Missing-id and duplicate results stop here with no work scheduled.
                            // Only a success leads to marking the notification read.
                            addResult == MissingNotificationId -> {
                                Logger2.e("Failed to add notification because it doesn't have notificationId.")
                                return
                            }

                            addResult == DuplicateNotification -> {
                                return
                            }

                            addResult is NotificationSuccess -> {
                                val d = addResult

                                // The id comes from the success result, not from the message data,
                                // and reaches MarkNotificationReadWorker under the input key
                                // NOTIFICATION_ID.
                                val markNotificationReadWorker = OneTimeWorkRequestBuilder<MarkNotificationReadWorker>()
                                    .setInputData(Data.Builder().putString("NOTIFICATION_ID", d.notificationId).build())
                                    .build()

                                try {
                                    // This is not unique work, so every stored notification gets
                                    // its own chain; marking it read runs only after
                                    // PreconditionsWorker succeeds.
                                    val workContinuation = WorkManager.getInstance(this)
                                        .beginWith(OneTimeWorkRequest.from(PreconditionsWorker::class.java))
                                        .then(markNotificationReadWorker)
                                    workContinuation.enqueue()
                                } catch (t: Throwable) {
                                    // An enqueue failure is only logged; the notification stays
                                    // stored and this path does not mark it read.
                                    Logger2.w(4, "Failed to enqueue work", t)
                                }
                            }

                            addResult is NotificationFailure -> {
                                // A failed add is logged and queues no work.
                                Logger2.e("Failed to add notification with error: ${addResult.error}")
                            }

                            else -> {}
                        }
                    }
                    is DiagnosticsNotification -> {
                        try {
                            // REPLACE cancels any still-pending SEND_DIAGNOSTICS chain, so
                            // repeated diagnostics messages leave one chain; the upload runs only
                            // after PreconditionsWorker succeeds.
                            WorkManager.getInstance(this).beginUniqueWork(
                                "SEND_DIAGNOSTICS",
                                ExistingWorkPolicy.REPLACE,
                                OneTimeWorkRequest.from(PreconditionsWorker::class.java)
                            )
                                .then(OneTimeWorkRequest.from(SendDiagnosticsWorker::class.java))
                                .enqueue()
                        } catch (t: Throwable) {
                            Logger2.w(4, "Failed to enqueue work", t)
                        }
                    }
                }
            }
            is Err -> {
                // Errors stop here: ErrorResult logs its text and ExceptionResult logs the
                // throwable, and nothing is stored or queued.
                when (val error = result.error) {
                    is ErrorResult -> {
                        Logger2.e("Failed to get notification type with error: ${error.error}")
                    }
                    is ExceptionResult -> {
                        Logger2.e("Failed to get notification type with exception", error.throwable)
                    }
                }
            }
        }
    }

    /**
     * Uses the same unique name as the startup chain in BelnoliaApplication. APPEND_OR_REPLACE
     * queues this upload after existing work, or starts fresh if that work failed or was
     * cancelled. A later app start with REPLACE cancels it if it is still pending.
     */
    override fun onNewToken(token: String) {
        // The new token reaches SetFcmTokenWorker under the input key FCM_TOKEN.
        val tokenData = Data.Builder().putString("FCM_TOKEN", token).build()
        val fcmTokenWork = OneTimeWorkRequestBuilder<SetFcmTokenWorker>()
            .setInputData(tokenData)
            .build()

        // Unlike the startup chain, this PreconditionsWorker has no initial delay; an enqueue
        // failure is logged and does not propagate out of the callback.
        try {
            WorkManager.getInstance(this)
                .beginUniqueWork(
                    "FCM_TOKEN_SUBMIT",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    OneTimeWorkRequest.from(PreconditionsWorker::class.java)
                )
                .then(fcmTokenWork)
                .enqueue()
        } catch (t: Throwable) {
            Logger2.w(4, "Failed to enqueue work", t)
        }
    }
}
