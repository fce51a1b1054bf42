/*
 * Saves a checked flag on top of a view's superclass state. The flag is written to a Parcel as an
 * int after the parent's data and read back in the same order.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import state.SavedStateCreator;

public final class CheckableSavedState extends AbsSavedState {

    public static final Creator<CheckableSavedState> CREATOR = new SavedStateCreator(3);

    public boolean checked;

    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Only the value 1 restores true; 0 or any other int gives false.
        checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(checked ? 1 : 0);
    }

    public CheckableSavedState(Parcelable superState) {
        super(superState);
    }
}
