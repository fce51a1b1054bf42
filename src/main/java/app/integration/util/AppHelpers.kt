/*
 * Static helpers sit in a companion object, beside an abstract base whose instances build API
 * clients and apply dimensions. The helpers do not call each other. The descriptor factories wrap
 * DescriptorFactory results in Holder or Wrapper, and the metadata readers take a type either
 * inline or from a TypeTable, depending on flag bits. The rest cover drawable-to-bitmap
 * conversion, end-icon tinting and clickability, Sentry event field parsing, HTTP cache decisions,
 * hex encoding, RFC 3339 formatting and trace header creation. The only shared mutable state is
 * unityPlayer, which is filled on the first successful unityMessage call.
 */
package app.integration.util

import app.api.ApiClient
import app.api.ConnectionCallbacks
import app.api.ConnectionFailedListener
import app.baggage.TraceFilter
import app.client.ClientListener
import app.data.db.SessionRepository
import app.data.db.SvgHelper
import app.descriptor.DescriptorFactory
import app.descriptor.FactoryKind
import app.display.Density
import app.geometry.Dimensions
import app.headers.Headers
import app.holder.Holder
import app.holder.Wrapper
import app.http.Request
import app.image.ImageUtils
import app.integration.AppServiceAdapter
import app.logging.Logger2
import app.metadata.proto.GuideController
import app.metadata.proto.ProtoProperty
import app.metadata.proto.ProtoType
import app.metadata.proto.ProtoValueParameter
import app.metadata.table.TypeTable
import app.net2.ScaleCalculator
import app.net2.isHardware
import app.propagation.LazyFactory
import app.scope.Scope
import app.size.ResourceLoader
import app.size.SizeSpec
import app.source.Node
import app.source.Source
import app.net.MultiTaskHandler
import app.tracing.TraceInfo
import app.util.copyMap
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView.ScaleType
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import io.sentry.ILogger
import io.sentry.SentryBaseEvent
import io.sentry.protocol.DebugMeta
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId
import io.sentry.protocol.User
import io.sentry.protocol.Request as SentryRequest
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.Calendar
import java.util.GregorianCalendar

abstract class AppHelpers {

