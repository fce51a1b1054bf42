package shape

import androidx.annotation.ColorRes
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * Colours a shape-styled view may use for its fill and stroke. [attrValue] is the enum value
 * written in XML for the shape attributes; [colorRes] is the colour resource it paints with.
 */
enum class ShapeColor(val attrValue: Int, @ColorRes val colorRes: Int) {
    Blue(0, R.color.shape_blue),
    DarkBlue(1, R.color.shape_dark_blue),
    DarkerBlue(2, R.color.shape_darker_blue),
    LightBlue(3, R.color.shape_light_blue),
    Green(4, R.color.shape_green),
    Orange(5, R.color.orange),
    Yellow(6, R.color.yellow),
    Red(7, R.color.red),
}
