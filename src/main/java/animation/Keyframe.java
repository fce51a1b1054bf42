/*
 * Describes one animation segment: start and end values, a start frame with an optional end frame,
 * and either one interpolator or separate x and y interpolators. getStartProgress and
 * getEndProgress map those frames onto a 0 to 1 fraction of the composition's frame range. Each
 * caches its answer in startProgress or endProgress on the first call, and getEndProgress builds
 * on getStartProgress. A keyframe without a composition always spans 0 to 1, and one with no
 * interpolator at all counts as static.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    public final float startFrame;
    /**
     * Boxed so it can be null, meaning the segment has no end frame; getEndProgress then reports
     * 1.
     */
    public Float endFrame;
    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public float startValueFloat = -3.9876458E6f;
    public float endValueFloat = -3.9876458E6f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE marks a progress not yet computed; the getters overwrite it once and return
     * the stored value after that.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;
    public final LottieComposition composition;

    public Keyframe(LottieComposition composition, Object o, Object o2, Interpolator interpolator, float f, Float f2) {
        this.composition = composition;
        this.startValue = o;
        this.endValue = o2;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = f;
        this.endFrame = f2;
    }

    public Keyframe(LottieComposition composition, Object o, Object o2, Interpolator interpolator, Interpolator interpolator2, Interpolator interpolator3, float f, Float f2) {
        this.composition = composition;
        this.startValue = o;
        this.endValue = o2;
        this.interpolator = interpolator;
        this.xInterpolator = interpolator2;
        this.yInterpolator = interpolator3;
        this.startFrame = f;
        this.endFrame = f2;
    }

    /**
     * Only x and y interpolators are given here and no end frame, so with a composition the end
     * progress is 1.
     */
    public Keyframe(LottieComposition composition, Object o, Object o2, Interpolator interpolator, Interpolator interpolator2, float f) {
        this.composition = composition;
        this.startValue = o;
        this.endValue = o2;
        this.interpolator = null;
        this.xInterpolator = interpolator;
        this.yInterpolator = interpolator2;
        this.startFrame = f;
        this.endFrame = null;
    }

    /**
     * Holds one constant value: with no composition the progress runs 0 to 1, and with no
     * interpolators isStatic is true.
     */
    public Keyframe(Object obj) {
        this.composition = null;
        this.startValue = obj;
        this.endValue = obj;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        // Computed once: with composition frames 0 to 60, startFrame 15 and endFrame 30, start
        // progress is 15/60 = 0.25 and end progress is (30 - 15)/60 + 0.25 = 0.5.
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                this.endProgress = ((this.endFrame.floatValue() - this.startFrame) / (composition.getEndFrame() - composition.getStartFrame())) + getStartProgress();
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return this.startProgress;
    }

    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
