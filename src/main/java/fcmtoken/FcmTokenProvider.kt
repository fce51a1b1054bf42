package fcmtoken

import android.content.Context

/**
 * The application context as the push-token side of the app gets it: the device checks and the
 * system report read the platform through it. [kind] records which binding built it.
 */
class FcmTokenProvider(@JvmField val context: Context, @JvmField val kind: Int)
