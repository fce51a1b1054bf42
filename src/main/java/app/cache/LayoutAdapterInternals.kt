package app.cache

import A3.q_2
import Z4.f_2
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.belnolia.beanstalkhps.domain.repository.NotificationData
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.getOr
import deeplink.BadgesDestination
import deeplink.BlogDestination
import deeplink.DefaultDestination
import deeplink.NotificationDestination
import deeplink.PerksDestination
import deeplink.ProgressDestination
import deeplink.ResourcesDestination
import deeplink.SelfExclusionDestination
import deeplink.UnknownDestination
import app.reflect.F_2
import errors.ResponseException
import g8.M_2
import io.sentry.android.replay.util.e_2
import io.sentry.protocol.j_2
import io.sentry.protocol.s_2
import io.sentry.protocol.y_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.util.EnumMap
import java.util.concurrent.CountDownLatch
import logging.Logger
import n7.u
import p7.l_2
import p7.r_2
import app.protection.DeviceProtectionRepository
import messaging.notification.FeatureRepository
import messaging.notification.ProtectionRepository
import s6.n_2

/**
 * Library roles that R8 had merged into LayoutAdapter, moved here unchanged: copies of Android text
 * layout access, ZXing UPC-A encoding, Retrofit callbacks, Sentry exception models, kotlin-reflect
 * class lookup and the Lottie network cache. The slots hold different values depending on the
 * constructor.
 */
class LayoutAdapterInternals(@JvmField val type: Int, init: Boolean) : S4.d_2, A3.d_2, g8.g_2, e_2 {

    @JvmField
    var delegate: Any? = null

    constructor(type: Int) : this(type = type, init = false) {
        // Type 16 wraps a nested type-12 adapter. Every other type gets f_2(0).
        delegate = if (type == 16) {
            LayoutAdapter(12, false).apply {
                delegate = w4.d_2(22)
            }
        } else {
            f_2(0)
        }
    }

    override fun a(i: Int) = (delegate as Layout).getLineTop(i)

    override fun b(i: Int, offset: Int): Float {
        return (delegate as Layout).getPrimaryHorizontal(offset)
    }

    override fun c(i: Int) = (delegate as Layout).getLineBottom(i)

    override fun d(i: Int) = (delegate as Layout).getLineStart(i)

    override fun d0(call: g8.d_2, iOException: Throwable) {
        (delegate as l_2).resumeWith(
            Result.failure(iOException)
        )
    }

    override fun e() = (delegate as Layout).lineCount

    override fun f(h: q_2) {
        (delegate as CountDownLatch).countDown()
    }

    override fun g(): Int? {
        val layout = (delegate as Layout)

        // 1. Only spanned text can carry foreground color spans.
        if (layout.text !is Spanned) return null

        val spanned = (layout.text as Spanned)

        // 2. Get spans and find the one that covers the largest portion of text
        val spans = spanned.getSpans(0, layout.text.length, ForegroundColorSpan::class.java)
        // Starting below any real length means the first attached span is taken even if it is zero
        // characters long.
        var maxCharacterCount = Int.MIN_VALUE
        var maxSpan: ForegroundColorSpan? = null

        for (span in spans) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            // A span that is no longer attached reports -1 and is skipped.
            if (start != -1 && end != -1) {
                val length = end - start
                // The comparison is strict, so on equal lengths the earlier span from getSpans is
                // kept.
                if (length > maxCharacterCount) {
                    maxCharacterCount = length
                    maxSpan = span
                }
            }
        }

        // 3. If no spans are found, return null.
        if (maxSpan == null) return null

        // 4. Get the foreground color from that span and add the full alpha. This gives us the color.
        val color = (maxSpan.foregroundColor) or 0xff000000.toInt()

