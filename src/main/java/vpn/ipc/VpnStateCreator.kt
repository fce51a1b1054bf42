package vpn.ipc

import android.os.Parcel
import android.os.Parcelable

/**
 * Restores a VpnState from a serialized parcel entry, and newArray fills each slot with
 * VpnState.Inactive instead of null.
 */
class VpnStateCreator : Parcelable.Creator<VpnState> {
    override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as VpnState

    override fun newArray(size: Int): Array<VpnState?> = Array(size) { VpnState.Inactive }
}
