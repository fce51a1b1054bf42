package setup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * The outcomes offered after protection setup, in the order of the XML `resultType` enum values
 * (AllBlocked = 0, SomeBlocked = 1, NoneBlocked = 2).
 */
enum class SetupResultType(@StringRes val descriptionRes: Int, @DrawableRes val iconRes: Int) {
    AllBlocked(R.string.setup_result_all_blocked, R.drawable.ic_step_done),
    SomeBlocked(R.string.setup_result_some_blocked, R.drawable.ic_step_action),
    NoneBlocked(R.string.setup_result_none_blocked, R.drawable.ic_step_action),
}
