/*
 * Converts a menu item by mode: mode 0 casts it to MenuItemImpl, giving null for other
 * implementations, while any other mode returns false for every item.
 */
package app.main

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemImpl

internal class MenuItemConverter(private val mode: Int) :
    (MenuItem) -> Any? {
    companion object {
        @JvmField
        val nullableInstance = MenuItemConverter(0)

        @JvmField
        val alwaysFalse = MenuItemConverter(1)
    }

    override fun invoke(item: MenuItem): Any? =
        when (mode) {
            0 -> item as? MenuItemImpl
            else -> false
        }
}
