package app.cache

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import billing.BillingSource
import billing.ListRequestBlock
import billing.RequestBlock
import com.github.michaelbull.result.Result
import errors.ListRequestError
import errors.RequestError
import failures.BillingFailure
import app.cookies.AppIntents
import io.sentry.android.core.B_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import kotlin.reflect.jvm.internal.G_2
import kotlin.reflect.jvm.internal.I_2
import kotlin.reflect.jvm.internal.t0_2
import org.json.JSONArray
import org.json.JSONException
import messaging.notification.ProtectionRepository
import app.protection.TourStepsRepository

/**
 * Library roles that R8 had merged into NotificationParams, moved here unchanged: copies of Firebase
 * Messaging's NotificationParams (the FCM payload reader), Play Billing callbacks, Lottie's network
 * fetch, Sentry's JSON object reader, Gson and kotlin-reflect descriptor visitors, Retrofit callbacks
 * and a scheduled executor. The slots hold different values depending on the constructor.
 */
class NotificationParamsInternals : A3.f_2, A3.e_2, A3.c, m6.N_2, L4.p_2, m6.t_2, g8.g_2, l5.b, io.sentry.O_2, m6.m_2 {
    @JvmField
    val kind : Int
    @JvmField
    var target : Any? = null

    /**
     * The default branch makes a one-shot latch that onSuccess, G and y count down. Kind 19 makes
     * the token stack for parse, kind 20 the executor, and kind 18 the H.A_2 used by u and v.
     */
    constructor(kind : Int) {
        this.kind = kind
        when(kind) {
            5 -> {
            }
            14 -> {
                this.target = Any()
                Handler(Looper.getMainLooper(), a4.f_2(this, 0))
            }
            18 -> this.target = H.A_2()
            19 -> this.target = ArrayList<Any?>()
            20 -> this.target = Executors.newSingleThreadScheduledExecutor(io.sentry.y_2(1))
            21 ->  {
                val myLooper : Looper = Looper.getMainLooper()
                this.target = Handler(myLooper)
            }
            else -> this.target = CountDownLatch(1)
        }
    }    

    constructor(container : G_2) {
        this.kind = 22
        this.target = container
    }

    constructor(packageFragment : z6.p_2) {
        this.kind = 2
        this.target = packageFragment
    }

    constructor(cache : C.c, fetcher : io.sentry.hints.i_2) {
        this.kind = 0
        this.target = cache
    }

    /**
     * The bundle is copied, so later changes to the caller's bundle are not seen here. A null
     * bundle throws with the message "data".
     */
    constructor(garden : Bundle?) {
        this.kind = 4
        if (garden == null) {
            throw NullPointerException("data")
        }
        this.target = Bundle(garden)
    }

    constructor(source : r7.j_2, option : r7.b) {
        this.kind = 24
        r7.d_2.e
        r7.e_2.e
        this.target = source
    }

