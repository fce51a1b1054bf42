package app.feature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The seconds of a resend cooldown as a flow for the screens that show it (forgot password,
 * password link, verify email): counts down from the given seconds to 0, one value a second.
 */
class UiEventEmitter {
    fun countdown(seconds: Int): Flow<Int> = flow { CountdownEmitter(seconds).run(this) }
}
