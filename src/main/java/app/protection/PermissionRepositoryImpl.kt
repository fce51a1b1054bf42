package app.protection

import app.action.MessageSender

/**
 * Holds only the MessageSender and declares no members of its own.
 */
internal data class PermissionRepositoryImpl(
    private val permissionSource: MessageSender
)
