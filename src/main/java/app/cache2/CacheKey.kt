/*
 * Cache key holding a string plus string extras. writeToParcel writes the key, then the extras
 * count, then each key and value, and ParcelCreator kind 0 reads them back in exactly that order.
 */
package app.cache2

import android.os.Parcel
import android.os.Parcelable

public data class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable
{
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(key)

        // The count comes before the pairs so the reader knows how many pairs follow.
        dest.writeInt(extras.size)

        extras.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    public companion object
    {
        @java.lang.Deprecated
        @JvmField
        public val CREATOR: Parcelable.Creator<CacheKey> = ParcelCreator(0)
    }
}
