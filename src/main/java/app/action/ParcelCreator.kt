/*
 * Rebuilds messages from a parcel. For singleton classes it reads their one int and returns the
 * shared instance. For any other class it decodes an event count followed by that many parcelables
 * into a GetRecentEventsResult.
 */
package app.action

import android.os.Parcel
import android.os.Parcelable
import kotlin.reflect.KClass

class ParcelCreator<T: Parcelable>(private val cls: KClass<T>): Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        cls.objectInstance?.let {
            source.readInt()
            return it
        }
        // The only non-singleton message carries a list of events
        val size = source.readInt()
        val events = ArrayList<Parcelable?>(size)
        repeat(size) {
            events.add(source.readParcelable(GetRecentEventsResult::class.java.classLoader))
        }
        return GetRecentEventsResult(events as List<Parcelable>) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {  return java.lang.reflect.Array.newInstance(cls.java, size) as Array<T?> }
}