    companion object {

        /**
         * Builds a PRIMARY descriptor at a fixed scale of 1.0 with false as the last factory
         * argument, and tags the Holder with 0. The tertiary and quaternary variants differ only
         * in kind, density, that flag and the tag.
         */
        @JvmStatic
        fun newPrimaryDescriptor(code: Source, plate: Scope): Holder {
            return Holder(
                DescriptorFactory.create(code, plate, 1.0f, FactoryKind.PRIMARY, false), 0
            )
        }

        /**
         * Density comes from Density.current() only when scaleWithDensity is true and is 1.0
         * otherwise. The result is a Wrapper with no integer tag, and the scope may be null.
         */
        @JvmStatic
        fun newSecondaryDescriptor(source: Node, scope: Scope?, scaleWithDensity: Boolean): Wrapper {
            val density = if (scaleWithDensity) Density.current() else 1.0f
            val node = DescriptorFactory.create(source, scope, density, FactoryKind.SECONDARY, false)
            return Wrapper(node)
        }

        /**
         * Same as the primary variant except for the TERTIARY kind, a nullable scope and tag 2.
         */
        @JvmStatic
        fun newTertiaryDescriptor(code: Source, plate: Scope?): Holder {
            return Holder(
                DescriptorFactory.create(code, plate, 1.0f, FactoryKind.TERTIARY, false), 2
            )
        }

        /**
         * Unlike the other Holder variants, it scales by the current density and passes true as
         * the last factory argument; the tag is 3.
         */
        @JvmStatic
        fun newQuaternaryDescriptor(code: Source, plate: Scope?): Holder {
            return Holder(
                    DescriptorFactory.create(code, plate, Density.current(), FactoryKind.QUATERNARY, true), 3
            )
        }

        /**
         * Returns the inline abbreviated type when bit 0x100 is set, or looks up abbreviatedTypeId
         * in typeTable when bit 0x200 is set, or returns null when neither is set. The inline bit
         * is tested first, so if both are set the id is ignored.
         */
        @JvmStatic
        fun getExpandedType(type: ProtoType, typeTable: TypeTable): ProtoType? {
            return when {
                (type.flags and 0x100) == 256 -> type.abbreviatedType
                (type.flags and 0x200) == 512 -> typeTable[type.abbreviatedTypeId]
                else -> null
            }
        }

        /**
         * Uses the same inline-then-table scheme with bits 0x20 (inline receiverType) and 0x40
         * (receiverTypeId lookup), and returns null when neither bit is set.
         */
        @JvmStatic
        fun getExtensionReceiverType(function: GuideController, typeTable: TypeTable): ProtoType? {
            return when {
                (function.flags and 0x20) == 32 -> function.receiverType
                (function.flags and 0x40) == 64 -> typeTable[function.receiverTypeId]
                else -> null
            }
        }

        /**
         * Bit 8 selects the inline returnType and bit 0x10 the typeTable entry. Unlike the
         * nullable lookups above, having neither bit set throws IllegalStateException through
         * error().
         */
        @JvmStatic
        fun getFunctionReturnType(function: GuideController, typeTable: TypeTable): ProtoType {
            return when {
                (function.flags and 8) == 8 -> function.returnType
                (function.flags and 0x10) == 16 -> typeTable[function.returnTypeId]
                else -> error("No returnType in ProtoBuf.Function")
            }
        }

        /**
         * Bit 4 selects the inline type and bit 8 the typeId lookup; with neither set it throws
         * IllegalStateException.
         */
        @JvmStatic
        fun getValueParameterType(parameter: ProtoValueParameter, typeTable: TypeTable): ProtoType {
            return when {
                (parameter.flags and 4) == 4 -> parameter.type
                (parameter.flags and 8) == 8 -> typeTable[parameter.typeId]
                else -> error("No type in ProtoBuf.ValueParameter")
            }
        }

        /**
         * Uses the same bits as getFunctionReturnType (8 inline, 0x10 table) for a property, and
         * throws when neither is set.
         */
        @JvmStatic
        fun getPropertyReturnType(property: ProtoProperty, typeTable: TypeTable): ProtoType {
            return when {
                (property.flags and 8) == 8 -> property.returnType
                (property.flags and 0x10) == 16 -> typeTable[property.returnTypeId]
                else -> error("No returnType in ProtoBuf.Property")
            }
        }

        /**
         * Throws NullPointerException with message, which may itself be null, only when value is
         * null. It has no contract, so Kotlin callers get no smart cast afterwards.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Maps a numeric scale type to an [ScaleType], falling back to [ScaleType.CENTER].
         */
        @JvmStatic
        fun toScaleType(i: Int): ScaleType {
            // There is no arm for 4, so 4 yields CENTER just as out-of-range values such as -1 or
            // 7 do.
            return when (i) {
                0 -> ScaleType.FIT_XY
                1 -> ScaleType.FIT_START
                2 -> ScaleType.FIT_CENTER
                3 -> ScaleType.FIT_END
                5 -> ScaleType.CENTER_CROP
                6 -> ScaleType.CENTER_INSIDE
                else -> ScaleType.CENTER
            }
        }

        /**
         * Convert drawable to bitmap with optimization
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable, c: Bitmap.Config?, size: SizeSpec, scaleHint: ResourceLoader, dither: Boolean): Bitmap {
            // On the fast path, a BitmapDrawable whose bitmap already has the wanted config is
            // returned as is, not redrawn. That happens when dither is true, or when the computed
            // scale is exactly 1.0.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // A null or hardware config is treated as ARGB_8888, the same fallback used when a
                // new bitmap is created below.
                val cfg: Bitmap.Config = if (c != null && !isHardware(c)) c else Bitmap.Config.ARGB_8888
                if (bitmap.config == cfg) {
                    if (dither) {
                        return bitmap
                    }
                    // With SizeSpec.ORIGINAL the target equals the bitmap's own size, which
                    // normally gives scale 1.0. Otherwise the width and height are converted to
                    // pixels through scaleHint.
                    val scale = ScaleCalculator.calculateScale(bitmap.width, bitmap.height,
                        if (size == SizeSpec.ORIGINAL) bitmap.width else ImageUtils.toPx(size.width, scaleHint),
                        if (size == SizeSpec.ORIGINAL) bitmap.height else ImageUtils.toPx(size.height, scaleHint),
                        scaleHint)
                    if (scale == 1.0) {
                        return bitmap
                    }
                }
            }
            // On the slow path, every other case is redrawn into a fresh bitmap: non-bitmap
            // drawables, a config mismatch, or a scale other than 1.0.
            val localDrawable = drawable.mutate()
            val defaultConfig = ImageUtils.DEFAULT_CONFIG
            // The size comes from the backing bitmap when there is one and from the intrinsic size
            // otherwise. Drawables that report 0 or -1 (no intrinsic size) get 512 per side.
            val intrinsicW = if (localDrawable is BitmapDrawable) localDrawable.bitmap?.width ?: localDrawable.intrinsicWidth else localDrawable.intrinsicWidth
            val adjIntrinsicW = if (intrinsicW <= 0) 512 else intrinsicW
            val intrinsicH = if (localDrawable is BitmapDrawable) localDrawable.bitmap?.height ?: localDrawable.intrinsicHeight else localDrawable.intrinsicHeight
            val adjIntrinsicH = if (intrinsicH <= 0) 512 else intrinsicH
            val scale = ScaleCalculator.calculateScale(
                adjIntrinsicW, adjIntrinsicH,  // intrinsic drawable size
                if (size == SizeSpec.ORIGINAL) adjIntrinsicW else ImageUtils.toPx(size.width, scaleHint), if (size == SizeSpec.ORIGINAL) adjIntrinsicH else ImageUtils.toPx(size.height, scaleHint),
                // dst size
                scaleHint
            )
            // For example, the 512x512 default at scale 0.5 gives a 256x256 bitmap, and 100 px at
            // scale 0.333 rounds to 33.
            val dstWidth = (adjIntrinsicW * scale).roundToInt()
            val dstHeight = (scale * adjIntrinsicH).roundToInt()
            val bitmap = Bitmap.createBitmap(dstWidth, dstHeight, if (c == null || isHardware(c)) Bitmap.Config.ARGB_8888 else c)
            // The bounds are saved as four ints because getBounds may return the drawable's own
            // Rect, which setBounds would overwrite. Restoring them after drawing leaves the
            // drawable's layout elsewhere unchanged.
            val oldBounds = localDrawable.bounds
            val left = oldBounds.left
            val top = oldBounds.top
            val right = oldBounds.right
            val bottom = oldBounds.bottom
            localDrawable.setBounds(0, 0, dstWidth, dstHeight)
            localDrawable.draw(Canvas(bitmap))
            localDrawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        /**
         * Reads one known top-level field, chosen by key, into the event and returns true. An
         * unknown key returns false without touching the reader, so the value is left for the
         * caller.
         */
        @JvmStatic
        fun parseScopeField(context: SentryBaseEvent, key: String, jsonObjectReader: io.sentry.h0_2, logger: ILogger): Boolean {
            when (key) {
                "platform" -> {
                    context.platform = jsonObjectReader.S()
                }

                "server_name" -> {
                    context.serverName = jsonObjectReader.S()
                }

                "release" -> {
                    context.release = jsonObjectReader.S()
                }

                "dist" -> {
                    context.dist = jsonObjectReader.S()
                }

                "tags" -> {
                    context.setTags(copyMap(jsonObjectReader.P() as Map<String?, String?>?))
                }

                "environment" -> {
                    context.environment = jsonObjectReader.S()
                }

                "extra" -> {
                    context.setExtras(copyMap(jsonObjectReader.P() as Map<String?, Any?>?))
                }

                "contexts" -> {
                    // Contexts are merged into the event's existing map with putAll instead of
                    // being assigned, so entries already present under other keys survive.
                    val deserializedContexts = io.sentry.clientreport.b.c(jsonObjectReader, logger)
                    context.contexts.putAll(deserializedContexts)
                }

                "request" -> {
                    // Each object-valued field passes a deserializer instance to the reader and
                    // casts the result with a nullable cast, so a null result clears that field.
                    context.request = jsonObjectReader.Q(
                        logger, io.sentry.clientreport.b(
                            18
                        )
                    ) as SentryRequest?
                }

                "breadcrumbs" -> {
                    context.breadcrumbs = jsonObjectReader.I(logger, io.sentry.c(0))
                }

                "debug_meta" -> {
                    context.debugMeta = jsonObjectReader.Q(
                        logger, io.sentry.clientreport.b(
                            8
                        )
                    ) as DebugMeta?
                }

                "event_id" -> {
                    context.eventId = jsonObjectReader.Q(
                        logger, io.sentry.clientreport.b(
                            22
                        )
                    ) as SentryId?
                }

                "sdk" -> {
                    context.sdk = jsonObjectReader.Q(
                        logger, io.sentry.clientreport.b(
                            20
                        )
                    ) as SdkVersion?
                }

                "user" -> {
                    context.user = jsonObjectReader.Q(
                        logger, io.sentry.protocol.D_2(
                            0
                        )
                    ) as User?
                }

                else -> return false
            }
            // Every matched key reports true, even when the value read was null.
            return true
        }

        /**
         * Resolves the player class by name, then reflectively invokes its UnitySendMessage with a
         * fixed target name, type and data. Any exception, including a missing class, is logged
         * and swallowed, so the call does nothing when the class is absent.
         */
        @JvmStatic
        fun unityMessage(type: String?, data: String?) {
            try {
                // Class.forName runs only while unityPlayer is unset, which means until one lookup
                // succeeds.
                if (!::unityPlayer.isInitialized) {
                    unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                }
                // The method is looked up on every call; only the class is cached.
                unityPlayer.getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java).invoke(
                    unityPlayer, "UnityFacebookSDKPlugin", type, data
                )
            } catch (e: Exception) {
                io.sentry.android.core.B_2.c("I.a", "Failed to send message to Unity", e)
            }
        }

