/*
 * A MainAction that carries one TourStep value.
 */
package app.main

import messaging.notification.TourStep

data class Tour(val step: TourStep) : MainAction
