package app.device;

import android.os.Build;

public abstract class OverlayFlags {
	public static final int overlayFlag;

	static {
		// Zero below API 31, so OR-ing it into flags changes nothing on older releases.
		overlayFlag = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
	}

}
