package app.overlay

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.views.ViewUtils
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewAllaRixOverlayBinding

class AllaRixOverlay(context: Context) : FrameLayout(context, null) {

    /**
     * Inflating with attachToParent true adds the layout's root as a child of this FrameLayout, so
     * the overlay needs no separate addView.
     */
    val binding: ViewAllaRixOverlayBinding =
        ViewAllaRixOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        with(binding.overlay.binding) {
            animation.setAnimation(R.raw.lottie_sleep)
            animation.c()
            tvInfo.setText(R.string.guided_setup_title)
            ViewUtils.setVisible(btnClose, false)
        }
    }
}
