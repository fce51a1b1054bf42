package app.main

import com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects scaffold states from the view model's use case and applies each one to the main state.
 */
class ScaffoldStateCollector(private val viewModel: MainViewModel) {

    suspend fun collectScaffoldStates() {
        // collectLatest abandons handling of a state once a newer one arrives. It suspends until
        // the flow completes.
        viewModel.getScaffoldState().collectLatest(CreateStateReference(viewModel)::invoke)
    }
}
