package app.main

import app.menu.GetScaffoldStateResult
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel

class CreateStateReference(
    private val model: MainViewModel
) : Function1<GetScaffoldStateResult, Unit> {

    override fun invoke(state: GetScaffoldStateResult) {
        // Applies the scaffold result, leaving the banner flag unchanged.
        model.stateHolder.update { it.copy(toolbarState = state.toolbarState, navBarState = state.navBarState) }
    }
}
