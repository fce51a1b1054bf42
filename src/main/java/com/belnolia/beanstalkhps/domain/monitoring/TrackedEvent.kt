/*
 * Defines the closed set of monitoring events, each a data class that can be passed through an
 * Android Parcel. Every subclass writes its own fields and then its type string, and its CREATOR
 * companion reads them back in that same order to rebuild the object. The shared timestamp comes
 * from the clock when an instance is constructed and is not written to the parcel, so an event
 * rebuilt by createFromParcel carries the time it was unparceled. Because the class is sealed, a
 * when over TrackedEvent can be exhaustive.
 */
package com.belnolia.beanstalkhps.domain.monitoring

import android.os.Parcel
import android.os.Parcelable

sealed class TrackedEvent: Parcelable {
    /**
     * Each subclass defaults this to its own class name but accepts any string, including the one
     * read back from a parcel.
     */
    abstract val type: String
    val timestamp: Long = System.currentTimeMillis()

    data class VpnStarted(
        override val type: String = "VpnStarted"
    ): TrackedEvent() {
        // Zero means no file descriptors are written into the parcel.
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.type)
        }

        // Named CREATOR so the Android Parcelable mechanism can find it; newArray returns an array
        // of nulls for the caller to fill.
        companion object CREATOR : Parcelable.Creator<VpnStarted> {
            override fun createFromParcel(parcel: Parcel): VpnStarted {
                return VpnStarted(
                    type = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VpnStarted?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class VpnStopped(
        override val type: String = "VpnStopped",
    ): TrackedEvent() {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.type)
        }

        companion object CREATOR : Parcelable.Creator<VpnStopped> {
            override fun createFromParcel(parcel: Parcel): VpnStopped {
                // The single positional argument fills type, the only constructor parameter.
                return VpnStopped(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VpnStopped?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class VpnRestarted(
        override val type: String = "VpnRestarted",
    ): TrackedEvent() {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.type)
        }

        companion object CREATOR : Parcelable.Creator<VpnRestarted> {
            override fun createFromParcel(parcel: Parcel): VpnRestarted {
                return VpnRestarted(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VpnRestarted?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ProtectionTriggered(
        val by: String,
        val reason: String,
        val breadcrumbs: List<String> = emptyList(),
        override val type: String = "ProtectionTriggered"
    ): TrackedEvent() {
        override fun describeContents(): Int { return 0 }
        /**
         * The write order (by, reason, breadcrumbs, type) must match the read order in
         * createFromParcel below, or the fields would be assigned the wrong values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.by)
            parcel.writeString(this.reason)
            parcel.writeStringList(this.breadcrumbs)
            parcel.writeString(this.type)
        }

        companion object CREATOR : Parcelable.Creator<ProtectionTriggered> {
            override fun createFromParcel(parcel: Parcel): ProtectionTriggered {
                // createStringArrayList reads the list that writeStringList wrote, so an empty
                // breadcrumbs list comes back as an empty list.
                return ProtectionTriggered(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ProtectionTriggered?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class LanguageChanged(
        val newLanguage: String?,
        override val type: String = "LanguageChanged"
    ): TrackedEvent() {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // newLanguage may be null; writeString records the null and readString returns it as
            // null.
            parcel.writeString(this.newLanguage)
            parcel.writeString(this.type)
        }

        companion object CREATOR : Parcelable.Creator<LanguageChanged> {
            override fun createFromParcel(parcel: Parcel): LanguageChanged {
                return LanguageChanged(
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<LanguageChanged?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NewDnsConfig(
        val dnsIpv4: List<String>,
        val dnsIpv6: List<String>,
        override val type: String = "NewDnsConfig"
    ): TrackedEvent() {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The IPv4 list is written before the IPv6 list, and createFromParcel reads them in
            // the same order.
            parcel.writeStringList(this.dnsIpv4)
            parcel.writeStringList(this.dnsIpv6)
            parcel.writeString(this.type)
        }

        companion object CREATOR : Parcelable.Creator<NewDnsConfig> {
            override fun createFromParcel(parcel: Parcel): NewDnsConfig {
                return NewDnsConfig(
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<NewDnsConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
