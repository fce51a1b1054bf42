package app.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.protection2.SharedHelpers

/** Reads the details of an accessibility event's window for the blockers. */
object EventFilters {
    /**
     * Walks the node tree breadth-first, from the event's source (optimize) or from its window
     * root, reading at most [lowerBound] nodes.
     */
    fun details(optimize: Boolean, lowerBound: Int, event: AccessibilityEvent): EventDetails {
        val texts = ArrayList<String>()
        val viewIds = HashMap<String, AccessibilityNodeInfo>()
        val editTexts = ArrayList<AccessibilityNodeInfo>()
        event.text.forEach { texts.add(it.toString().lowercase()) }
        val source = SharedHelpers.getEventSourceSafely(event)
        val root = if (optimize) source else source?.window?.root ?: source
        if (root == null) {
            return EventDetails(texts, viewIds, editTexts)
        }
        val queue = ArrayDeque<AccessibilityNodeInfo>()
        queue.add(root)
        var visited = 0
        while (queue.isNotEmpty() && visited < lowerBound) {
            val node = queue.removeFirst()
            visited++
            node.text?.let { texts.add(it.toString().lowercase()) }
            node.contentDescription?.let { texts.add(it.toString().lowercase()) }
            node.viewIdResourceName?.let { viewIds.putIfAbsent(it, node) }
            if (node.isEditable || node.className?.toString() == "android.widget.EditText") {
                editTexts.add(node)
            }
            for (i in 0 until node.childCount) {
                node.getChild(i)?.let { queue.add(it) }
            }
        }
        return EventDetails(texts, viewIds, editTexts)
    }
}
