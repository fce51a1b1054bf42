/*
 * Supplies the menu screen's state and one-off events. loadMenu copies each value of the mapper's
 * flow into the state holder, whose state the fragment observes. logout signs the user out and
 * then sends NavLoading through the event channel.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu

import state.EventChannel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.menu.MenuStateMapper
import app.menu.MenuUiState
import app.data.db.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import state.StateHolder
import app.protection.TourStepsRepository

@HiltViewModel
class MenuViewModel @Inject constructor(
    val menuItemsUseCase: MenuStateMapper,
    val logoutUseCase: SessionRepository,
    tourStepsRepository: TourStepsRepository
) : BaseViewModel() {
    val eventChannel = EventChannel<MenuEvent>(6)
    val stateHolder = StateHolder(viewModelScope, MenuState())
    val stateFlow: StateFlow<MenuState> = stateHolder.state

    fun loadMenu() {
        viewModelScope.launch {
            // Runs in viewModelScope until the view model is cleared; every call starts another
            // collection.
            menuItemsUseCase.flow.collectLatest(::setState)
        }
    }

    fun logout() {
        stateHolder.launchTask {
            logoutUseCase.logOut()
            // Sent only after logOut returns without throwing.
            eventChannel.send(MenuEvent.NavLoading)
        }
    }

    private fun setState(result: MenuUiState) {
        // Builds a fresh state from the two mapped fields, replacing the previous state whole.
        stateHolder.setState(MenuState(result.menuItems, result.showLegalFooter))
    }
}
