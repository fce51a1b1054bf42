package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** One page of the guide: the step's icon. */
class RestrictedSettingsStepViewHolder(
    private val image: ImageView,
) : RecyclerView.ViewHolder(image) {
    fun bind(step: RestrictedSettingsStep) {
        image.setImageResource(step.icon.getResId())
    }
}
