package app.action

import android.os.Parcel

/**
 * Acknowledgement sent in response to a service ping.
 */
data object PingServiceAck: ServiceReply {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The placeholder int is consumed unread by ParcelCreator on the receiving side.
        dest.writeInt(1)
    }

    override fun describeContents(): Int {  return 0  }

    @Suppress("unused") @JvmField val CREATOR = ParcelCreator(PingServiceAck::class)
}
