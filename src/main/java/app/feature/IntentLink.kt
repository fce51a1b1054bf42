/*
 * Dashboard item wrapping an Android Intent; toString labels it Link.
 */
package app.feature

import android.content.Intent

data class IntentLink(
    val intent: Intent,
) : DashboardItem {
    override fun toString(): String = "Link(intent=$intent)"
}
