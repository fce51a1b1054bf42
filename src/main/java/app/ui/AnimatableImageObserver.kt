package app.ui

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Starts and stops the [Animatable] drawable of an [ImageView] following the
 * lifecycle of its owner.
 *
 * Two observers are equal when they target the same ImageView.
 */
class AnimatableImageObserver(val imageView: ImageView) : DefaultLifecycleObserver {

    // true while the lifecycle owner is started
    var started: Boolean = false

    /**
     * Stops the current animation (if any), sets the new drawable and
     * applies the current animation state to it.
     *
     * @param newDrawable the new drawable to set on the ImageView
     */
    fun replace(newDrawable: Drawable?) {
        // Stop the old drawable first: once it is replaced, the ImageView no longer holds it, and
        // it could go on animating.
        if (imageView.drawable is Animatable) {
            (imageView.drawable as Animatable).stop()
        }
        imageView.setImageDrawable(newDrawable)
        // The new drawable animates only if the owner is started now, so a replace while stopped
        // leaves it still.
        syncAnimation()
    }

    /**
     * Equality and hashCode rest on the ImageView alone, so a hash set holds at most one observer
     * per view.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimatableImageObserver) return false
        return imageView == other.imageView
    }

    override fun hashCode(): Int = imageView.hashCode()

    override fun onStart(owner: LifecycleOwner) {
        started = true
        syncAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        syncAnimation()
    }

    /**
     * Starts the drawable's animation when started, otherwise stops it.
     * Does nothing if the drawable is not Animatable.
     */
    fun syncAnimation() {
        // A null or non-animatable drawable ends here with no effect.
        val animatable = imageView.drawable as? Animatable ?: return
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }
}