        /**
         * Set lazily by unityMessage. Reading it before a successful lookup throws
         * UninitializedPropertyAccessException.
         */
        lateinit var unityPlayer: Class<*>

        /**
         * Replaces the icon's tint with the single color that the state list gives for the
         * combined states of the layout and the icon. It changes nothing when the icon has no
         * drawable, or when the list is null or not stateful.
         */
        @JvmStatic
        fun applyIconTintState(button: TextInputLayout, iconView: CheckableImageButton, exxxx: ColorStateList?) {
            val shineIcon = iconView.drawable
            if (iconView.drawable == null) return
            if (exxxx == null) return
            if (!exxxx.isStateful) return

            // The merged array holds the layout's drawable state followed by the icon's. For
            // example, layout [focused] plus icon [checked] gives [focused, checked], matched by
            // getColorForState with the default color as fallback.
            val mergedState = IntArray(button.drawableState.size + iconView.drawableState.size)
            System.arraycopy(button.drawableState, 0, mergedState, 0, button.drawableState.size)
            System.arraycopy(iconView.drawableState, 0, mergedState, button.drawableState.size,
                iconView.drawableState.size)

            val color = exxxx.getColorForState(mergedState, exxxx.defaultColor)
            // Wrapping and mutating give the icon its own drawable state, so the tint does not
            // spread to other users of the same drawable.
            val wrappedShineIcon = DrawableCompat.wrap(shineIcon).mutate()
            DrawableCompat.setTintList(wrappedShineIcon, ColorStateList.valueOf(color))
            iconView.setImageDrawable(wrappedShineIcon)
        }

