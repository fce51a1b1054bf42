package label

/** Size of a labelled number: the XML enum values follow this order (Extended = 0, Compact = 1). */
enum class LabelMode {
    Extended,
    Compact,
}
