/*
 * A singleton message with no payload. writeToParcel emits one int so ParcelCreator reads it back
 * before returning this same object.
 */
package app.action

import android.os.Parcel

data object DeviceAdminRemovalAttempted: AppAction {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {  return 0  }
    @Suppress("unused") @JvmField val CREATOR = ParcelCreator(DeviceAdminRemovalAttempted::class)
}
