/*
 * Runs one of many deferred actions behind a single Function0: each instance stores two untyped
 * operands and an integer kind, and invoke casts the operands to the types that kind expects and
 * runs the matching branch. The branches include connecting a VPN manager to its bound service,
 * resolving members and type arguments, filling a serial descriptor's element names, styling and
 * placing overlay windows, and passing a browser to a guard. Nothing runs at construction, and
 * every invoke call runs its branch again, so any caching has to be done by the caller.
 */
package app.vpn

import android.graphics.Color
import android.os.DeadObjectException
import android.os.IBinder
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.sqlite.db.SupportSQLiteQuery
import app.browser.BrowserGuard
import app.floatingview.ColoredOverlayView
import app.floatingview.FloatingOverlayView
import app.floatingview.OverlayTheme
import app.infooverlay.OverlayView
import app.insets.InsetsCallback
import app.logging.Logger
import app.setup.SetupOverlayCallback
import app.setup.SetupOverlayController
import app.ui.setVisible
import com.belnolia.beanstalkhps.domain.model.protection.AdditionalSetup
import com.belnolia.beanstalkhps.domain.model.protection.SupportedBrowser
import com.belnolia.beanstalkhps.vpn.ipc.IVpnService
import com.belnolia.beanstalkhps.vpn.ipc.VpnServiceStub
import kotlin.reflect.jvm.internal.C_2
import kotlin.reflect.jvm.internal.I_2
import kotlin.reflect.jvm.internal.p0_2
import kotlin.reflect.jvm.internal.q0_2
import kotlin.reflect.jvm.internal.t0_2
import kotlin.reflect.jvm.internal.y0

/**
 * first and second are consumed only by casts in invoke, so passing operands that don't match what
 * the chosen kind expects fails with ClassCastException when invoke runs, not at construction.
 */
