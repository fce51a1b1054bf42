/*
 * Toggles the inner checkbox view of the wrapped checkbox on each click; type 0 and every other
 * type value run the same toggle.
 */
package app.ui.checkbox

import android.view.View
import com.belnolia.beanstalkhps.design.components.input.check.BelnoliaCheckbox

class CheckboxClickListener(private val checkbox: BelnoliaCheckbox, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                checkbox.binding.checkbox.toggle()
            }

            else -> {
                checkbox.binding.checkbox.toggle()
            }
        }
    }
}
