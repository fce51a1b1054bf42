package com.belnolia.beanstalkhps.gambanapp.views.lastgambled

import state.EventChannel
import app.account.UpdateLastGambledUseCase
import app.account.ValidationError
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.github.michaelbull.result.fold
import kotlinx.coroutines.launch
import time.toRfc3339UtcString
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * ViewModel for the last gambled screens.
 * It is shared through the activity with the dialogs that update the last gambled date.
 *
 * @property updateLastGambledUseCase The use case for updating the last gambled date.
 */
class LastGambledViewModel(
    private val updateLastGambledUseCase: UpdateLastGambledUseCase,
) : BaseViewModel() {

    val eventChannel = EventChannel<LastGambledEvent>(6)
    /**
     * Public and mutable so a date can be set on it before updateLastGambled; each non-skipped
     * call overwrites its time fields in place.
     */
    val calendar: GregorianCalendar = Calendar.getInstance() as GregorianCalendar

    fun updateLastGambled(skipped: Boolean) {
        val currentTime = Calendar.getInstance() as GregorianCalendar
        // Skipping uses the current moment; otherwise the picked date takes the current time of day.
        val lastGamble = if(skipped) {
            currentTime
        } else {
            // apply changes the shared calendar itself, not a copy. For example, a picked date
            // combined with a current time of 09:15:02.500 becomes that date at 09:15:02.500.
            calendar.apply {
                for (i in listOf(
                    Calendar.HOUR_OF_DAY,
                    Calendar.MINUTE,
                    Calendar.SECOND,
                    Calendar.MILLISECOND
                )) {
                    set(i, currentTime.get(i))
                }
            }
        }.let(::toRfc3339UtcString)
        // A null conversion result is reported as a generic error, and no update request is made.
        if (lastGamble == null) {
            eventChannel.send(LastGambledEvent.ErrorGeneric)
            return
        }
        viewModelScope.launch {
            eventChannel.send(
                updateLastGambledUseCase.updateLastGambled(lastGamble).fold(
                    success = { LastGambledEvent.NavLoading },
                    failure = { error ->
                        when (error) {
                            // An ignorable failure moves on exactly like a success.
                            // (the date was already set: TOO_SHORT is what the use case
                            // returns for it; INVALID_FORMAT stands for a network failure.)
                            ValidationError.TOO_SHORT -> LastGambledEvent.NavLoading
                            ValidationError.INVALID_FORMAT -> LastGambledEvent.ErrorNoInternet
                            else -> LastGambledEvent.ErrorGeneric
                        }
                    }
                )
            )
        }
    }
}
