/*
 * A singleton message with no payload, parcelled as a single int that ParcelCreator reads and
 * discards.
 */
package app.action

import android.os.Parcel

data object DisableAll: AppAction {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {  return 0  }
    @Suppress("unused") @JvmField val CREATOR = ParcelCreator(DisableAll::class)
}
