package toolbar

/** Receives taps on the toolbar's icons. */
interface ToolbarClickListener {
    fun onToolbarMenuClicked()

    fun onToolbarNotificationsClicked()
}
