/*
 * Supplies the support screen with its identifier and picks which contact page to open. State
 * lives in a StateHolder and is exposed as a read-only StateFlow. loadSupportIdentifier fills that
 * state in when the load succeeds. contactSupport reads the profile once and sends a one-off
 * navigation event through the channel.
 */
package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport

import state.EventChannel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.github.michaelbull.result.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import messaging.notification.FeatureRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import state.StateHolder
import support.SupportRepository

@HiltViewModel
class TechnicalSupportViewModel @Inject constructor(
    val supportRepository: SupportRepository,
    val featureRepository: FeatureRepository,
) : BaseViewModel() {

    // One-off navigation events delivered to the screen
    val eventChannel = EventChannel<TechnicalSupportEvent>(6)
    /**
     * Starts with a null identifier, so the screen keeps the identifier rows hidden until a load
     * succeeds.
     */
    val stateHolder = StateHolder(viewModelScope, TechnicalSupportState(null))
    val state: StateFlow<TechnicalSupportState> = stateHolder.state

    fun contactSupport() {
        viewModelScope.launch {
            // first() waits for one value and then stops collecting, so later profile changes send
            // no further events.
            val account = featureRepository.profileState.first()
            // With no profile the user goes to the contact page; any non-null profile leads to the
            // ticket page.
            val event = if (account == null) {
                TechnicalSupportEvent.NavContact
            } else {
                TechnicalSupportEvent.NavTicket
            }
            eventChannel.send(event)
        }
    }

    fun loadSupportIdentifier() {
        stateHolder.launchTask {
            // onSuccess runs only for a successful result; on failure the state stays as it was
            // and the identifier remains hidden.
            supportRepository.supportIdEvent().onSuccess { id ->
                stateHolder.setState(TechnicalSupportState(id))
            }
        }
    }
}