        /**
         * Unlike applyIconTintState, a non-stateful list is applied as is, a null list clears the
         * tint, and an optional tint mode is also set.
         */
        @JvmStatic
        fun applyIconTint(button: TextInputLayout, iconView: CheckableImageButton, horse: ColorStateList?, thoroughbred: PorterDuff.Mode?) {
            var shineIcon = iconView.drawable
            if (shineIcon != null) {
                shineIcon = DrawableCompat.wrap(shineIcon).mutate() // Wrap and mutate the drawable
                if (horse != null && horse.isStateful()) {

                    val mergedState = IntArray(button.drawableState.size + iconView.drawableState.size)
                    System.arraycopy(button.drawableState, 0, mergedState, 0, button.drawableState.size)
                    System.arraycopy(iconView.drawableState, 0, mergedState, button.drawableState.size, iconView.drawableState.size)
                    DrawableCompat.setTintList(shineIcon, ColorStateList.valueOf(horse.getColorForState(mergedState, horse.defaultColor)))
                } else {
                    DrawableCompat.setTintList(shineIcon, horse)
                }
                if (thoroughbred != null) {
                    DrawableCompat.setTintMode(shineIcon, thoroughbred)
                }
            }
            // The drawable is set again only when wrapping produced a different instance.
            if (iconView.drawable !== shineIcon) {
                iconView.setImageDrawable(shineIcon)
            }
        }

