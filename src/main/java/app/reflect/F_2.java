package app.reflect;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's fragment flag check, under the name that the Hilt_* fragments call.
 */
public final class F_2 {
    private F_2() {
    }

    /**
     * True when the app has turned off Hilt's fragment getContext() fix; hands on to hilt-android.
     */
    public static boolean q(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
