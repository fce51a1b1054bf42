package app.recycler

/** Where an item sits in a grid: the grid's span count, the item's first span and its width in spans. */
data class SpanInfo(
    val spanCount: Int,
    val spanIndex: Int,
    val spanSize: Int
)