    fun getString(key : String) : String? {
        // beware that this also applies backwards compatibility with the "gcm.notification." prefix.
        val bundle = target as Bundle
        var myKey = key
        // The long "gcm.notification." form is tried only when the short key is missing. If
        // neither key exists, the short key is read and null comes back. Example: "gcm.n.title"
        // falls back to "gcm.notification.title".
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            myKey = myKey.replace("gcm.n.", "gcm.notification.")
            if (!bundle.containsKey(myKey)) {
                myKey = key
            }
        }
        return bundle.getString(myKey)
    }

    /**
     * True for "1" or any case of "true". A missing key gives false.
     */
    fun getBoolean(key : String) : Boolean {
        val strings = getString(key)
        return "1" == strings || java.lang.Boolean.parseBoolean(strings)        
    } 

    /**
     * A missing or empty value gives null. A non-numeric value is logged and also gives null.
     */
    fun getInteger(key : String) : Int? {
        val strings = getString(key)
        return if (TextUtils.isEmpty(strings)) {
            null
        } else {
            try {
                strings!!.toInt()
            } catch (e : NumberFormatException) {
                B_2.u("NotificationParams", "Couldn't parse value of " + withoutPrefix(key) + "(" + strings + ") into an int")
                null
            }
        }
    }

    /**
     * Exactly three entries are accepted: a color string, then two ints. A non-numeric int entry
     * becomes 0 through optInt. An unparseable color or Color.BLACK makes the whole setting null.
     */
    fun getLightSettings() : IntArray? {
        val strings = getJsonArray("gcm.n.light_settings")
        if (strings == null) {
            return null
        }
        val finalBuff = IntArray(3)
        try {
            if (strings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val intBuff = Color.parseColor(strings.optString(0))
            if (intBuff == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            finalBuff[0] = intBuff
            finalBuff[1] = strings.optInt(1)
            finalBuff[2] = strings.optInt(2)
        } catch (e: JSONException) {
            B_2.u("NotificationParams", "LightSettings is invalid: " + strings + ". Skipping setting LightSettings")
            return null
        } catch (e: IllegalArgumentException) {
            B_2.u("NotificationParams",
                "LightSettings is invalid: " + strings + ". " + e.message + ". Skipping setting LightSettings")
            return null
        }
        return finalBuff
    }

    fun getVibrateTimings() : LongArray? {
        val timings = getJsonArray("gcm.n.vibrate_timings")
        if (timings == null) {
            return null
        }
           
        try {
            // At least two timings are required. Non-numeric entries become 0 through optLong
            // rather than failing.
            if (timings.length() <= 1) {
                throw JSONException(
                    "vibrateTimings have invalid length"
                )
            }
            val length = timings.length()
            val values = LongArray(length)
            var index = 0
            while (index < length) {
                values[index] = timings.optLong(index)
                ++index
            }
            return values
        } catch (e: JSONException) {
            B_2.u("NotificationParams",
                "User defined vibrateTimings is invalid: " + timings + ". Skipping setting vibrateTimings.")
            return null
        } catch (e: NumberFormatException) {
            B_2.u("NotificationParams",
                "User defined vibrateTimings is invalid: " + timings + ". Skipping setting vibrateTimings.")
            return null
        }
    }

    /**
     * A missing or empty value returns null silently. Only malformed JSON is logged.
     */
    fun getJsonArray(key: String): JSONArray? {
        val string = getString(key)
        if (!TextUtils.isEmpty(string)) {
            try {
                return JSONArray(string)
            } catch (e: JSONException) {
                B_2.u("NotificationParams",
                    "Malformed JSON for key " + withoutPrefix(key) + ": " + string + ", falling back to default")
                return null
            }
        }
        return null
    }

    /**
     * Each argument is converted with optString, so numbers arrive as their text. Returns null
     * when the "_loc_args" key is absent or unparseable.
     */
    fun getLocArgs(key : String) : Array<out Any?>? {
        val strings = getJsonArray(key + "_loc_args")
        if (strings == null) return null
        val length = strings.length()
        val finalValue = arrayOfNulls<String>(length)
        for (index in 0 until length) {
            finalValue[index] = strings.optString(index)
        }
        return finalValue
    }

    fun getLocKey(key : String) : String? {
        return getString(key + "_loc_key")
    }

    /**
     * Same rules as getInteger, parsed as a long.
     */
    fun getEventTime() : Long? {
        val strings = getString("gcm.n.event_time")
        return if (TextUtils.isEmpty(strings)) {
            null
        } else {
            try {
                strings!!.toLong()
            } catch (e : NumberFormatException) {
                B_2.u("NotificationParams",
                    "Couldn't parse value of " + withoutPrefix("gcm.n.event_time") + "(" + strings + ") into a long")
                null
            }
        }
    }

    /**
     * A literal value under the key wins. Otherwise the "_loc_key" names a string resource,
     * formatted with the "_loc_args" values when present. A missing resource or too few format
     * arguments gives null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val localizationKey = getString(key)
        if (!TextUtils.isEmpty(localizationKey)) {
            return localizationKey
        } else {
            val locKey: String? = getLocKey(key)
            if (TextUtils.isEmpty(locKey)) {
                return null
            } else {
                // getIdentifier returns 0 when no string resource has that name.
                val resourceId = resources.getIdentifier(locKey, "string", packageName)
                if (resourceId == 0) {
                    B_2.u("NotificationParams",
                        withoutPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.")
                    return null
                } else {
                    val argsArray = getLocArgs(key)
                    return if (argsArray == null) {
                        resources.getString(resourceId)
                    } else {
                        try {
                            resources.getString(resourceId, *argsArray)
                        } catch (e: MissingFormatArgumentException) {
                            B_2.v("NotificationParams",
                                "Missing format argument for " + withoutPrefix(key) + ": " + Arrays.toString(argsArray)
                                        + " Default value will be used.", e)
                            null
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys are read from the original bundle while being removed from the copy, so the set being
     * iterated never changes. Only "from" and keys starting with "google.c.a." survive.
     */
    fun filterBundle() : Bundle {
        val source = target as Bundle
        val bundle = Bundle(source)
        source.keySet().forEach { key -> if(!(key.startsWith("google.c.a.") || key=="from")) bundle.remove(key) }
        return bundle
    }

    fun deserialize(element: J4.o_2, type: Class<*>): Any? {
        val gson = (target as M4.u).c
        return gson.d(element, Q4.a_2(type))
    }

    /**
     * With no content type, JSON is assumed. Any zip type, or a URL whose path ends in ".lottie",
     * is read as a zip. For example "a.lottie?v=2" is checked as "a.lottie".
     */
    @Throws(IOException::class)
    fun fromInputStream(url: String, stream: InputStream, contentType: String?, cacheKey: String?): t.x_2 {
        val type = contentType ?: "application/json"
        val isZip = type.contains("application/zip")
        val cache = target as C.c
        val extension: C.b
        val result: t.x_2
        if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")) {
            F.c.a()
            extension = C.b.JSON
            // Without a cache key the stream is parsed directly and nothing is written to the
            // cache.
            if (cacheKey == null) {
                result = t.l_2.c(stream, null)
            } else {
                val file = cache.t(url, stream, extension)
                val absolutePath = file.absolutePath
                result = t.l_2.c(W.f_2.m(FileInputStream(absolutePath), absolutePath), url)
            }
        } else {
            F.c.a()
            extension = C.b.ZIP
            if (cacheKey == null) {
                result = t.l_2.f(ZipInputStream(stream), null)
            } else {
                val file = cache.t(url, stream, extension)
                result = t.l_2.f(ZipInputStream(W.f_2.k(file, FileInputStream(file))), url)
            }
        }
        // Moves the temporary cache file to its final name once the result is usable.
        if (cacheKey != null && result.a != null) {
            val fileName = C.c.m(url, extension, true)
            val tempFile = File(cache.q(), fileName)
            val newFileName = tempFile.absolutePath.replace(".temp", "")
            val newFile = File(newFileName)
            val renamed = tempFile.renameTo(newFile)
            newFile.toString()
            F.c.a()
            if (!renamed) {
                F.c.b("Unable to rename cache file " + tempFile.absolutePath + " to " + newFile.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * A null billingResult throws NullPointerException here.
     */
    fun deliverResult(billingResult: H.d_2?, list: ArrayList<*>) {
        (target as p7.r_2).K(H.i_2(billingResult!!, list))
    }

    // Reads tokens until the root value is complete, building the value on the stack.
    fun parse(reader: io.sentry.h0_2) {
        val ordinal = (reader.f as io.sentry.vendor.gson.stream.a_2).R().ordinal
        val stack = target as ArrayList<Any?>
        val jsonReader = reader.f as io.sentry.vendor.gson.stream.a_2
        val done: Boolean
        when (ordinal) {
            0 -> {
                jsonReader.f()
                stack.add(io.sentry.d0_2())
                done = false
            }
            1 -> {
                jsonReader.n()
                done = finishValue()
            }
            2 -> {
                reader.g()
                stack.add(io.sentry.e0_2())
                done = false
            }
            3 -> {
                reader.h()
                done = finishValue()
            }
            4 -> {
                stack.add(io.sentry.f0_2(jsonReader.L()))
                done = false
            }
            5 -> done = addValue(io.sentry.Z_2(reader, 0))
            6 -> done = addValue(F4.h_2(this, reader, 18))
            7 -> done = addValue(io.sentry.Z_2(reader, 1))
            8 -> {
                jsonReader.N()
                done = addValue(androidx.media3.common.a_2(25))
            }
            9 -> done = true
            else -> done = false
        }
        if (!done) {
            parse(reader)
        }
    }

    /**
     * A stack of size one holds only the finished root, so parsing stops. Otherwise the closed
     * container is popped and attached to its parent, either under the pending name in a map or
     * appended to a list.
     */
    fun finishValue() : Boolean {
        val stack = target as ArrayList<*>
        if (stack.size == 1) {
            return true
        }
        val value = peekStack()
        popStack()
        if (peekStack() is io.sentry.f0_2) {
            val name = peekStack() as io.sentry.f0_2?
            popStack()
            val map = peekStack() as io.sentry.e0_2?
            if (name != null && value != null && map != null) {
                map.a.put(name.a, value.getValue())
            }
        } else if (peekStack() is io.sentry.d0_2) {
            val list = peekStack() as io.sentry.d0_2?
            if (value != null && list != null) {
                list.a.add(value.getValue())
            }
        }
        return false
    }

    /**
     * Returns null on an empty stack rather than throwing, which the callers above rely on.
     */
    fun peekStack() : io.sentry.c0_2? {
        val stack = target as ArrayList<Any?>

        return if (stack.isEmpty()) null else stack[stack.size - 1] as io.sentry.c0_2?
    }

    /**
     * A non-null scalar read with an empty stack is the whole document, so it becomes the root and
     * parsing ends. Otherwise the value is attached like a closed container, and a pending name is
     * popped first.
     */
    fun addValue(nextValue: io.sentry.b0_2): Boolean {
        val value = nextValue.e()
        if (peekStack() == null && value != null) {
            val stack = target as ArrayList<Any?>
            stack.add(io.sentry.g0_2(value))
            return true
        }
        if (peekStack() is io.sentry.f0_2) {
            val name = peekStack() as io.sentry.f0_2
            popStack()
            (peekStack() as io.sentry.e0_2).a.put(name.a, value)
        } else if (peekStack() is io.sentry.d0_2) {
            (peekStack() as io.sentry.d0_2).a.add(value)
        }
        return false
    }

    /**
     * Popping an empty stack does nothing.
     */
    fun popStack() {
        val stack = target as ArrayList<Any?>
        if (stack.isNotEmpty()) {
            stack.removeAt(stack.size - 1)
        }
    }

    override fun A(owner: m6.e_2): m6.t_2 {
        return this
    }

    /**
     * descriptor.k selects the first group of three wrappers, and the receiver count picks one
     * within the group.
     */
    override fun B(descriptor: p6.J_2, data: Any?): Any? {
        // Receiver count: dispatch receiver plus extension receiver.
        val receiverCount = (if (descriptor.y != null) 1 else 0) + (if (descriptor.z != null) 1 else 0)
        val container = target as G_2
        if (descriptor.k) {
            when (receiverCount) {
                0 -> return kotlin.reflect.jvm.internal.K(container, descriptor)
                1 -> return kotlin.reflect.jvm.internal.M_2(container, descriptor)
                2 -> return kotlin.reflect.jvm.internal.O_2(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return kotlin.reflect.jvm.internal.b0_2(container, descriptor)
                1 -> return kotlin.reflect.jvm.internal.e0_2(container, descriptor)
                2 -> return kotlin.reflect.jvm.internal.h0_2(container, descriptor)
            }
        }
        throw t0_2("Unsupported property: " + descriptor)
    }

    /**
     * The delay is in milliseconds.
     */
    override fun C(delayMillis: Long, runnable: Runnable): Future<*> {
        return (target as ScheduledExecutorService).schedule(runnable, delayMillis, TimeUnit.MILLISECONDS)
    }

    override fun D(descriptor: p6.w_2, data: Any?): Any? {
        return null
    }

    /**
     * Kind 8 builds the type without a constructor. Otherwise the no-arg constructor is invoked,
     * and an exception it throws is reported as its cause, not the reflection wrapper.
     */
    override fun E(): Any? {
        return when (kind) {
            8 -> {
                val type = target as Class<*>
                try {
                    L4.u.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e)
                }
            }
            else -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + O4.c.b(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke constructor '" + O4.c.b(constructor) + "' with no args",
                        e.cause)
                } catch (e: IllegalAccessException) {
                    O4.c.a
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e)
                }
            }
        }
    }

    override fun F(descriptor: p6.j_2, data: Any?): Any? {
        return null
    }

    override fun G(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun H(additionalAnnotations: n6.h_2): m6.t_2 {
        return this
    }

    override fun I(descriptor: p6.f_2, data: Any?): Any? {
        return null
    }

    override fun J(descriptor: p6.k_2, data: Any?): Any? {
        return m(descriptor, data)
    }

    override fun K(): m6.t_2 {
        return this
    }

    override fun a(data: Any?, descriptor: p6.B_2): Any? {
        return null
    }

    override fun b(descriptor: m6.y_2): m6.t_2 {
        return this
    }

    override fun build(): m6.u {
        return target as d7.c
    }

    override fun c(list: List<*>): m6.t_2 {
        return this
    }

    /**
     * The lock on the executor keeps this and isClosed from interleaving. Tasks get up to
     * timeoutMillis to finish before shutdownNow. On interrupt the executor is stopped and the
     * thread's interrupt flag is set again.
     */
    override fun d(timeoutMillis: Long) {
        val executorService = target as ScheduledExecutorService
        synchronized(executorService) {
            if (!executorService.isShutdown) {
                executorService.shutdown()
                try {
                    if (!executorService.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        executorService.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    executorService.shutdownNow()
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    /**
     * Kind 16 fails the future. Every other kind resumes the continuation with the failure.
     */
    override fun d0(call: g8.d_2, t: Throwable) {
        when (kind) {
            16 -> (target as g8.h_2).completeExceptionally(t)
            else -> (target as p7.l_2).resumeWith(kotlin.Result.failure(t))
        }
    }

    override fun e(kind: Int): m6.t_2 {
        return this
    }

    override fun f(descriptor: p6.T_2, data: Any?): Any? {
        return null
    }

    override fun g(): m6.t_2 {
        return this
    }

    override fun h(descriptor: p6.L_2, data: Any?): Any? {
        return m(descriptor, data)
    }

    override fun i(descriptor: p6.y_2, data: Any?): Any? {
        return null
    }

    override fun isClosed(): Boolean {
        val executorService = target as ScheduledExecutorService
        synchronized(executorService) {
            return executorService.isShutdown
        }
    }

    override fun j(name: K6.f_2): m6.t_2 {
        return this
    }

    override fun k(visibility: m6.o_2): m6.t_2 {
        return this
    }

    override fun l(): m6.t_2 {
        return this
    }

    /**
     * The J, h and q overloads delegate here with their descriptor.
     */
    override fun m(descriptor: m6.u, data: Any?): Any? {
        return I_2(target as G_2, descriptor)
    }

    override fun n(): m6.t_2 {
        return this
    }

    override fun o(descriptor: p6.w_2): m6.t_2 {
        return this
    }

    override fun onSuccess(value: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun p(type: b7.x_2): m6.t_2 {
        return this
    }

    override fun q(descriptor: p6.K, data: Any?): Any? {
        return m(descriptor, data)
    }

    override fun r(): m6.t_2 {
        return this
    }

    /**
     * Kind 16 completes the future, with the body only when the response reports success.
     * Otherwise the continuation resumes with the raw response, whatever its status.
     */
    override fun s(call: g8.d_2, response: g8.M_2) {
        when (kind) {
            16 -> {
                val successful = response.a.h()
                val future = target as g8.h_2
                if (successful) {
                    future.complete(response.b)
                } else {
                    future.completeExceptionally(E.a_2(response))
                }
            }
            else -> (target as p7.l_2).resumeWith(kotlin.Result.success(response))
        }
    }

    override fun submit(task: Runnable) : Future<*> {
        return (target as ScheduledExecutorService).submit(task)
    }

    override fun t(descriptor: p6.D_2, data: Any?): Any? {
        return null
    }

    /**
     * Kind 2 appends the keys of the fragment's map to its text. Every other kind uses the default
     * text.
     */
    override fun toString() : String {
        return when (kind) {
            2 -> {
                val packageFragment = target as z6.p_2
                packageFragment.toString() + ": " + (m5.a_2.k(packageFragment.n, z6.p_2.r[0]) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }

    /**
     * A null entry, an entry with a null field, or a serialization error all yield an empty
     * string, never an exception.
     */
    override fun u(value: h5.f_2?): String {
        val entry: h5.f_2? = value as h5.n_2?
        if (entry != null && entry.a != null) {
            try {
                return (target as H.A_2).l(entry)
            } catch (e: Exception) {
                h5.g_2.c()
                e.message
                return ""
            }
        }
        return ""
    }

    /**
     * Empty input or a parse error yields null instead of throwing.
     */
    override fun v(json: String?): Any? {
        if (!TextUtils.isEmpty(json)) {
            try {
                return (target as H.A_2).f(h5.n_2::class.java, json) as h5.n_2
            } catch (e: Exception) {
                h5.g_2.c()
                e.message
                return null
            }
        }
        return null
    }

    override fun w(): m6.t_2 {
        return this
    }

    override fun x(descriptor: p6.A_2, data: Any?): Any? {
        return null
    }

    override fun y() {
        (target as CountDownLatch).countDown()
    }

    override fun z(): m6.t_2 {
        return this
    }

    companion object {
        @JvmField
        var instance: NotificationParams? = null

        /**
         * The flag counts as set when either the short or the long key form holds exactly "1".
         */
        @JvmStatic
        fun isOneFlagSet(stack : Bundle) : Boolean {
            return "1" == stack.getString("gcm.n.e")
                    || "1" == stack.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun withoutPrefix(key : String) : String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }
}

