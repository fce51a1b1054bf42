package app.action

import android.os.Parcelable

/**
 * An answer of the protection service to an [AppAction], sent back in the "data" extra of a
 * reply broadcast that carries the request's messageCode.
 */
sealed interface ServiceReply : Parcelable
