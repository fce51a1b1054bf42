/*
 * Layout holding an icon and a title text, both filled from the titleIcon and titleText XML
 * attributes, with its children centered vertically.
 */
package com.belnolia.beanstalkhps.design.components.text

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewTitleBinding

class Title(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        val binding = ViewTitleBinding.inflate(LayoutInflater.from(context), this)
        gravity = Gravity.CENTER_VERTICAL

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.Title)
            // The icon and the title text
            binding.titleIcon.setImageDrawable(array.getDrawable(R.styleable.Title_titleIcon))
            // When an attribute is absent these getters return null, which leaves no icon and
            // empty text. Without attrs, nothing is set.
            binding.titleText.text = array.getText(R.styleable.Title_titleText)
            array.recycle()
        }
    }
}
