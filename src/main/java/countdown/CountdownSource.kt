package countdown

import kotlinx.coroutines.flow.Flow

/**
 * A countdown for a screen to show: the seconds left, one value a second.
 */
interface CountdownSource {

    /** Emits [seconds], then each second one less, down to 0. */
    fun countdown(seconds: Int): Flow<Int>
}
