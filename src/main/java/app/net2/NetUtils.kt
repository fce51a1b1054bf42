/*
 * Abstract base whose companion holds unrelated static helpers: waiting for a channel to close,
 * state checks, copying resolver containers, building type-parameter substitutions, hashing the
 * app signature, finding a reflection parameter and parsing HTTP or ICY status lines. Subclasses
 * supply resolve and handle and may narrow accepts. Every helper is marked JvmStatic, so Java can
 * call it as a plain static method. None of the helpers reads or writes the thread field. The two
 * ComponentContainer extensions return new containers instead of changing the receiver, and they
 * compute their annotations lazily on first access.
 */
package app.net2

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import app.annotations.Annotations
import app.callbacks.CloseCallback
import app.channels.Channel
import app.channels.HostRef
import app.common.Candidate
import app.descriptors.ClassDescriptor
import app.descriptors.ContainingDeclaration
import app.headers.Protocol
import app.http.StatusLine
import app.rentato.LazyJavaTypeParameterResolver
import app.rentato.ResolverComponents
import app.rentato.TypeParameterResolver
import app.javastructure.TypeParameterOwner
import app.reflect.Annotatable
import app.reflect.ParameterKind
import app.reflect.PropertyDescriptor
import app.reflect.ReflectFunction
import app.resolve.ComponentContainer
import app.storage.LazyValue
import app.types.MapSubstitution
import app.util.asTypeProjection
import app.vpn.SwitchTask
import io.sentry.h1_2
import java.net.ProtocolException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.jvm.internal.Y_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class NetUtils {

    /**
     * The default admits every candidate; a subclass overrides this to filter.
     */
    open fun accepts(candidate: Candidate): Boolean {
        return true
    }

    abstract fun resolve(name: String, items: List<*>): List<*>

    abstract fun handle(value: String)

    companion object {
        @JvmField
        var thread: Thread? = null

        @JvmStatic
        fun reportToSentry(message: String) {
            h1_2.n().g(message)
        }

        @JvmStatic
        suspend fun awaitClose2(
            host: HostRef,
            block: () -> Unit
        ) {
            // The check compares identity with the current coroutine's Job, so only the coroutine
            // that is the host itself may call this; any other caller gets IllegalStateException
            // before anything suspends.
            if (coroutineContext[Job] !== host) error("awaitClose() can only be invoked from the producer context")
            try {
                // Suspends until the continuation handed to CloseCallback is resumed; the channel
                // is told to invoke that callback when it closes.
                suspendCancellableCoroutine<Unit> { cont ->
                    (host as Channel<*>).invokeOnClose(CloseCallback(cont, 2))
                }
            } catch (e: Throwable) {
                // On cancellation or failure block still runs, and then the cause is rethrown, so
                // block runs once on every path.
                block()
                throw e
            }
            block()
        }

        @JvmStatic
        fun checkState(expression: Boolean, message: String, vararg args: Any?) {
            // The message is formatted only when the check fails, so a passing check never touches
            // the arguments.
            if (!expression) {
                throw IllegalStateException(String.format(message, *args))
            }
        }

        @JvmStatic
        fun ComponentContainer.copyWithDefaults(
            containingDeclaration: ContainingDeclaration,
            typeParameterOwner: TypeParameterOwner? = null
        ): ComponentContainer {
            // LazyThreadSafetyMode.NONE computes the value on first access without locking, so it
            // should be read from a single thread.
            val newAnnotations =
                lazy(LazyThreadSafetyMode.NONE, SwitchTask(this, containingDeclaration, 22))

            // Without an owner the receiver's resolver is reused; with an owner, a new
            // LazyJavaTypeParameterResolver is built over this container and the declaration.
            val typeParameterResolver =
                if (typeParameterOwner == null)
                    this.typeParameterResolver as TypeParameterResolver
                else
                    LazyJavaTypeParameterResolver(
                        this,
                        containingDeclaration,
                        typeParameterOwner,
                        0,
                    )

            // The new container shares the receiver's components, and the receiver itself is left
            // unchanged.
            return ComponentContainer(components as ResolverComponents, typeParameterResolver, newAnnotations)
        }

        @JvmStatic
        fun ComponentContainer.withAdditionalAnnotations(
            additionalAnnotations: Annotations
        ): ComponentContainer {
            // Returns the receiver itself, so nothing is allocated when no annotations are added.
            if (additionalAnnotations.isEmpty()) return this

            val newAnnotations =
                lazy(
                    LazyThreadSafetyMode.NONE,
                    SwitchTask(
                        this,
                        additionalAnnotations,
                        23
                    )
                )

            // Only the annotations differ; the components and the resolver are carried over.
            return ComponentContainer(
                components as ResolverComponents,
                typeParameterResolver as TypeParameterResolver,
                newAnnotations
            )
        }

        @JvmStatic
        fun createSubstitutor(from: ClassDescriptor, to: ClassDescriptor): MapSubstitution {
            // Kotlin's assert checks only when JVM assertions are enabled; otherwise zip pairs
            // entries up to the length of the shorter list.
            assert(from.declaredTypeParameters.size == to.declaredTypeParameters.size)
            // Parameters are paired by position: from <A, B> and to <X, Y> give A→X and B→Y, each
            // mapped to the target parameter's default type as a projection.
            return MapSubstitution(
                from.declaredTypeParameters.map { it.typeConstructor }
                    .zip(to.declaredTypeParameters.map { ty -> ty.defaultType.asTypeProjection() })
                    .toMap(),
                1,
            )
        }

        @JvmStatic
        fun getAppSignatureHash(ctx: Context): String {
            // Returns an empty string when the package is not found or SHA1 is unavailable.
            return try {
                // Get the app's signature
                @Suppress("DEPRECATION")
                val sig = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures

                // Create a new MessageDigest instance
                MessageDigest.getInstance("SHA1").run {
                    // Calculate the digest for each signature
                    val sb = StringBuilder()
                    for (signature in sig) {
                        // Calling digest() also resets the MessageDigest, so each signature is
                        // hashed on its own and not chained onto the previous one.
                        update(signature.toByteArray())
                        // Base64.DEFAULT appends a line break, so each encoded hash ends with a
                        // newline before its colon.
                        sb.append(Base64.encodeToString(digest(), Base64.DEFAULT)).append(":")
                    }
                    // Remove the last ":" character
                    if (sb.isNotEmpty()) sb.setLength(sb.length - 1)
                    // Several signatures give their hashes joined by ':', and an empty signature
                    // array gives an empty string.
                    sb.toString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            } catch (e: NoSuchAlgorithmException) {
                ""
            }
        }

        // Returns the only parameter of kind INSTANCE, or null if there is none or more than one
        @JvmStatic
        fun findFirstTypeParameter(callable: ReflectFunction): Annotatable? {
            val p = callable.parameters
            // Each parameter is cast to Y_2 and its g is compared with ParameterKind.INSTANCE; a
            // parameter of any other type throws ClassCastException.
            fun Annotatable.isExtension() = (this as Y_2).g == ParameterKind.INSTANCE
            // The matches are counted first: zero matches make firstOrNull return null, and one
            // match returns that parameter.
            if (p.count { it.isExtension() } <= 1) return p.firstOrNull { it.isExtension() }
            val extensionReceivers = p.filter { it.isExtension() }
            // This line is reached only with two or more matches, so singleOrNull yields null
            // here.
            return extensionReceivers.singleOrNull()
        }

        @JvmStatic
        fun LazyValue.invokeWithParam(property: PropertyDescriptor): Any? {
            // The property argument is ignored, and the result is whatever the lazy value's invoke
            // returns.
            return invoke()
        }

        @JvmStatic
        fun parseStatusLine(statusLine: String): StatusLine { // In case protocol is not provided, then use HTTP/1.0
            var codeStart: Int
            var protocol: Protocol
            val code: Int
            val message: String
            // Only lines starting with "HTTP/1." or "ICY " are accepted; any other line is
            // rejected below.
            val isICY = statusLine.startsWith("ICY ")
            val isHTTP = statusLine.startsWith("HTTP/1.")
            // For "HTTP/1.1 200 OK" the code starts at index 9, index 8 must be a space, and index
            // 7 holds the minor version digit, '0' or '1'.
            if (isHTTP) {
                // Move the statusLine processor ahead to accommodate for the HTTP Protocol
                codeStart = 9
                // Check that version is 1.0 or 1.1
                protocol = if (statusLine.length < codeStart || statusLine[codeStart - 1] != ' ') {
                    // No version number provided after HTTP, throw an error
                    throw ProtocolException("Unexpected status line: $statusLine")
                } else when (statusLine[codeStart - 2]) {
                    '0' -> Protocol.HTTP_1_0
                    '1' -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
            } else if (isICY) {
                // ICY lines carry no version, so in "ICY 200 OK" the code starts at index 4 and
                // the line is treated as HTTP/1.0.
                codeStart = 4
                protocol = Protocol.HTTP_1_0
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // Our status-code header is made up of 3 digits, so a message should be 3 letters further
            if (statusLine.length < codeStart + 3) {
                // A line such as "HTTP/1.1 20" is too short to hold three code digits.
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            code = try {
                // Exactly three characters are taken, for example "200" from index 9 up to 12, and
                // text that is not a number becomes a ProtocolException.
                statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (_: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // In "HTTP/1.1 200 OK" index 12 must be a space and the message is "OK"; "HTTP/1.1
            // 200" ends right after the code, so its message is empty.
            message = if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') { // If there's a space, only then is there a message
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                statusLine.substring(codeStart + 4) // the message starts after the space
            } else {
                ""
            }
            return StatusLine(protocol, code, message)
        }
    }
}
