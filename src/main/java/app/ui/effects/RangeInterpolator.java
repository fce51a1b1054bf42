/*
 * Maps a fraction linearly onto 0.4 to 1.0 and ignores the target, so 0 gives 0.4 and 0.5 gives
 * 0.7.
 */
package app.ui.effects;

import animation.MathUtil;
import insets.InsetsListener;

public final class RangeInterpolator extends InsetsListener {
    @Override // insets.InsetsListener
    public final float transform(float fraction, float target) {
        return MathUtil.lerp(0.4f, 1.0f, fraction);
    }

    public RangeInterpolator(int i) {
        super(i);
    }
}
