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

// Shared holder whose fields mean different things depending on kind.
public class SessionRepository {
    /**
     * Set by the constructor: 0 database, 1 logout repositories, 4 class name with values, 6
     * replay captures, 8 source with map. Methods cast fields assuming the matching kind.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(database: BelnoliaDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = EntityInsertionAdapter2(database, 2)
        this.tertiary = DeleteQueryStatement(database, 2)

        DeleteQueryStatement(database, 3)
    }

    /**
     * Only valid for kind 1; tertiary must also be a RuntimeRepositoryImpl or the cast throws.
     */
    suspend fun logOut() {
        (primary as FeatureRepository).reset()

        val runtime = tertiary as RuntimeRepositoryImpl
        runtime.isLoggedIn = false
        // Both the plain field and the flow are set, so polling readers and collectors agree.
        runtime.loggedInFlow.update { false }
        runtime.menuState = MenuState.LoggedOut
        runtime.selectedMenuItem.update { null }

        val store = (secondary as SessionCookieProvider).cookieHandler.store

        store.clear()
    }

    constructor(
        featureRepository: FeatureRepository,
        cookieRepository: SessionCookieProvider,
        runtimeRepository: RuntimeRepository,
    ) {
        this.kind = 1
        this.primary = featureRepository
        this.secondary = cookieRepository
        this.tertiary = runtimeRepository
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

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

    public suspend fun setFlag(
        key: String,
        value: Boolean,
    ) {
        // Retried while the database is locked, up to six calls in all.
        RoomRetryHelper.withRetry(BooleanFlagInsertContinuation(this, key, value))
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
