/*
 * A singleton message with no payload. Its one parcelled int keeps ParcelCreator's single read in
 * step.
 */
package app.action

import android.os.Parcel

data object ForegroundApp: AppAction {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {  return 0  }
    @Suppress("unused") @JvmField val CREATOR = ParcelCreator(ForegroundApp::class)
}
