package com.belnolia.beanstalkhps.design.components.input.check

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.belnolia.beanstalkhps.gambanapp.R
import shape.ShapeStyle
import app.data.db.ShapeStyler

open class BelnoliaRadio @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs), ShapeStyle by ShapeStyler() {

    init {
        initView(this, attrs)
        // This uses the large corner radius, where BelnoliaCheckbox and InputText use the small
        // corner.
        setCornerRadius(R.dimen.rounded_corner_large)
        useDarkBlueFill()
        applyStyleId(14)
    }
}
