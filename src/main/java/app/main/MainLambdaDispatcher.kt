/*
 * Packs many small functions into one class. Invoke switches on caseIndex, casts the argument and
 * captured to the types that case expects, and returns that case's value, so a caseIndex paired
 * with the wrong types fails with ClassCastException. Cases 0, 2, 7, 10, 11 and 15 yield Booleans,
 * case 1 a copied MainState, case 9 a StringBuilder, and cases 12 and 14 may yield null. The
 * secondary constructor fixes caseIndex at 4.
 */
package app.main

import android.content.pm.PackageInfo
import android.view.MenuItem
import android.view.accessibility.AccessibilityNodeInfo
import app.accessibility.AccessibilityHolder
import app.accessibility2.GuideAccessibilityService
import app.accessibility2.IntentProvider
import app.text.TextUtil
import app.menu.GetScaffoldStateResult
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import java.lang.reflect.Method
import java.net.URL
import kotlin.jvm.internal.Lambda

/**
 * One function object whose behaviour is picked by [caseIndex]; [captured] is the value that case works with.
 */
class MainLambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /** Runs [block] whatever the argument is. */
    constructor(block: () -> Any?) : this(block, 4)

    /**
     * A return inside a branch leaves invoke at once, so those early exits yield false or null
     * directly rather than the branch's final expression.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val item = arg as MenuItem
                // A null captured id never matches, so the predicate is then false for every menu
                // item.
                val value = captured as Int?
                if (value != null) item.itemId == value else false
            }
            1 -> {
                val state = arg as MainState
                val toolbar = captured as GetScaffoldStateResult
                // Only the toolbar and nav bar come from the scaffold result; showNoInternetBanner
                // keeps the value already in the state.
                state.copy(
                    toolbarState = toolbar.toolbarState,
                    navBarState = toolbar.navBarState
                )
            }
            2 -> {
                val url = arg as String
                val set = captured as HashSet<String>
                // Strings over 8192 characters, without a dot, or containing a newline are
                // rejected before any parsing.
                if (url.length > 8192 || !url.contains(".") || url.contains("\n")) {
                    return false
                }
                try {
                    val full = if (url.contains("://")) url else "http://$url"
                    val host = URL(full).host
                    // The set ignores a host already collected, and a malformed URL lands in the
                    // catch and leaves the set unchanged; the branch yields false on every path.
                    set.add(host)
                } catch (t: Throwable) {
                    // Ignore errors
                }
                false
            }
            3 -> {
                val node = arg as AccessibilityNodeInfo
                // Nodes without text are rejected before the holder is cast.
                if (node.text == null) {
                    return false
                }
                val text = node.text
                val holder = captured as AccessibilityHolder
                // The pattern is a string resource read from the holder's context on every call.
                val pattern = holder.context.getString(2132017211)
                TextUtil.matches(pattern, text)
            }
            4 -> {
                // This is the case used by the secondary constructor: the argument is ignored and
                // the block's result is passed through.
                val block = captured as () -> Any?
                block()
            }
            5 -> {
                val module = arg as m6.z_2
                val builtIns = module.g()
                val variance = b7.c0_2.INVARIANT
                builtIns.g((captured as j6.i_2).u())
            }
            6 -> {
                // Any Number is accepted and truncated by toInt, so 2.7 looks up index 2.
                val index = (arg as Number).toInt()
                val lookup = captured as n7.f_2
                lookup.g(index)
            }
            7 -> {
                val typeArg = arg as b7.b0_2
                // Yields false when b7.c.h accepts the argument or its declaration is not m6.S_2;
                // otherwise it yields true when h_3() differs from captured.
                if (b7.c.h(typeArg)) {
                    return false
                }
                val declaration = typeArg.q0().h()
                if (declaration !is m6.S_2) {
                    return false
                }
                declaration.h_3() != (captured as p6.f_2)
            }
            8 -> {
                val fqName = arg as K6.c
                val module = captured as p6.B_2
                module.k as p6.F_2
                p6.y_2(
                    module,
                    fqName,
                    module.h
                )
            }
            9 -> {
                val provider = arg as IntentProvider
                val accessibility = captured as GuideAccessibilityService
                val sb = StringBuilder()
                // The result reads ACTION(p:..., v:..., e:..., i:..., s:...) with joinToString's
                // comma-and-space separator, or ACTION(Exception getting PackageInfo: ...) on Err;
                // the branch returns the StringBuilder itself.
                sb.append(provider.createIntent().action)
                sb.append('(')
                val pm = accessibility.context.packageManager
                val result = provider.resolveActivity(pm)
                if (result is Ok<*>) {
                    val info = result.value as PackageInfo
                    // When applicationInfo is null, the e, i and s parts print null; i and s each
                    // test one flag bit.
                    val parts = listOf(
                        "p:${info.packageName}",
                        "v:${info.versionName}",
                        "e:${info.applicationInfo?.enabled}",
                        "i:${info.applicationInfo?.let { (it.flags and 0x800000) != 0 }}",
                        "s:${info.applicationInfo?.let { (it.flags and 0x200000) != 0 }}"
                    )
                    sb.append(parts.joinToString())
                } else if (result is Err<*>) {
                    val error = result.error as Throwable
                    sb.append("Exception getting PackageInfo: $error")
                } else {
                    // Only Ok and Err are handled; any other result type throws.
                    throw NoWhenBranchMatchedException()
                }
                sb.append(')')
            }
            10 -> {
                val method = arg as Method
                val holder = captured as s6.n_2
                val isEnum = holder.a.isEnum
                if (method.isSynthetic) {
                    return false
                }
                // For an enum, the no-argument values() and valueOf(String) are excluded, while
                // overloads with other parameters stay included; synthetic methods are excluded
                // for every class.
                if (isEnum) {
                    val name = method.name
                    when (name) {
                        "values" -> {
                            if (method.parameterTypes.isEmpty()) {
                                return false
                            }
                        }
                        "valueOf" -> {
                            val params = method.parameterTypes
                            if (params.contentEquals(arrayOf(String::class.java))) {
                                return false
                            }
                        }
                    }
                }
                true
            }
            11 -> {
                arg as m6.c
                val classId = captured as p6.M_2
                v6.G_2.i.containsKey(T.l_2.c(classId))
            }
            12 -> {
                val fqName = arg as K6.c
                val map = (captured as io.sentry.internal.debugmeta.c).e as Map<*, *>
                val filtered = LinkedHashMap<Any?, Any?>()
                for ((key, value) in map) {
                    val keyFqName = key as K6.c
                    val valueItem = value
                    // Keeps entries whose key equals the argument, or equals the argument's e()
                    // when d() is false, in the map's own iteration order.
                    if (!(fqName == keyFqName) && !(if (fqName.d()) null else fqName.e()).let { it == keyFqName }) {
                        continue
                    }
                    filtered[keyFqName] = valueItem
                }
                if (filtered.isEmpty()) {
                    null
                } else {
                    // Of the kept entries, the one with the shortest b() text of the relative name
                    // wins; minByOrNull returns the first of equal lengths.
                    val minEntry = filtered.entries.minByOrNull { entry ->
                        val relativeName = io.sentry.config.a_2.s(entry.key as K6.c, fqName)
                        relativeName.b().length
                    }
                    minEntry?.value
                }
            }
            13 -> {
                val annotation = arg as s6.d_2
                val holder = captured as y6.c
                val mapped = w6.c.b(holder.e, annotation, holder.g)
                mapped
            }
            14 -> {
                val typeParameter = arg as s6.B_2
                val resolver = captured as y6.e_2
                // A type parameter missing from d makes the whole call return null.
                val index = resolver.d.get(typeParameter) as Int? ?: return null
                val context = resolver.a
                val env = D.i_2(
                    context.e as y6.a_2,
                    resolver,
                    context.g as L5.d_2
                )
                val containingDecl = resolver.b
                val env2 = m5.a_2.f(env, containingDecl.annotations)
                // The offset is c plus the found index, e.g. c = 2 and index 1 give 3.
                val offset = resolver.c + index
                z6.D_2(env2, typeParameter, offset, containingDecl)
            }
            15 -> {
                val method = arg as s6.w_2
                val filter = captured as z6.a_2
                // The captured predicate runs first, and a rejected method is excluded without
                // further checks.
                if (!((filter.b as (Any?) -> Any?).invoke(method) as Boolean)) {
                    return false
                }
                val method2 = method.b() as Method
                val isInterface = method2.declaringClass.isInterface
                // Methods declared on non-interface classes are kept; only interface methods go
                // through the name checks below.
                if (!isInterface) {
                    return true
                }
                val name = method.c()
                // toString and hashCode match only with an empty g() list, equals only when its
                // first g() element's classifier is named java.lang.Object, and a matching
                // interface method is excluded.
                val isObjectMethod = when (name.b()) {
                    "toString" -> {
                        (method.g() as ArrayList<*>).isEmpty()
                    }
                    "equals" -> {
                        val first = M5.n_2.D0(method.g()) as s6.C_2?
                        val type = first?.a
                        val classifier = (type as? s6.p_2)?.b
                        val isObjectType = classifier is s6.n_2 && classifier.c().b() == "java.lang.Object"
                        isObjectType
                    }
                    "hashCode" -> {
                        (method.g() as ArrayList<*>).isEmpty()
                    }
                    else -> false
                }
                !isObjectMethod
            }
            else -> {
                // Every caseIndex not listed above, including negatives and values over 15,
                // reaches this branch.
                arg as c7.f_2
                val typeParam = captured as z6.i_2
                val hasOuterScope = typeParam.m != null
                z6.n_2(typeParam.n, typeParam, typeParam.l, hasOuterScope, typeParam.u)
            }
        }
    }
}