class SwitchTask(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Function0<Any?> {

    /**
     * Fixes kind at 8, so invoke builds the projections of the type's arguments; when
     * computeJavaType is null, every projected type is built without a Java type callback.
     */
    constructor(type: q0_2, computeJavaType: (() -> Any?)?) : this(type, computeJavaType, 8)

    /**
     * Keeps scope and descriptor as the operands and fixes kind at 26, which has no case of its
     * own and is handled by the else branch of invoke.
     */
    constructor(
        scope: z6.y_2,
        declaration: s6.t_2,
        descriptor: kotlin.jvm.internal.x_2
    ) : this(scope, descriptor, 26)

    /**
     * The when compares values, so the cases listed out of order (24, then 20, then 25) still
     * dispatch correctly, and any kind with no case, such as 26, falls to else.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val binder = second as IBinder
                // queryLocalInterface returns the in-process implementation when the binder lives
                // in this process; otherwise the stub wraps the remote binder, so calls on it go
                // over IPC.
                val iface = binder.queryLocalInterface("com.belnolia.beanstalkhps.vpn.ipc.IVpnService")
                val service =
                    if (iface != null &&
                        iface is IVpnService
                    ) {
                        iface
                    } else {
                        VpnServiceStub().also {
                            it.binder = binder
                        }
                    }
                val manager = first as VpnConnectionManager
                // The service is stored on the manager before register, because start is reached
                // through manager.service rather than through the local variable.
                manager.service = service
                // A DeadObjectException thrown by register or start ends the branch quietly, and
                // manager.service still holds the service assigned above.
                try {
                    service.register(manager)
                    manager.service?.start()
                } catch (e: DeadObjectException) {
                    // the remote service died before registration finished
                }
                Unit
            }
            1 -> {
                val components = (first as X6.D_2).a
                components.a.e.m(second as F6.Q_2, components.b)
            }
            2 -> {
                val scope = first as Z6.i_2
                val classData = scope.p.a.e
                classData.d(scope.z, second as F6.t_2).toList()
            }
            3 -> {
                val block = (second as b7.z_2).g as () -> Any?
                val type = block() as e7.d_2
                type as b7.x_2
            }
            4 -> {
                val result = ((first as c7.i_2).e as Lazy<*>).value as List<b7.b0_2>?
                (result ?: emptyList()).map { it.z0(second as c7.f_2) }
            }
            5 -> {
                // The result has the form "@" plus the canonical class name, then "(", the map
                // entries converted by the transform and joined with ", ", and then ")"; a class
                // without a canonical name, such as an anonymous one, appends "null" in its place.
                val sb = StringBuilder()
                sb.append('@')
                sb.append((first as Class<*>).canonicalName)
                (second as Map<*, *>).entries.joinTo(
                    buffer = sb, separator = ", ", prefix = "(", postfix = ")", transform = h6.e_2.e
                )
                sb.toString()
            }
            6 -> (first as io.sentry.android.sqlite.f_2).e.query(second as SupportSQLiteQuery)
            7 -> {
                val function = first as I_2
                val container = function.k
                val name = second as String
                val signature = function.l
                val members: Iterable<*>
                val matches: List<Any?>
                // The name "<init>" selects the container's constructors; any other name selects
                // the members that q returns for that name.
                if (name == "<init>") {
                    members = container.p().toList()
                    matches = members.filter {
                        val constructor = it as m6.j_2
                        val constructorSignature =
                            if (constructor.r() && N6.g_2.c(constructor.h())) {
                                val raw = y0.c(constructor).e()
                                if (!raw.startsWith("constructor-impl") || !raw.endsWith(")V")) {
                                    throw IllegalArgumentException("Invalid signature of $constructor: $raw")
                                }
                                val classId = R6.e_2.f(constructor.h())!!
                                raw.removeSuffix("V") + J6.b.b(classId.c())
                            } else {
                                y0.c(constructor).e()
                            }
                        constructorSignature == signature
                    }
                } else {
                    members = container.q(K6.f_2.e(name))
                    matches = members.filter { y0.c(it as m6.u).e() == signature }
                }
                // Exactly one match is required: zero or several matches both throw, and the
                // message lists every candidate member, one per line, or says no members were
                // found when the joined list is empty.
                if (matches.size != 1) {
                    val allMembers = members.joinToString("\n", transform = kotlin.reflect.jvm.internal.b.j)
                    throw t0_2(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            if (allMembers.isEmpty()) " no members found" else "\n$allMembers"
                    )
                }
                matches.single() as m6.u
            }
            8 -> {
                val type = first as q0_2
                val arguments = type.e.k0()
                // With no arguments the result is an empty list, and the lazy below is never
                // created.
                if (arguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // The lazy is shared by every argument in this call; in PUBLICATION mode,
                    // concurrent callers may each compute it, but all of them see the first value
                    // stored.
                    val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, p0_2(type, 0))
                    arguments.mapIndexed { i, item ->
                        val argument = item as b7.Q_2
                        // An argument for which c() is true maps to the shared constant e6.x_2.c
                        // and gets no projected type of its own.
                        if (argument.c()) {
                            e6.x_2.c
                        } else {
                            val argumentType = argument.b()
                            val computeJavaType =
                                if (second == null) null
                                else io.sentry.android.sqlite.a_2(i, type, 1, parameterizedTypeArguments)
                            val projectedType = q0_2(argumentType, computeJavaType)
                            // The projection kind follows the ordinal: 0 gives INVARIANT, 1 gives
                            // IN and 2 gives OUT, and any other ordinal throws.
                            when (argument.a().ordinal) {
                                0 -> e6.x_2(e6.y_2.INVARIANT, projectedType)
                                1 -> e6.x_2(e6.y_2.IN, projectedType)
                                2 -> e6.x_2(e6.y_2.OUT, projectedType)
                                else -> throw E.a_2(0)
                            }
                        }
                    }
                }
            }
            9 -> {
                val factory = (first as kotlinx.serialization.internal.p_2).a as (e6.d_2) -> Any?
                kotlinx.serialization.internal.j_2(factory(second as e6.d_2) as A7.b)
            }
            10 -> {
                val values = (first as kotlinx.serialization.internal.y_2).a
                val descriptor: kotlinx.serialization.internal.c0_2 =
                    kotlinx.serialization.internal.x_2(second as String, values.size)
                for (value in values) {
                    val elementName = value.name
                    // Each value takes the slot after descriptor.d, and that slot is given no flag
                    // set and no annotations.
                    val index = descriptor.d + 1
                    descriptor.d = index
                    val names = descriptor.e
                    names[index] = elementName
                    descriptor.g[index] = false
                    descriptor.f[index] = null
                    // the last element builds the name-to-index lookup
                    if (index == descriptor.c_2 - 1) {
                        // The map is filled in array order, so a repeated name keeps its later
                        // index; when values is empty, no slot is filled and h is never set.
                        val indices = HashMap<String, Int>()
                        for (i in names.indices) {
                            indices[names[i]] = i
                        }
                        descriptor.h = indices
                    }
                }
                descriptor
            }
            11 -> {
                // parseColor throws IllegalArgumentException for a string it cannot parse, and
                // that exception leaves invoke.
                val color = Color.parseColor((second as OverlayTheme).backgroundColor)
                (first as ColoredOverlayView).setBackgroundColor(color)
                Unit
            }
            12 -> {
                val view = first as FloatingOverlayView
                val params = second as WindowManager.LayoutParams
                // Any failure of updateViewLayout is swallowed, so the view keeps its previous
                // layout and the caller is not told.
                try {
                    view.windowManager.updateViewLayout(view, params)
                } catch (e: Throwable) {
                }
                Unit
            }
            13 -> {
                val factory = first as l6.g_2
                val containingDeclaration = factory.b_2.invoke(factory.a) as m6.k_2
                val storageManager = second as a7.l_2
                val classDescriptor = p6.m_2(
                    containingDeclaration,
                    l6.g_2.g,
                    m6.y_2.ABSTRACT,
                    m6.f_2.INTERFACE,
                    Q.i_2.w(factory.a.i.e()),
                    storageManager
                )
                classDescriptor.k0(l6.a_2(storageManager, classDescriptor), emptySet(), null)
                classDescriptor
            }
            14 -> {
                val builtIns = first as l6.j_2
                val module = builtIns.k()
                l6.p_2(module, second as a7.l_2, C_2(builtIns, 6))
            }
            15 -> {
                val settings = first as l6.p_2
                val module = settings.g().a
                val classId = l6.g_2.h
                val storageManager = second as a7.l_2
                m6.w_2.f(module, classId, N0.J_2(storageManager, settings.g().a)).k()
            }
            16 -> {
                val classDescriptor = first as z6.i_2
                val context = classDescriptor.n
                val components = context.e as y6.a_2
                // A fresh y6.a_2 is built from the current components, and the child context that
                // the new class descriptor receives is made from it.
                val copiedComponents = y6.a_2(
                    components.a, components.b, components.c, components.d, components.e,
                    components.f, components.h, components.i, components.j, components.k,
                    components.l, components.m, components.n, components.o, components.p,
                    components.q, components.r, components.s, components.t, components.u,
                    components.v, components.w
                )
                val childContext = D.i_2(copiedComponents, context.f as y6.f_2, context.g as Lazy<*>)
                val containingDeclaration = classDescriptor.h_3()
                z6.i_2(childContext, containingDeclaration, classDescriptor.l, second as m6.e_2)
            }
            17 -> {
                val guard = first as BrowserGuard
                val browser = second as SupportedBrowser
                // Anything thrown by handleBrowser is passed to Logger.log instead of propagating,
                // so the caller always gets Unit.
                try {
                    guard.handleBrowser(browser)
                } catch (e: Throwable) {
                    Logger.log(4, null, e)
                }
                Unit
            }
            18 -> (first as n7.j_2).a(second as String)
            19 -> {
                val typeAlias = first as p6.P_2
                val storageManager = typeAlias.I
                val underlying = second as p6.k_2
                val annotations = (underlying as E6.b).annotations
                val original = underlying as p6.v_2
                val kind = original.c()
                val typeAliasDescriptor = typeAlias.J
                val source = (typeAliasDescriptor as p6.p_2).source
                val constructor: p6.v_2 =
                    p6.P_2(storageManager, typeAlias.J, underlying, typeAlias, annotations, kind, source)
                val aliasDescriptor = typeAliasDescriptor as Z6.t_2
                // A substitutor exists only when B0() is non-null; without one, no constructor is
                // initialised and the branch returns null.
                val substitutor =
                    if (aliasDescriptor.B0() == null) null
                    else b7.W_2.d(aliasDescriptor.C0())
                if (substitutor != null) {
                    // The dispatch receiver and the context receivers of the underlying
                    // constructor are rewritten through the substitutor before G0 initialises the
                    // new constructor as FINAL.
                    val dispatchReceiver = original.o?.b(substitutor)
                    val contextReceivers = original.Z().map { (it as p6.w_2).b(substitutor) }
                    val declaration = typeAliasDescriptor as p6.f_2
                    constructor.G0(
                        null,
                        dispatchReceiver,
                        contextReceivers,
                        declaration.m(),
                        typeAlias.L(),
                        typeAlias.l!!,
                        m6.y_2.FINAL,
                        declaration.k
                    )
                    constructor
                } else {
                    null
                }
            }
            21 -> {
                val components = (first as D.i_2).e as y6.a_2
                components.o.i.i((second as w6.b).a).k()
            }
            22 -> {
                val annotations = (second as m6.g_2).annotations
                val context = first as D.i_2
                val components = context.e as y6.a_2
                val qualifiers = (context.h as Lazy<*>).value as v6.u
                // Kinds 22 and 23 differ only in where the annotations come from; in both, the
                // qualifiers come from the context's lazy, which is computed on its first use.
                components.q.b(qualifiers, annotations)
            }
            23 -> {
                val context = first as D.i_2
                val annotations = second as n6.h_2
                val components = context.e as y6.a_2
                val qualifiers = (context.h as Lazy<*>).value as v6.u
                components.q.b(qualifiers, annotations)
            }
            24 -> z6.p_2((first as y6.d_2).a, second as s6.x_2)
            20 -> {
                val controller = first as SetupOverlayController
                // The overlay uses the controller's service as its context and is slightly
                // translucent, and closing it reports back to the controller through
                // SetupOverlayCallback.
                val overlay = OverlayView(controller.service, null)
                overlay.alpha = 0.9f
                overlay.setOnCloseListener(SetupOverlayCallback(controller, 1))
                val setup = second as AdditionalSetup
                // The when has to cover every AdditionalSetup value, so adding a value to that
                // type also needs a text resource here.
                val textRes = when (setup) {
                    AdditionalSetup.DeviceAdmin -> 2132017691
                    AdditionalSetup.VPN -> 2132017693
                    AdditionalSetup.BatteryOptimizations -> 2132017690
                    AdditionalSetup.PrivateDns -> 2132017692
                }
                val binding = overlay.binding
                binding.animation.setAnimation(2131951618)
                binding.animation.c()
                binding.tvInfo.setText(textRes)
                binding.btnClose.setVisible(true)
                val mgr = overlay.context.getSystemService("window") as WindowManager
                // accessibility overlay, translucent, not focusable, full width at the top
                val lp = WindowManager.LayoutParams()
                lp.type = 2032
                lp.format = -3
                lp.flags = lp.flags or 0x108
                lp.width = -1
                lp.height = -2
                lp.gravity = 48
                // The overlay is stored on the controller only after addView returns, so if
                // addView throws, the controller never holds an overlay that was not attached.
                mgr.addView(overlay, lp)
                ViewCompat.setOnApplyWindowInsetsListener(overlay, InsetsCallback(overlay, 6))
                controller.overlay = overlay
                Unit
            }
            25 -> {
                val classFinder = ((first as D.i_2).e as y6.a_2).b
                val packageFqName = (second as z6.u).o.j
                // no class names are known for the package
                null
            }
            else -> {
                val components = (first as z6.y_2).b_2.e as y6.a_2
                val descriptor = (second as kotlin.jvm.internal.x_2).e as m6.L_2
                null
            }
        }
}
