package messaging.notification

import android.os.Parcel
import android.os.Parcelable
import com.belnolia.beanstalkhps.domain.repository.NotificationData

/**
 * Reads a NotificationData in the order NotificationData.writeToParcel writes it.
 */
class NotificationDataCreator : Parcelable.Creator<NotificationData> {
    override fun createFromParcel(source: Parcel): NotificationData = NotificationData(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
    )

    override fun newArray(size: Int): Array<NotificationData?> = arrayOfNulls(size)
}
