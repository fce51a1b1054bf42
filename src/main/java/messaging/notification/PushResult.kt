package messaging.notification

/**
 * The phone maker family whose settings screens the app guides the user through
 * (device.info.AppInfo.oemSettings), read from Build.MANUFACTURER and Build.BRAND.
 */
sealed interface PushResult

/** Makers whose settings need their own guided steps. */
enum class DeviceMode : PushResult { HUAWEI, XIAOMI, OPPO }

object SamsungMode : PushResult {
    override fun toString(): String = "Samsung"
}

object OnePlusMode : PushResult {
    override fun toString(): String = "OnePlus"
}

/** Any other maker; the implementation keeps the maker's name (OtherDeviceInfo). */
interface NotificationDeviceInfo : PushResult
