/*
 * A reply carrying a list of parcelable events. It writes the event count and then each event in
 * order, which is the layout ParcelCreator's non-singleton branch reads back.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable

data class GetRecentEventsResult(val events:List<Parcelable>): ServiceReply {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(events.size)
            events.forEach {
                writeParcelable(it,flags)
            }
        }
    }

    override fun describeContents(): Int {  return 0  }

    companion object {
        @Suppress("unused") @JvmField val CREATOR = ParcelCreator(GetRecentEventsResult::class)
    }
}
