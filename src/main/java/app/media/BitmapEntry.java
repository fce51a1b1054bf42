/*
 * Immutable value that pairs a BitmapDrawable with a boolean flag; equality and hashing cover both
 * fields.
 */
package app.media;

import android.graphics.drawable.BitmapDrawable;

public final class BitmapEntry {

    public final BitmapDrawable drawable;

    public final boolean flag;

    public BitmapEntry(BitmapDrawable bitmapDrawable, boolean z) {
        this.drawable = bitmapDrawable;
        this.flag = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BitmapEntry) {
                BitmapEntry bitmapEntry = (BitmapEntry) obj;
                // A null drawable makes equals and hashCode throw NullPointerException.
                if (!this.drawable.equals(bitmapEntry.drawable) || this.flag != bitmapEntry.flag) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a drawable hash of 2 with flag true gives 2*31 + 1231 = 1293.
        int hashCode = this.drawable.hashCode() * 31;
        return Boolean.hashCode(this.flag) + hashCode;
    }
}
