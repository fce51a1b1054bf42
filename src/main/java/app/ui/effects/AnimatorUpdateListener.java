/*
 * Forwards each animated value of a ValueAnimator to its host view, together with a progress
 * figure fixed when the listener is built, so one animator can drive the host's progress update.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseItemView host;
    public final float progress;

    public AnimatorUpdateListener(BaseItemView host, float progress) {
        this.host = host;
        this.progress = progress;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        this.host.updateProgress(value, this.progress);
    }
}