        /**
         * Clickable and pressable follow whether a click listener is already attached, and
         * long-clickable follows whether a long-click listener is passed. The view is focusable
         * and important for accessibility if either holds. Only flags change; the long-click
         * listener itself is not attached here.
         */
        @JvmStatic
        fun updateClickableState(iconView: CheckableImageButton, ornithoptera: View.OnLongClickListener?) {
            val isClickable = ViewCompat.hasOnClickListeners(iconView)
            val isLongClickable = ornithoptera != null
            val isFocusable = isClickable || isLongClickable
            iconView.setFocusable(isFocusable)
            iconView.setClickable(isClickable)
            iconView.setPressable(isClickable)
            iconView.setLongClickable(isLongClickable)
            ViewCompat.setImportantForAccessibility(iconView, if (!isFocusable) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }

        /**
         * Formats the calendar's fields as an RFC 3339 UTC date-time string, or returns null if that fails.
         */
        @JvmStatic
        fun toRfc3339UtcDateTimeString(calendar: GregorianCalendar): String? {
            return try {
                val year = calendar.get(Calendar.YEAR)
                // Calendar months are 0-based, so adding 1 gives the 1-based month Joda expects
                // (JANUARY, 0, becomes 1). The clamp turns UNDECIMBER's 13 into 12 instead of
                // failing.
                val month = (calendar.get(Calendar.MONTH) + 1).coerceIn(1, 12)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // The fields are read in the calendar's own zone and then converted to UTC; the
                // milliseconds are dropped by the pattern. For example, 10:30:00 in UTC+2 gives
                // 08:30:00Z. A local time skipped by a DST change makes Joda throw, which reaches
                // the catch.
                DateTime(year, month, day, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND), DateTimeZone.forTimeZone(calendar.timeZone))
                    .withZone(DateTimeZone.UTC).toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
            } catch (e: Throwable) {
                // Any Throwable is logged and becomes a null result instead of propagating.
                Logger2.log(
                    4,
                    "[CalendarExtensions] [toRfc3339UtcDateTimeString] Unable to convert to RFC3339 UTC date-time string",
                    e
                )
                null
            }
        }

