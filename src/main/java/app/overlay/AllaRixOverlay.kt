/*
 * Custom FrameLayout that inflates its layout into itself and then sets up the nested info
 * overlay: it starts the sleep animation, shows the guided setup title and hides the close button.
 */
package app.overlay

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewInfoOverlayBinding
import views.setVisible
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewAllaRixOverlayBinding

class AllaRixOverlay(context: Context) : FrameLayout(context, null) {

    /**
     * Inflating with this as parent and true attaches the layout at once, so no addView call is
     * needed.
     */
    val binding: ViewAllaRixOverlayBinding =
        ViewAllaRixOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The info overlay's own layout is its first child.
        with(ViewInfoOverlayBinding.bind(binding.overlay.getChildAt(0))) {
            animation.setAnimation(R.raw.lottie_sleep)
            animation.playAnimation()
            tvInfo.setText(R.string.guided_setup_title)
            btnClose.setVisible(false)
        }
    }
}
