// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the signed-in sessions in SharedPreferences, one entry per user id plus the id of the
 * active one.
 */
class SessionManager internal constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    @get:Synchronized
    val activeSession: TwitterSession?
        get() {
            val id = preferences.getLong(KEY_ACTIVE, NO_SESSION)
            return if (id == NO_SESSION) null else getSession(id)
        }

    @Synchronized
    fun getSession(id: Long): TwitterSession? {
        val stored = preferences.getString(KEY_SESSION + id, null) ?: return null
        val parts = stored.split('\n')
        if (parts.size < 3) return null
        return TwitterSession(TwitterAuthToken(parts[0], parts[1]), id, parts[2].ifEmpty { null })
    }

    @Synchronized
    fun setActiveSession(session: TwitterSession) {
        preferences.edit()
            .putString(
                KEY_SESSION + session.id,
                listOf(session.authToken.token.orEmpty(), session.authToken.secret.orEmpty(), session.userName.orEmpty())
                    .joinToString("\n")
            )
            .putLong(KEY_ACTIVE, session.id)
            .commit()
    }

    /**
     * Forgets the active session and its stored entry.
     */
    @Synchronized
    fun clearActiveSession() {
        val id = preferences.getLong(KEY_ACTIVE, NO_SESSION)
        val editor = preferences.edit().remove(KEY_ACTIVE)
        if (id != NO_SESSION) editor.remove(KEY_SESSION + id)
        editor.commit()
    }

    private companion object {
        const val PREFERENCES = "com.twitter.sdk.android.core.sessions"
        const val KEY_ACTIVE = "active_session"
        const val KEY_SESSION = "session_"
        const val NO_SESSION = 0L
    }
}
