package uistate

/**
 * A screen's state as its view model publishes it: [Initial] until the first value is known, then
 * [Content] with the screen's data and whether a request is running.
 */
sealed interface UiState<out T> {
    object Initial : UiState<Nothing>

    data class Content<out T>(val data: T, val isLoading: Boolean) : UiState<T>
}

/** Combines a screen's [data] and its loading flag into a [UiState.Content]. */
fun <T> toUiState(data: T, isLoading: Boolean): UiState<T> = UiState.Content(data, isLoading)
