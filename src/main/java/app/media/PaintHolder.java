package app.media;

import android.graphics.Paint;

/**
 * The single shared Paint, so mutating it affects every user.
 */
public abstract class PaintHolder {

    // Anti-aliased paint with bitmap filtering.
    public static final Paint PAINT = new Paint(3);
}
