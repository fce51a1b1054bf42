/*
 * Shows an error card made of a title, a body and a close icon. Padding comes from the layout's
 * ErrorView attribute or a default dimension. The card is then inflated into this layout, and its
 * close icon hides the whole view. Each of the three show methods first calls show() and then sets
 * the shared error title, differing only in the body text.
 */
package com.belnolia.beanstalkhps.design.components.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewErrorBinding
import styles.initStyle
import views.setDefaultPadding
import views.show

class ErrorView(context: Context, attrs: AttributeSet?) :
    BelnoliaLayout(context, attrs, 0) {
    private val binding: ViewErrorBinding

    init {
        initStyle(this, attrs)
        setUpDelegate()
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ErrorView)
            // Reads index 0 of the ErrorView styleable and falls back to the default dimension
            // when the attribute is absent.
            val padding = a.getDimensionPixelSize(0, resources.getDimensionPixelSize(R.dimen.view_error_default_padding))
            // The TypedArray is recycled as soon as the value is read, before any other work.
            a.recycle()
            setPadding(padding, padding, padding, padding)
        } else {
            setDefaultPadding(R.dimen.view_error_default_padding)
        }
        binding = ViewErrorBinding.inflate(LayoutInflater.from(context), this)
        // GONE also removes the card's space from the layout, not only its drawing.
        binding.ivClose.setOnClickListener { visibility = View.GONE }
    }

    fun showDefaultError() {
        show()
        binding.tvTitle.setText(R.string.error_message_title)
        binding.tvBody.setText(R.string.error_general_message)
    }

    fun showRetryError() {
        show()
        binding.tvTitle.setText(R.string.error_message_title)
        binding.tvBody.setText(R.string.error_general_retry_message)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use this without going through Companion; message is a
         * string resource id.
         */
        @JvmStatic
        fun showError(view: ErrorView, message: Int) {
            view.show()
            view.binding.tvTitle.setText(R.string.error_message_title)
            view.binding.tvBody.setText(message)
        }
    }
}
