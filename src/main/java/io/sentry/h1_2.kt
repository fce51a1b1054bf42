/*
 * Acts as a general holder whose two untyped fields, target and context, take different types
 * depending on which constructor built it. Each group of methods casts those fields to the types
 * it needs. The groups are a window-insets callback, log forwarding at fixed levels, a JSON writer
 * facade, thread snapshot collection, extension-field writing, and annotation deserialization. A
 * method only works on an instance built by the matching constructor; any other instance fails
 * with ClassCastException at the first cast. The companion singleton is built in the two-set mode
 * and is the instance that addIntegration and addPackage expect.
 */
package io.sentry

import android.util.SparseIntArray
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import java.io.IOException
import java.io.Writer
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

public class h1_2(
    @JvmField public var target: Any?,
    @JvmField public var context: Any?) :
    OnApplyWindowInsetsListener,
    B0.b,
    A3.d_2,
    y0,
    u0.b {

    /**
     * Wraps the Writer in the JSON stream writer kept in target; the H4.c kept in context is what
     * serialize later hands each element to.
     */
    public constructor(writer: Writer, i: Int) : this(
        io.sentry.vendor.gson.stream.c(writer),
        H4.c(i))

    /**
     * Pairs the module and notFoundClasses that loadAnnotation, isValidArgument and
     * convertArgumentValue read back from target and context.
     */
    public constructor(module: m6.z_2, notFoundClasses: N0.J_2) : this(null, null) {
        target = module
        context = notFoundClasses
    }

    /** Mode 11 holds a sparse int array; any other mode holds two copy-on-write sets. */
    public constructor(mode: Int) : this(null, null) {
        when (mode) {
            11 -> {
                val defaults = d3.d_2.d
                target = SparseIntArray()
                context = defaults
            }
            else -> {
                // In the default branch target collects integration names for addIntegration and
                // context collects package entries for addPackage; the companion's getInstance
                // uses mode 0, so it lands here.
                target = CopyOnWriteArraySet<Any?>()
                context = CopyOnWriteArraySet<Any?>()
            }
        }
    }

    /** Iterates the extension fields of the given message, keeping the current entry in [context]. */
    public constructor(message: L6.l_2) : this(null, null) {
        val fieldSet = message.e
        val iterator = (fieldSet.a.entries as L4.m_2).iterator()
        target = iterator
        // An empty field map leaves context null, so writeFieldsBefore returns at once without
        // writing anything.
        if (iterator.hasNext()) {
            context = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * Leaves both fields null; since they are public vars, a caller must assign them before using
     * any method that casts them.
     */
    public constructor() : this(null, null)

    /** True when the flag is set and any pending deadline has passed; a passed deadline is cleared. */
    public val isCoolingDown: Boolean
        get() {
            // Needs an AtomicBoolean in target and either null or a Long deadline in epoch
            // milliseconds in context. Example: flag set, deadline 5000, clock 4999 gives false;
            // at 5000 the deadline is cleared and true is returned.
            if (!(target as AtomicBoolean).get()) {
                return false
            }
            if (context != null) {
                if (System.currentTimeMillis() < (context as Long)) {
                    return false
                }
                // Clearing the deadline means later calls skip the clock check and return true for
                // as long as the flag stays set.
                context = null
            }
            return true
        }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Builds a fresh R3.s_2 from the four stored values on each call, so the callback receives
        // a copy and never the stored instance itself.
        val initialPadding = R3.s_2()
        initialPadding.a = ((context as R3.s_2).a)
        initialPadding.b = (context as R3.s_2).b
        initialPadding.c = (context as R3.s_2).c
        initialPadding.d = (context as R3.s_2).d

        return ((target as R3.r_2).a(v, insets, initialPadding))
    }

    /**
     * c, d and b all report through p7.C_2.t at INFO, WARNING and ERROR. The fifth argument is
     * false only for INFO, and only b passes an arguments map.
     */
    override fun c(message: String?, throwable: Throwable?) {
        p7.C_2.t(
            context as p7.A_2,
            null,
            null,
            c2.e_2(message, this, c2.f_2.INFO, throwable, false, null, null),
            3
        )
    }

    override fun d(message: String?, throwable: Throwable?) {
        p7.C_2.t(
            context as p7.A_2,
            null,
            null,
            c2.e_2(message, this, c2.f_2.WARNING, throwable, true, null, null),
            3
        )
    }

    /**
     * Hands the raw message to Q0_2.g with no level attached, unlike the three methods that go
     * through p7.C_2.t.
     */
    override fun a(message: String?) {
        Q0_2.g(message)
    }

    override fun b(
        message: String?,
        throwable: Throwable?,
        arguments: Map<String, Any?>?
    ) {
        p7.C_2.t(
            context as p7.A_2,
            null,
            null,
            c2.e_2(message, this, c2.f_2.ERROR, throwable, true, arguments, null),
            3
        )
    }

    override fun e(value: String?) {
        // Wraps the value in a new E_2, setting only its f field, before passing it to Q0_2.h.
        val user = io.sentry.protocol.E_2()
        user.f = value
        Q0_2.h(user)
    }

    /**
     * Removes the entry keyed by the A3.i_2 held in target from the map in context's f field.
     */
    override fun f(indexArtifact: A3.q_2) {
        ((context as io.sentry.internal.debugmeta.c).f as MutableMap<Any?, Any?>).remove(target as A3.i_2)
    }

    /**
     * Calls l and m on the context object before s, so the list snapshot that s takes first
     * already reflects those updates.
     */
    override suspend fun r() {
        B0.a_2.b("Updating protection.", null, 6)
        (context as T0.y_2).l()
        (context as T0.y_2).m()
        s()
    }

    /** Refreshes the stored list and restarts the VPN monitor when its contents changed. */
    public suspend fun s() {
        // The before and after lists are compared without regard to order or repeats. For example,
        // [a,b] to [b,a] causes no restart, and [a,b] to [a,a] causes none either, because sizes
        // match and [a,b] contains a. A change from [a,b] to [a,c] does trigger the restart.
        val before = (context as T0.y_2).e() as List<*>
        (context as T0.y_2).n()
        val after = (context as T0.y_2).e() as List<*>
        if (before.size != after.size || !before.containsAll(after)) {
            (target as q0.m_2).vpnMonitor.f()
        }
    }

    public fun addIntegration(integration: String?) {
        // The name is passed through m5.j_2.o with the message "integration is required." before
        // it is added. The copy-on-write set keeps only one copy of an equal name.
        m5.j_2.o(integration, "integration is required.")
        (target as CopyOnWriteArraySet<String?>).add(integration)
    }

    public fun addPackage(name: String?) {
        (context as CopyOnWriteArraySet<Any?>).add(io.sentry.protocol.u(name, "7.18.0"))
    }

    /**
     * Returns null for an empty map. Otherwise it adds the calling thread to the caller's map when
     * missing, which changes the map that was passed in. A thread is flagged as current if it is
     * the caller and attachLegacyMainThread is false, or if its id is in detachedThreadIds.
     */
    public fun collectThreads(
        threadMap: MutableMap<Thread, Array<StackTraceElement>>,
        detachedThreadIds: ArrayList<Long>?,
        attachLegacyMainThread: Boolean
    ): ArrayList<io.sentry.protocol.z_2>? {
        val currentThread = Thread.currentThread()
        if (threadMap.isNotEmpty()) {
            val threadList =
                ArrayList<io.sentry.protocol.z_2>()
            if (!threadMap.containsKey(currentThread)) {
                threadMap[currentThread] = currentThread.stackTrace
            }

            for ((thread, stackTrace) in threadMap) {
                val current = (thread === currentThread && !attachLegacyMainThread) ||
                    (detachedThreadIds != null && detachedThreadIds.contains(thread.id))
                val sentryThread = io.sentry.protocol.z_2()
                sentryThread.g = thread.name
                sentryThread.f = thread.priority
                sentryThread.e = thread.id
                sentryThread.k = thread.isDaemon
                sentryThread.h = thread.state.name
                sentryThread.i = current
                // Frames come from the H4.c kept in target. A stack trace is attached only when
                // the options object in context allows it and at least one frame came back;
                // otherwise the thread is added without one.
                val frames = (target as H4.c).y(stackTrace, false)
                if ((context as z1_2).isAttachStacktrace && frames != null && frames.isNotEmpty()) {
                    val stacktrace = io.sentry.protocol.y_2(frames)
                    stacktrace.g = true
                    sentryThread.m = stacktrace
                }

                threadList.add(sentryThread)
            }
            return threadList
        }
        return null
    }

    /**
     * Joins the name's b() text and the identifier directly, so "Foo" and "Bar" give "FooBar",
     * before passing the result to D6.p_2.
     */
    public fun qualifiedName(name: K6.f_2, identifier: String): F4.D_2 {
        val targetClass = name.b()
        val className = "$targetClass$identifier"
        val callName = D6.p_2(className)
        return F4.D_2(this, callName)
    }

    /** Writes the pending extension fields whose field number is below [limit]. */
    public fun writeFieldsBefore(limit: Int, output: L.N_2) {
        // context always holds the next unwritten entry. The loop stops at the first entry
        // numbered at or above limit and leaves it pending for a later call. Example: with limit
        // 10 and pending numbers 3, 7, 12, it writes 3 and 7 and keeps 12 in context.
        while (true) {
            val entry = context as Map.Entry<*, *>? ?: return
            if ((entry.key as L6.m_2).e >= limit) {
                return
            }
            val descriptor = entry.key as L6.m_2
            val value = entry.value
            val fieldType = descriptor.f
            val number = descriptor.e
            // A repeated field writes a separate tag for each element. A group value is written as
            // a tag with 3, then the value's own e output, then a tag with 4. Other types take
            // their tag kind from fieldType.f and write the value through L6.i_2.k.
            if (descriptor.g) {
                for (element in value as List<*>) {
                    if (fieldType == L6.O_2.GROUP) {
                        output.Y(number, 3)
                        (element as L6.b).e(output)
                        output.Y(number, 4)
                        continue
                    }
                    output.Y(number, fieldType.f)
                    L6.i_2.k(output, fieldType, element)
                }
            } else if (fieldType == L6.O_2.GROUP) {
                output.Y(number, 3)
                (value as L6.b).e(output)
                output.Y(number, 4)
            } else {
                output.Y(number, fieldType.f)
                L6.i_2.k(output, fieldType, value)
            }
            // Advancing only after the write keeps context on the next entry to write, or null
            // once the iterator is exhausted.
            val iterator = target as Iterator<*>
            context = if (iterator.hasNext()) iterator.next() as Map.Entry<*, *> else null
        }
    }

    public fun resolveName(safeName: String?): h1_2 {
            // Only stores the name in the writer's pending k slot; this method writes nothing to
            // the stream. It throws if a name is already pending or if the scope depth g is zero.
            val writer = target as io.sentry.vendor.gson.stream.c
            if (safeName == null) {
                throw NullPointerException("name == null")
            }

            if (writer.k != null) {
                throw IllegalStateException()
            }

            if (writer.g == 0) {
                throw IllegalStateException("JsonWriter is closed.")
            }

            writer.k = safeName
            return this
        }
    /**
     * Every non-null value method calls w and then f before writing text; a null value goes to m
     * instead.
     */
    @Throws(IOException::class)
    public fun value(value: String?): h1_2 {
        val writer = target as io.sentry.vendor.gson.stream.c
        if (value == null) {
            writer.m()
        } else {
            writer.w()
            writer.f()
            writer.u(value)
        }

        return this
    }

    @Throws(IOException::class)
    public fun value(value: Boolean): h1_2 {
        val writer = target as io.sentry.vendor.gson.stream.c
        writer.w()
        writer.f()
        // Writes the literal true or false straight to the underlying writer.
        writer.e.write(if (value) "true" else "false")
        return this
    }

    @Throws(IOException::class)
    public fun value(value: Boolean?): h1_2 {
            val writer = target as io.sentry.vendor.gson.stream.c
            if (value == null) {
                writer.m()
            } else {
                writer.w()
                writer.f()
                writer.e.write(if (value) "true" else "false")
            }

            return this
        }

    @Throws(IOException::class)
    public fun value(value: Double): h1_2 {
        // w runs before the finiteness check. When writer.j is set, NaN and infinities pass and
        // are written via Double.toString, for example "NaN". Otherwise 1.5 is written as "1.5".
        val writer = target as io.sentry.vendor.gson.stream.c
        writer.w()
        if (!writer.j && (value.isNaN() || value.isInfinite())) {
            throw IllegalArgumentException("Numeric values must be finite, but was $value")
        }

        writer.f()
        writer.e.append(value.toString())
        return this
    }

    @Throws(IOException::class)
    public fun value(value: Number?): h1_2 {
            val writer = target as io.sentry.vendor.gson.stream.c
            if (value == null) {
                writer.m()
            } else {
                writer.w()
                val string = value.toString()
                if (!writer.j && (string == "-Infinity" || string == "Infinity" || string == "NaN")) {
                    throw IllegalArgumentException("Numeric values must be finite, but was $value")
                }

                writer.f()
                writer.e.append(string)
            }

            return this
        }

    @Throws(IOException::class)
    public fun value(value: Long): h1_2 {
        val writer = target as io.sentry.vendor.gson.stream.c
        writer.w()
        writer.f()
        writer.e.write(java.lang.Long.toString(value))
        return this
    }

    @Throws(IOException::class)
    public fun beginObject(): h1_2 {
        val writer = target as io.sentry.vendor.gson.stream.c
        writer.w()
        writer.f()
        // Grow the scope stack when full, then push the empty-object scope.
        if (writer.g == writer.f.size) {
            writer.f = Arrays.copyOf(writer.f, writer.g * 2)
        }
        // g is incremented after the store, so it counts open scopes; this is the count that
        // resolveName treats as closed when it is zero. For example, a full stack of 4 entries is
        // copied to 8 entries before 3 is pushed.
        writer.f[writer.g++] = 3
        writer.e.write('{'.code)
        return this
    }

    @Throws(IOException::class)
    public fun endObject(): h1_2 {
            (target as io.sentry.vendor.gson.stream.c).g(3, 5, '}')
            return this
        }

    @Throws(IOException::class)
    public fun serialize(logger: ILogger, element: Any?): h1_2 {
        (context as H4.c).C(this, logger, element)
        return this
    }

    public fun loadAnnotation(
        proto: F6.g_2,
        nameResolver: H6.f_2
    ): n6.c {
        // Arguments are filled in only when the proto has some, the resolved class passes the
        // d7.l_2.f check as false, and the class kind is ANNOTATION_CLASS. In every other case the
        // annotation is returned with an empty argument map.
        val annotationClassId = m5.j_2.k(nameResolver, proto.g)
        val annotationClass = m6.w_2.f(target as m6.z_2, annotationClassId, context as N0.J_2)
        var safeArguments: Map<K6.f_2, P6.g_2> = emptyMap()
        if (((proto.h).size) != 0 && !d7.l_2.f(annotationClass)) {
            if ((N6.e_2.n(annotationClass, m6.f_2.ANNOTATION_CLASS))) {
                val constructor = M5.n_2.C0(annotationClass.e()) as p6.k_2?
                if (constructor != null) {
                    val parameters = (constructor as p6.v_2).L()
                    val parametersByName = parameters.associateBy {
                        ((it as p6.o_2).getName())
                    }
                    val resolvedArguments = (proto.h).mapNotNull {
                        // Arguments whose resolved name matches no constructor parameter are
                        // dropped by mapNotNull and do not appear in the result.
                        val parameter = (parametersByName[m5.j_2.l(nameResolver, it.g)] as p6.T_2?)

                        if (parameter == null) {
                            return@mapNotNull null
                        }
                        val name = m5.j_2.l(nameResolver, it.g)
                        val type = (parameter as p6.U_2).getType()
                        val value = it.h
                        val constant = convertArgumentValue(type, value, nameResolver)
                        // A converted value that fails isValidArgument is not dropped. It is
                        // replaced by a P6.j_2 carrying a message about the actual and expected
                        // types.
                        val safeValue = if (isValidArgument(constant, type, value)) constant else null
                        name to (safeValue
                            ?: P6.j_2("Unexpected argument value: actual type ${value.g} != expected type $type"))
                    }
                    safeArguments = (resolvedArguments).toMap()
                }
            }
        }
        // An n6.c is returned even when no arguments could be matched; in that case the map is
        // empty.
        return n6.c(annotationClass.k(), safeArguments, m6.N_2.b_2)
    }

    public fun isValidArgument(
        result: P6.g_2,
        expectedType: b7.x_2,
        value: F6.d_2
    ): Boolean {
        // CLASS accepts any expected type whose descriptor is not an m6.e_2, or one that j6.i_2.b
        // matches against j6.n_2.P. ARRAY needs matching element counts and then checks each
        // element recursively against the module's element type. Other kinds compare the result's
        // type with expectedType by equality.
        when (value.g) {
            F6.c.CLASS -> {
                val clazz = expectedType.q0().h()
                if (clazz !is m6.e_2) {
                    return true
                }
                if (j6.i_2.b(
                        clazz,
                        j6.n_2.P
                    )
                ) {
                    return true
                }
                return false
            }

            F6.c.ARRAY -> {
                if (result is P6.b && (result.a as List<*>).size == value.o.size) {
                    val elementType = (target as m6.z_2).g().f(expectedType)
                    return (result.a as Collection<*>).indices.all { index ->
                        isValidArgument(
                            (result.a as List<*>)[index] as P6.g_2,
                            elementType,
                            value.o[index]
                        )
                    }
                }
                // Reached when the counts differ or when result is not a P6.b. error throws
                // IllegalStateException.
                error("Deserialized ArrayValue should have the same number of elements as the original array value: $result")
            }

            else -> {
                return result.a(target as m6.z_2) == expectedType
            }
        }
    }

    public fun convertArgumentValue(
        type: b7.x_2,
        value: F6.d_2,
        nameResolver: H6.f_2
    ): P6.g_2 {
        // The unsigned flag only changes the wrapper type chosen for BYTE, SHORT, INT and LONG.
        val isUnsigned = H6.e_2.N.c(value.q)

        return when (value.g) {
            F6.c.BYTE -> {
                // Narrowing keeps the low 8 bits, so an h of 200 becomes the byte -56. That byte
                // is wrapped in P6.y_2 when the unsigned flag is set and in P6.d_2 otherwise.
                val byte = value.h.toInt().toByte()
                if (isUnsigned) P6.y_2(byte) else P6.d_2(byte)
            }

            F6.c.CHAR -> {
                // Truncates h to a char code, so 65 becomes 'A'.
                val char = value.h.toInt().toChar()
                P6.e_2(char)
            }

            F6.c.SHORT -> {
                val short = value.h.toInt().toShort()
                if (isUnsigned) P6.y_2(short) else P6.v_2(short)
            }

            F6.c.INT -> {
                val int = value.h.toInt()
                if (isUnsigned) P6.y_2(int) else P6.k_2(int)
            }

            // The value is used as stored, with no narrowing.
            F6.c.LONG -> {
                val long = value.h
                if (isUnsigned) P6.y_2(long) else P6.t_2(long)
            }

            F6.c.FLOAT -> {
                val float = value.i
                P6.c(float)
            }

            F6.c.DOUBLE -> {
                val double = value.j
                P6.c(double)
            }

            F6.c.BOOLEAN -> {
                // Any non-zero h counts as true; only 0 gives false.
                val boolean = value.h != 0L
                P6.c(boolean)
            }

            F6.c.STRING -> {
                // k is an index that nameResolver turns into the string.
                val string = nameResolver.getString(value.k)
                P6.w_2(string)
            }

            F6.c.CLASS -> {
                val classId = m5.j_2.k(nameResolver, value.l)
                val intValue = value.p
                P6.s_2(
                    classId,
                    intValue
                )
            }

            F6.c.ENUM -> {
                val enumClassId = m5.j_2.k(nameResolver, value.l)
                val enumEntryName = m5.j_2.l(nameResolver, value.m)
                P6.i_2(
                    enumClassId,
                    enumEntryName
                )
            }

            // Nested annotations recurse through loadAnnotation with the same module and
            // nameResolver.
            F6.c.ANNOTATION -> {
                val annotation = value.n
                val annotationDescriptor = loadAnnotation(
                    annotation,
                    nameResolver
                )
                P6.a_2(
                    annotationDescriptor
                )
            }

            F6.c.ARRAY -> {
                val elements = value.o
                // Every element is converted with the module's g().e() type rather than an element
                // type, while the array itself is wrapped with the given type.
                val arrayElements = elements.map { element ->
                    convertArgumentValue(
                        (target as m6.z_2).g().e(),
                        element,
                        nameResolver
                    )
                }
                P6.x_2(
                    arrayElements,
                    type
                )
            }

            else -> {
                // Any other kind throws IllegalStateException through error.
                val actualType = value.g
                val expectedType = type
                val errorMessage = "Unsupported annotation argument type: $actualType (expected $expectedType)"
                    error(errorMessage)
            }
        }
    }

    public companion object {
        @Volatile
        @JvmField
        public var instance: h1_2? = null

        @JvmStatic
        public fun getInstance(): h1_2? {
            if (instance == null) {
                synchronized(h1_2::class.java) {
                    if (instance == null) {
                        instance = h1_2(0)
                    }
                }
            }
            return instance
        }
    }
}
