package app.menu

import messaging.notification.RuntimeRepository

/**
 * Gives the main screen the in-memory navigation state: the current destination and the selected
 * menu item (both held by the runtime repository).
 */
class NavBarStateSource(val navigation: RuntimeRepository)