        /**
         * Codes outside the listed set are never cacheable. For the listed codes, the
         * Cache-Control values of both the response and the request decide.
         */
        @JvmStatic
        fun isResponseCacheable(headers: Headers, request: Request): Boolean {
            val responseCode = headers.code
            when (responseCode) {
                200, 203, 204, 300, 301, 302, 307, 308, 404, 405, 410, 414, 501 -> {
                    // 302 and 307 are cached only when the response carries Expires, a max-age,
                    // no-cache or no-store. For every code, private or no-store on either the
                    // response or the request blocks caching.
                    if (responseCode != 302 && responseCode != 307) {
                        // For example, a 200 with Cache-Control: private returns false, and so
                        // does a 200 whose request sent no-store.
                        return !headers.cacheControl.isPrivate && !request.cacheControl.isPrivate && !headers.cacheControl.noStore && !request.cacheControl.noStore
                    } else if (headers.header("Expires") == null && headers.cacheControl.maxAgeSeconds == -1 && !headers.cacheControl.noCache && !headers.cacheControl.noStore) {
                        return false
                    }
                }
                else -> return false

            }
            // Only 302 or 307 responses that passed the freshness check get here; they face the
            // same private and no-store test as the other codes.
            return !headers.cacheControl.isPrivate && !request.cacheControl.isPrivate && !headers.cacheControl.noStore && !request.cacheControl.noStore
        }

        /**
         * Writes two uppercase hex digits per byte, high nibble first. Masking with 255 turns -1
         * into 255, so it becomes "FF" and the index never goes negative. Empty input gives an
         * empty string.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val hexString = StringBuilder(bytes.size * 2)
            for (byte in bytes) {
                val i = byte.toInt() and 255
                hexString.append("0123456789ABCDEF"[i ushr 4])
                hexString.append("0123456789ABCDEF"[i and 15])
            }
            return hexString.toString()
        }

        /**
         * Returns null unless the options' sampling switch is on and the url matches the
         * configured targets. A given propagation context whose k() check is false supplies the
         * headers directly. Otherwise the hub is handed a MultiTaskHandler around an adapter, and
         * headers come from the adapter's delegate if one is set.
         */
        @JvmStatic
        fun createTraceHeaders(hub: io.sentry.H_2, url: String?, tracePropagationTargets: List<String>?, propagationContext: io.sentry.Q_2?): io.sentry.h1_2? {
            // check the targets
            val options = hub.p()
            if (!options.isTraceSampling) return null
            // The url is matched against the options' targets; the tracePropagationTargets
            // parameter is used only when building baggage below.
            if (!LazyFactory.matchesTargets(url, options.tracePropagationTargets)) return null

            val scopeOptions = hub.p()
            if (propagationContext != null && !propagationContext.k()) {
                return io.sentry.h1_2(propagationContext.d(), propagationContext.l(tracePropagationTargets))
            }

            // The delegate is read right after hub.m returns. If it is still null, the method
            // falls through to the final null.
            val delegate = AppServiceAdapter().apply { delegate = null }
            hub.m(MultiTaskHandler(delegate, scopeOptions, 26))
            val outcome: SvgHelper? = delegate.delegate as SvgHelper?
            if (outcome != null) {
                val info = outcome.pending as TraceInfo?
                val baggage = if (info != null) TraceFilter.of(info, tracePropagationTargets) else null
                return io.sentry.h1_2(SessionRepository(outcome.target as SentryId, outcome.key as io.sentry.O1_2, null, 5), baggage)
            }

            return null
        }
    }

    /**
     * The default only throws UnsupportedOperationException, so subclasses that go through
     * buildClientFromListeners must override it.
     */
    open fun buildClient(context: Context, looper: Looper, request: Request, options: Any?, listener1: ClientListener, listener2: ClientListener): ApiClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    open fun buildClientFromListeners(context: Context, looper: Looper, request: Request, options: Any?, listener: ConnectionCallbacks, failedListener: ConnectionFailedListener): ApiClient {
        // Both listeners are cast to ClientListener, so each must also implement that type, or a
        // ClassCastException is thrown before buildClient runs.
        val client = buildClient(context, looper, request, options, listener as ClientListener, failedListener as ClientListener)
        return client
    }

    abstract fun applyDimensions(dimensions: Dimensions, first: Float, second: Float)
}
