package messaging.notification

import android.os.Build

/**
 * Reads Build.MANUFACTURER when an instance is constructed, and equality and hashCode use only
 * that string, so two instances on the same device compare equal. toString labels the value Other.
 */
class OtherDeviceInfo : NotificationDeviceInfo {
    val manufacturer = Build.MANUFACTURER

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherDeviceInfo) return false
        if (manufacturer != other.manufacturer) return false

        return true
    }

    override fun hashCode(): Int {
        return manufacturer.hashCode()
    }

    override fun toString(): String = "Other(manufacturer=$manufacturer)"
}
