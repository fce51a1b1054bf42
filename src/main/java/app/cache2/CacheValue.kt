/*
 * Holds a cached bitmap together with its string extras.
 */
package app.cache2

import android.graphics.Bitmap

public data class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>,
)
{
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
