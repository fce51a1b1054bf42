package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo

/** What the blockers read from an event's window: its node texts and the nodes' view ids. */
class EventDetails(
    val texts: List<String>,
    val viewIds: Map<String, AccessibilityNodeInfo>,
    val editTexts: List<AccessibilityNodeInfo>,
)
