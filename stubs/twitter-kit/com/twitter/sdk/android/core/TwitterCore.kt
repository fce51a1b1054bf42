// Stand-in for Twitter Kit, not the real library: no registry serves Twitter Kit, so this
// project carries the few classes its sign-in code calls.
package com.twitter.sdk.android.core

import android.content.Context

/**
 * The one set-up instance: the app's auth config and its [SessionManager].
 */
class TwitterCore private constructor(context: Context, val authConfig: TwitterAuthConfig) {
    val sessionManager = SessionManager(context.applicationContext)

    companion object {
        @Volatile
        private var instance: TwitterCore? = null

        /**
         * Sets the instance up once; later calls keep the first config.
         */
        @JvmStatic
        @Synchronized
        fun initialize(context: Context, authConfig: TwitterAuthConfig): TwitterCore =
            instance ?: TwitterCore(context, authConfig).also { instance = it }

        @JvmStatic
        fun getInstance(): TwitterCore =
            instance ?: throw IllegalStateException("Must initialize Twitter before using getInstance()")
    }
}
