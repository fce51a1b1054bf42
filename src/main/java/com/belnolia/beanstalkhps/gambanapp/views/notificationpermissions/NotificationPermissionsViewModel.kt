/*
 * Stores the user's answer to the notification permission prompt as a persisted flag and, when
 * permission is granted, schedules background work that obtains and submits an FCM token. Both
 * handlers run their body inside the StateHolder's launchTask, which is bound to viewModelScope.
 * The granted path writes the flag first and then builds and enqueues the work chain.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.worker.GetFcmTokenWorker
import com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker
import com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker
import app.backend.repository.BackendApiRepository
import messaging.notification.FeatureRepository
import logging.Logger
import state.StateHolder

class NotificationPermissionsViewModel(
    private val context: Context,
    private val featureRepository: FeatureRepository
) : BaseViewModel() {
    val stateHolder = StateHolder<NotificationPermissionsState>(viewModelScope, NotificationPermissionsState.Idle)
    val state = stateHolder.state

    fun onDecline() {
        // The cast requires the injected FeatureRepository to be a BackendApiRepository; any other
        // implementation makes the cast throw inside the task.
        stateHolder.launchTask {
            (featureRepository as BackendApiRepository).userStore.database
                .booleanDao()
                .setFlag("notificationsPermissionsRequested", false)
        }
    }

    fun onGranted() {
        stateHolder.launchTask {
            (featureRepository as BackendApiRepository).userStore.database
                .booleanDao()
                .setFlag("notificationsPermissionsRequested", true)
            try {
                val workManager = WorkManager.getInstance(context)
                // The chain is keyed by one unique name with REPLACE, so a repeat grant cancels
                // any pending or running chain and starts again; each step runs only after the
                // previous one succeeds.
                val precondition = OneTimeWorkRequest.from(PreconditionsWorker::class.java)
                val getToken = OneTimeWorkRequest.from(GetFcmTokenWorker::class.java)
                val setToken = OneTimeWorkRequest.from(SetFcmTokenWorker::class.java)
                // Check preconditions, then fetch the FCM token, then submit it
                workManager
                    .beginUniqueWork("FCM_TOKEN_SUBMIT", ExistingWorkPolicy.REPLACE, precondition)
                    .then(getToken)
                    .then(setToken)
                    .enqueue()
            } catch (t: Throwable) {
                // A failure to get WorkManager or enqueue is only logged, and the flag written
                // above stays true.
                Logger.log(4, "Failed to enqueue work", t)
            }
        }
    }
}
