// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core.identity

import java.util.concurrent.atomic.AtomicReference

/**
 * The authorization in progress, if any: [authHandlerRef] holds its handler until a result
 * answers it.
 */
class AuthState {
    val authHandlerRef = AtomicReference<AuthHandler?>(null)
}
