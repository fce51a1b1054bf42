package app.overlay

/**
 * Background colours of the protection overlay, as strings for Color.parseColor.
 */
enum class OverlayColor(val backgroundColor: String) {
    GREEN("#4CAF50"),
}
