package ui

/**
 * A screen state that stands for "still loading": published by a view model until its first real
 * state is known.
 */
object Loading
