/*
 * A singleton message with no payload. It parcels as one int, which ParcelCreator consumes before
 * returning this object.
 */
package app.action

import android.os.Parcel

data object MigrateFromLegacy: AppAction {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {  return 0  }
    @Suppress("unused") @JvmField val CREATOR = ParcelCreator(MigrateFromLegacy::class)
}
