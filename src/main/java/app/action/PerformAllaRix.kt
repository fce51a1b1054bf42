/*
 * Declares a parcelable singleton AppAction that carries no data beyond its type.
 */
package app.action

import kotlinx.parcelize.Parcelize

@Parcelize
data object PerformAllaRix : AppAction
