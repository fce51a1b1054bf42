package app.action

import android.os.Parcelable

/**
 * A request that the app sends to the protection service in the "data" extra of an
 * A2S_MESSAGE broadcast (see [MessageSender], [MessageBus]).
 */
sealed interface AppAction : Parcelable
