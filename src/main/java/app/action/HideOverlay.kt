/*
 * A singleton message with no payload. Its single int is read and discarded by ParcelCreator.
 */
package app.action

import android.os.Parcel

data object HideOverlay: AppAction {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {  return 0  }
    @Suppress("unused") @JvmField val CREATOR = ParcelCreator(HideOverlay::class)
}
