/*
 * A singleton message with no payload. It writes one int, which ParcelCreator consumes when it
 * hands this instance back.
 */
package app.action

import android.os.Parcel

data object DeviceAdminActivated: AppAction {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {  return 0  }
    @Suppress("unused") @JvmField val CREATOR = ParcelCreator(DeviceAdminActivated::class)
}
