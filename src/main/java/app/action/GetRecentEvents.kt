/*
 * A singleton request with no payload. It writes one int, which ParcelCreator consumes before
 * returning this instance.
 */
package app.action

import android.os.Parcel

data object GetRecentEvents: AppAction {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {  return 0  }
    @Suppress("unused") @JvmField val CREATOR = ParcelCreator(GetRecentEvents::class)
}
