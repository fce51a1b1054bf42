/*
 * Wraps one accessibility event with its package name and a launcher flag, and computes the
 * event's filter details only when lazyDetails is first read. Equality, hashing and the string
 * form cover just the three constructor values, never the lazy details.
 */
package app.accessibility

import android.view.accessibility.AccessibilityEvent

public class EventData(
    public val event: AccessibilityEvent,
    public val eventPackageName: String,
    public val isLauncherPackage: Boolean,
)
{
    /**
     * ProtectionSettings is read on first access, not at construction, so the details follow the
     * settings in force when they are first requested.
     */
    public val lazyDetails: Lazy<EventDetails> = lazy {
        EventFilters.details(
            optimize = ProtectionSettings.optimize,
            lowerBound = ProtectionSettings.lowerBound,
            event = event,
        )
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is EventData) return false

        if (event != other.event) return false
        if (eventPackageName != other.eventPackageName) return false
        return isLauncherPackage == other.isLauncherPackage
    }

    override fun hashCode(): Int
    {
        // Combines the same three fields that equals compares, with the usual multiplier of 31, so
        // equal objects hash alike.
        var result = event.hashCode()
        result = 31 * result + eventPackageName.hashCode()
        result = 31 * result + isLauncherPackage.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "EventData(" +
                "event=$event, " +
                "eventPackageName=$eventPackageName, " +
                "isLauncherPackage=$isLauncherPackage" +
                ")"
    }
}
