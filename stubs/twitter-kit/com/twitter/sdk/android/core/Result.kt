// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

/**
 * The value a successful call hands to its [Callback].
 */
class Result<T>(@JvmField val data: T)
