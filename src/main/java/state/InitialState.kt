package state

/**
 * Placeholder value of a screen state before its first real value arrives.
 */
object InitialState
