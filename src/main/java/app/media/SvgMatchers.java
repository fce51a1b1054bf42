/*
 * Holds two ByteString constants that ColorTable.encode builds once, at class load, from the text
 * "<svg" and "<".
 */
package app.media;

import app.encoding.ColorTable;
import app.io.ByteString;

public abstract class SvgMatchers {

    public static final ByteString SVG_TAG;

    public static final ByteString LEFT_ANGLE_BRACKET;

    static {
        ByteString byteString = ByteString.EMPTY;
        SVG_TAG = ColorTable.encode("<svg");
        LEFT_ANGLE_BRACKET = ColorTable.encode("<");
    }
}
