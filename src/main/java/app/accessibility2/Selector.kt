package app.accessibility2

/**
 * How a guided-setup step finds the nodes it waits for in an event's source: by view id, or by the
 * first of several texts that matches.
 */
sealed class Selector

class ByIdSelector(val id: String) : Selector()

class ByTextsSelector(val texts: List<String>) : Selector()