        // For example, 0x00336699 becomes 0xFF336699, and an already opaque color is unchanged.
        return color
    }

    override fun h(i: Int) = (delegate as Layout).getLineVisibleEnd(i)

    override fun i(i: Int) = (delegate as Layout).getEllipsisCount(i)

    override fun k(
        contents: String?,
        format: Int,
        hints: EnumMap<*, *>?
    ): V4.b {
        if (format != 15) {
            // We only encode UPC-A
            throw IllegalArgumentException("Can only encode UPC-A, but got " + A.g_2.p(format))
        }
        // Add a leading 0 before handing the contents on
        val formattedContents = "0$contents"
        // For example, contents "03600029145" reach the delegate as "003600029145".
        return (delegate as f_2).k(formattedContents, 8, hints)
    }

    companion object {
        @JvmStatic
        fun createSentryEvent(
            throwable: Throwable,
            tag: j_2,
            errorLevel: Long?,
            payload: List<*>?,
            mainException: Boolean
        ): s_2 {
            val errClass = throwable::class.java
            val errPackage = errClass.getPackage()
            // Drops the package prefix: "java.io.IOException" becomes "IOException". A nested
            // class keeps its "Outer$Inner" form.
            val errClassName = errClass.name.let {
                if (errPackage != null) it.replace("${errPackage.name}.", "")
                else it
            }
            val exceptionsModel = s_2()

            // A null or empty payload leaves the field unset.
            if (payload?.isNotEmpty() == true) {
                val payloadObject = y_2(payload)
                if (mainException) {
                    payloadObject.g = true
                }
                exceptionsModel.i = payloadObject
            }

            exceptionsModel.h = errorLevel
            exceptionsModel.e = errClassName
            exceptionsModel.j = tag
            exceptionsModel.g = errPackage?.name
            exceptionsModel.f = throwable.message
            return exceptionsModel
        }
    }

    fun findKotlinClass(classId: K6.b, jvmMetadataVersion: J6.f_2): LayoutAdapter? {
        // Nested names use '$' for class loading, e.g. "Outer.Inner" becomes "Outer$Inner". The
        // package is prepended unless it is the root package.
        var name = u.O(classId.h().b(), '.', '$')
        if (!classId.g().d()) name = "${classId.g()}.$name"
        return F_2.z(delegate as ClassLoader, name)?.let { klass ->
            io.sentry.config.a_2.e(klass)?.let { LayoutAdapter(it, 2) }
        }
    }

    /**
     * Both arguments must be non-null, otherwise NullPointerException is thrown.
     */
    fun post(d: H.d_2?, dataMeta: List<*>?) {
        (delegate as r_2).K(H.j_2(d!!, dataMeta!!))
    }

    fun getNetworkCacheDir(): File {
        val cacheDir = File((delegate as j2.a_2).a.cacheDir, "lottie_network_cache")
        // If mkdirs fails, the directory is still returned, and a later write then fails with an
        // IOException.
        if (cacheDir.isFile) {
            // A plain file in the way of the cache directory is removed.
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    fun findClassDescriptor(javaClass: n_2): m6.e_2? {
        val classId = javaClass.c()
        val declaringClass = javaClass.a.declaringClass
        // A nested class is resolved through its declaring class first and then looked up in that
        // class's member scope.
        if (declaringClass == null) {
            // Top-level class: look it up in the first package fragment of its package
            val packageFragment = Q.i_2.w((delegate as y6.d_2).c(classId.e())).firstOrNull() as z6.p_2?
            if (packageFragment != null) {
                return packageFragment.o.d.v(javaClass.e(), javaClass)
            }
            return null
        }
        val outerClass = n_2(declaringClass)

        return findClassDescriptor(outerClass)?.h0()
            ?.e(javaClass.e(), u6.c.FROM_JAVA_LOADER) as? m6.e_2
    }

    override fun s(call: g8.d_2, response: M_2) {
        if (response.a.h()) {
            (delegate as l_2).resumeWith(Result.success(response.b))
        } else {
            (delegate as l_2).resumeWith(
                Result.failure(ResponseException(response))
            )
        }
    }

    @Throws(IOException::class)
    fun writeCacheFile(url: String, stream: InputStream, fileExtension: CacheFileExtension): File {
        // The file is written under the temporary name.
        val filename = buildCacheFileName(url, fileExtension, true)

        val file = File(getNetworkCacheDir(), filename)
        try {
            val outputStream = a.a_2.i(FileOutputStream(file), file)
            // The nested finally blocks close the output and then the input even if a write fails.
            // This method always closes the stream it is given.
            try {
                val buffer = ByteArray(1024)
                var count: Int
                while (stream.read(buffer).also { count = it } != -1) {
                    outputStream.write(
                        buffer,
                        //args specify which part of the buffer to write
                        0,
                        count
                    )
                }
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        } finally {
            stream.close()
        }
        return file
    }
}
}


fun buildCacheFileName(
    url: String,
    fileExtension: CacheFileExtension,
    tempFile: Boolean
): String {
    // Lottie prefix.
    var filename = "lottie_cache_${url.replace(Regex("\\W+"), "")}"
    filename += if (tempFile) ".temp${fileExtension.extension}" else fileExtension.extension
    return filename
}
