package styles

import android.util.AttributeSet
import android.view.View
import shape.ShapeColor
import shape.ShapeStyle

/** Builds the shape background of [view] from its XML attributes, blue where XML sets no fill. */
fun ShapeStyle.initStyle(view: View, attrs: AttributeSet?) {
    applyStyle(view, attrs, ShapeColor.Blue)
}

/** Applies the default stroke with the state colours picked by [stateMask] (see [ShapeStyle.applyStyleId]). */
fun ShapeStyle.applyValue(stateMask: Int) {
    applyStyleId(stateMask)
}
