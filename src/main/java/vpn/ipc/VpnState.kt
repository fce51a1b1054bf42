package vpn.ipc

import android.os.Parcel
import android.os.Parcelable

/**
 * State of the local VPN, reported by the VPN service to its listeners. The last four
 * (ordinals 5 to 8) are the states in which the tunnel is down for good until it is started
 * again.
 */
enum class VpnState : Parcelable {
    Inactive,
    Starting,
    Establishing,
    Up,
    Restarting,
    Stopped,
    PermissionRequired,
    Failed,
    Revoked;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // VpnStateCreator reads it back with readSerializable.
        dest.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = VpnStateCreator()
    }
}
