package app.data.db

import app.cache.LayoutAdapter
import app.constant.ValueProvider
import app.cookies2.SessionCookieProvider
import app.protection.RuntimeRepositoryImpl
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.domain.model.navigation.MenuState
import io.sentry.O1_2
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.update
import messaging.notification.FeatureRepository
import messaging.notification.RuntimeRepository

/**
 * Library roles that R8 had merged into SessionRepository, moved here unchanged: copies of Guava's
 * ToStringHelper, Sentry's trace-header key and replay captures, and a keyed value cache. The slots
 * hold different values depending on the constructor.
 */
public class SessionRepositoryInternals {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(
        source: ValueProvider,
        adapter: LayoutAdapter,
    ) {
        this.kind = 8
        this.primary = source
        this.secondary = adapter
        this.tertiary = ConcurrentHashMap<Any, Any>()
    }

    constructor(className: String) {
        this.kind = 4
        // Secondary and tertiary start as the same empty head node; toString begins at
        // secondary.next, so the head's value is never printed.
        val holder = ValueHolder()
        this.secondary = holder
        this.tertiary = holder
        this.primary = className
    }

    constructor(
        first: io.sentry.android.replay.capture.c,
        second: io.sentry.android.replay.capture.c,
    ) {
        this.kind = 6
        this.secondary = first
        this.tertiary = second
        this.primary = AtomicReference<Any?>(null)
    }

    // Joins the ids with "-" and appends "1" or "0" when the flag is known.
    fun cookieKey(): String {
        return buildString {
            // A null id appends the text "null".
            append(primary as io.sentry.protocol.t_2?)
            append("-")
            append(secondary as O1_2?)
            (tertiary as Boolean?)?.let { append("-${if (it) "1" else "0"}") }
        }
    }


    override fun toString(): String {
        when (kind) {
            // Prints the class name and values, e.g. "Name{a, null, b}"; other kinds use the
            // default text.
            4 -> {
                val builder = StringBuilder(32)
                builder.append(primary as String?)
                builder.append('{')
                var holder = (secondary as ValueHolder).next as ValueHolder?
                var separator = ""
                while (holder != null) {
                    val value = holder.value
                    builder.append(separator)
                    // Arrays print by contents: an IntArray of 1 and 2 gives "[1, 2]", where plain
                    // append would give an identity string.
                    if (value != null && value.javaClass.isArray) {
                        // Strip the brackets added around the wrapping array.
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.next as ValueHolder?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }
}
