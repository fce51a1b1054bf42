package com.belnolia.beanstalkhps.design.components.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import coil.load
import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewSelfExclusionDetailBinding
import styles.applyValue
import views.setVisibleIf
import views.show

/** Contains the more info, complete and uncomplete buttons. */
class SelfExclusionDetailView(
    context: Context,
    attrs: AttributeSet?
) : BelnoliaLayout(context, attrs, 0) {

    val binding = ViewSelfExclusionDetailBinding.inflate(LayoutInflater.from(context), this)

    /** Called when the layer more info button is clicked. */
    var onMoreInfo: (url: String) -> Unit = {}

    /** Called when the layer uncomplete button is clicked. */
    var onIncomplete: (layer: SelfExclusionLayer) -> Unit = {}

    /** Called when the layer complete button is clicked. */
    var onComplete: (layer: SelfExclusionLayer) -> Unit = {}

    init {
        init()
        applyDelegate()
        applyValue(15)
    }

    /**
     * Shows the correct copy and buttons for the given layer.
     * @param layer The [SelfExclusionLayer] to be handled.
     */
    fun showLayer(layer: SelfExclusionLayer) {
        val completed = layer.completed
        val canComplete = layer.canComplete
        // When not completed the tick is INVISIBLE rather than gone, so it keeps its space and the
        // text does not shift between states.
        if (completed) binding.selfExclusionDetailTick.show() else binding.selfExclusionDetailTick.visibility = View.INVISIBLE
        binding.selfExclusionDetailIcon.load(layer.imageUrl)
        binding.selfExclusionDetailTitle.text = layer.shortName
        binding.selfExclusionDetailDesc.text = layer.description
        // A null, empty or whitespace-only url hides the more info button.
        val hasUrl = layer.url?.isNotBlank() == true
        binding.selfExclusionDetailMoreInfo.setVisibleIf(hasUrl)
        // Complete and incomplete never show together, and neither shows when the layer cannot be
        // completed.
        binding.selfExclusionDetailComplete.setVisibleIf(!completed && canComplete)
        binding.selfExclusionDetailIncomplete.setVisibleIf(completed && canComplete)

        // Listeners are replaced on every call, so clicks always act on the layer shown last. A
        // null url makes the click do nothing.
        binding.selfExclusionDetailMoreInfo.setOnClickListener { layer.url?.let(onMoreInfo) }
        binding.selfExclusionDetailIncomplete.setOnClickListener { onIncomplete(layer) }
        binding.selfExclusionDetailComplete.setOnClickListener { onComplete(layer) }
    }
}
