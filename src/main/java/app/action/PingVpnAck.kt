/*
 * A singleton reply parcelled as one int, which ParcelCreator reads before returning this same
 * object.
 */
package app.action

import android.os.Parcel

/**
 * This functions as an ACK response
 */
data object PingVpnAck: ServiceReply {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {  return 0  }

    @Suppress("unused") @JvmField val CREATOR = ParcelCreator(PingVpnAck::class)
}
