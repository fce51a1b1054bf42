package app.main

import com.belnolia.beanstalkhps.domain.usecase.navigation.GetScaffoldStateResult
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel

class CreateStateReference(
    private val model: MainViewModel
) : Function1<GetScaffoldStateResult, Unit> {

    override fun invoke(state: GetScaffoldStateResult) {
        // Applies the scaffold result through dispatcher case 1, leaving the banner flag
        // unchanged.
        model.stateHolder.update(MainLambdaDispatcher(state, 1))
    }
}
