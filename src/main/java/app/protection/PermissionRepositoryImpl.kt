package app.protection

import app.action.MessageSender

/**
 * Holds only the MessageSender, through which the update screen checks the install permission.
 */
data class PermissionRepositoryImpl(
    val unknownSourcesChecker: MessageSender
)
