package app.data.db

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.db.tasks.BillingLogConfig
import app.db.tasks.BillingLogSink
import app.db.tasks.SharedHelpers
import app.db.tasks.UserInfoCallback
import app.tasks.Task
import app.tasks.TaskData
import binding.BindingLifecycleObserver
import callbacks.ResultListener
import com.google.android.gms.internal.play_billing.D0
import com.google.android.gms.internal.play_billing.G0_2
import com.google.android.gms.internal.play_billing.L0_2
import com.google.android.gms.internal.play_billing.N0_2
import com.google.android.gms.internal.play_billing.P0_2
import com.google.android.gms.internal.play_billing.T0_2
import java.lang.reflect.Method
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.reflect.KProperty
import org.json.JSONException
import org.json.JSONObject

/**
 * Roles that R8 had merged into AppLogger, moved here unchanged: copies of the Facebook SDK's
 * user-info callbacks and Play Billing's billing logger, and a fragment view-binding delegate that
 * gambanapp/arch/viewbinding/FragmentViewBindingProperty holds for the app. The slots hold different
 * values depending on the constructor.
 */
class AppLoggerInternals :
    UserInfoCallback, ResultListener {

    /**
     * state stays null here until getValue stores the first binding in it.
     */
    constructor(dao: BlockedAppDao) : this() {
        holder = dao
        sink = BindingLifecycleObserver(this)
    }

    constructor(sentryHandle: io.sentry.android.core.w_2) {
        holder = sentryHandle
        state = null
        sink = null
    }

    constructor() {
    }

    var holder: Any? = null
    var state: Any? = null
    var sink: Any? = null

    /**
     * listOfNotNull drops a null message, so the text is then just "Caught exception" with no
     * trailing separator.
     */
    override fun reportError(t: M.n_2?) {
        val f = (state as j0.n_2)
        f.d().c(
            j0.t_2(
                f.d().k,
                j0.s_2.ERROR,
                null,
                null,
                TextUtils.join(": ", listOfNotNull("Caught exception", t?.message)),
                null
            )
        )
    }

    /**
     * A null json skips getString, so USER_ID is stored as null and handler.l still runs. A
     * missing "id" key is logged instead, and handler.l is skipped.
     */
    override fun putUserId(json: JSONObject?) {
        (holder as Bundle).apply {
            val handler = state as j0.n_2
            try {
                putString("com.facebook.platform.extra.USER_ID", json?.getString("id"))
                handler.l((sink as j0.r_2), this)
            } catch (e: JSONException) {
                handler.let {
                    it.d().c(
                        j0.t_2(
                            it.d().k,
                            j0.s_2.ERROR,
                            null,
                            null,
                            TextUtils.join(": ", listOfNotNull("Caught exception", e.message)),
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * The binding is created once and cached in state. The observer is added only on a cache miss.
     * requireView throws if the fragment has no view yet.
     */
    fun getValue(property: KProperty<*>, thisRef: Any): ViewBinding {
        val fragment = thisRef as Fragment
        val cached = state as ViewBinding?
        if (cached != null) {
            return cached
        }
        val view = fragment.requireView()
        fragment.viewLifecycleOwner.lifecycle.addObserver(sink as BindingLifecycleObserver)
        // The binding's static inflate/bind method is resolved lazily and invoked reflectively
        val binding = (((holder as BlockedAppDao).bindMethod as Lazy<*>).value as Method)
            .invoke(null, view) as ViewBinding
        // Caching here stops later calls from binding again and adding a second observer.
        state = binding
        return binding
    }

    fun logEvent(i: Int, list: List<Any>?, flag: Boolean) {
        try {
            BillingLogConfig.level
            // A payload build failure yields null, which sendLog ignores. The outer catch also
            // swallows Errors, so logging never throws to the caller.
            val payload: L0_2? = try {
                val builder = L0_2.u()
                builder.c()
                L0_2.t(builder.f as L0_2, i)
                builder.c()
                L0_2.r(builder.f as L0_2)
                builder.c()
                L0_2.q(builder.f as L0_2, flag)
                builder.c()
                L0_2.s(builder.f as L0_2, list)
                builder.a() as L0_2
            } catch (e: Exception) {
                com.google.android.gms.internal.play_billing.o_2.f(
                    "BillingLogger",
                    "Unable to create logging payload",
                    e
                )
                null
            }
            sendLog(payload)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.o_2.f("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * A null event is ignored. A null holder leaves the context field unset, but the event is
     * still logged.
     */
    fun logBillingResult(event: G0_2?) {
        if (event == null) {
            return
        }
        try {
            val builder = T0_2.t()
            (holder as N0_2?)?.let {
                builder.c()
                T0_2.q(builder.f as T0_2, it)
            }
            builder.c()
            T0_2.s(builder.f as T0_2, event)
            (sink as BillingLogSink).log(builder.a() as T0_2)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.o_2.f("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same as logBillingResult, but the event goes into the purchase field.
     */
    fun logPurchase(event: D0?) {
        if (event == null) {
            return
        }
        try {
            val builder = T0_2.t()
            (holder as N0_2?)?.let {
                builder.c()
                T0_2.q(builder.f as T0_2, it)
            }
            builder.c()
            T0_2.r(builder.f as T0_2, event)
            (sink as BillingLogSink).log(builder.a() as T0_2)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.o_2.f("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The call returns silently without a payload or a holder. Any exception during the ID lookup
     * or hashing drops the entry.
     */
    fun sendLog(payload: L0_2?) {
        if (payload == null) {
            return
        }
        val logContext = holder as N0_2? ?: return
        val context = state as Context?
        try {
            try {
                val resolver = context?.contentResolver
                val androidId = if (resolver == null) null else Settings.Secure.getString(
                    resolver,
                    "android_id"
                )
                // Without a context or an android_id the hash is 0.
                val hash = if (androidId == null) {
                    0
                } else {
                    com.google.android.gms.internal.play_billing.s_2.a
                    com.google.android.gms.internal.play_billing.r_2.a.C(androidId).a()
                }
                // Sample by a hash of the Android ID; buckets at or above the threshold are skipped
                val bucket = hash % 100 % 100L
                // A negative hash gives a negative remainder, so adding 100 maps −37 to 63 and
                // keeps the bucket in 0..99.
                if ((if (bucket < 0L) bucket + 100L else bucket).toInt() >= 0L) {
                    return
                }
            } catch (e: Exception) {
                return
            }
            val builder = T0_2.t()
            builder.c()
            T0_2.q(builder.f as T0_2, logContext)
            builder.c()
            T0_2.o(builder.f as T0_2, payload)
            val sampling = P0_2.o()
            // Locking on the class object orders this flag write with other code holding the same
            // monitor.
            synchronized(SharedHelpers::class.java) {
                if (!SharedHelpers.debugEnabled) {
                    SharedHelpers.debugEnabled = true
                }
            }
            sampling.c()
            P0_2.n(sampling.f as P0_2)
            builder.c()
            T0_2.p(builder.f as T0_2, sampling.a() as P0_2)
            (sink as BillingLogSink).log(builder.a() as T0_2)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.o_2.f(
                "BillingLogger", "Unable to log.", e
            )
        }
    }

}
