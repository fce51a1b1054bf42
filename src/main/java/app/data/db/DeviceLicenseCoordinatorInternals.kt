package app.data.db

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import auth.AuthApiClient
import billing.AcknowledgeFailures
import billing.PurchaseAcknowledger
import billing.RestoreState
import billing.RestoredUser
import bitmaps.BitmapSizes
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl
import com.belnolia.beanstalkhps.domain.model.billing.receipt.Receipt
import com.belnolia.beanstalkhps.domain.model.error.ApiError
import com.belnolia.beanstalkhps.domain.model.feature.LicenseStatus
import com.belnolia.beanstalkhps.domain.model.feature.UserDetails
import com.belnolia.beanstalkhps.domain.model.feature.request.LoginReceiptRequest
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import descriptors.ClassLike
import descriptors.ModuleInfo
import descriptors.TypeVariable
import deviceconfig.ConfigFetchBlock
import deviceconfig.DeviceConfigUpdater
import enhancement.EnhancementRegistry
import enhancement.FunctionInfo
import enhancement.FunctionSpec
import enhancement.WeakCache
import erasure.ErasureAttributes
import erasure.ErasureComputation
import errortypes.BrokenType
import extensions.ProtoExtensions
import helpers.TypeHelpers
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.h1_2
import io.sentry.t0_2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Properties
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import loading.AnnotationConstantLoader
import loading.ClassOwner
import loading.ProtoOwner
import logging.AppLog
import memory.BoundedCache
import memory.CacheEntry
import app.cache2.CacheKey
import app.cache2.CacheValue
import memory.StrongCache
import naming.NameLookup
import protobuf.LiteMessage
import protocol.ExtensionProtocol
import protos.AnnotationMessage
import protos.ConstantMessage
import protos.ConstructorMessage
import protos.EnumEntryMessage
import protos.FunctionMessage
import protos.PropertyMessage
import protos.TypeMessage
import protos.TypeParameterMessage
import protos.ValueParameterMessage
import providers.ErrorBoundProvider
import purchases.PurchaseCheck
import receipts.ReceiptStore
import results.orDefault
import scopes.ScopeRunner
import settings.ErasureSettings
import signature.TypeNameEscaper
import storage.CachedFunction
import storage.LockingStorage
import types.ErasureKey
import types.PlainType
import types.RangeType
import types.ResolvedType
import types.StarArgument
import types.Substitutor
import types.TypeArgument
import types.TypeFactory
import types.TypeModel
import types.VarianceKind
import types.inheritExtras
import types.withArguments

/**
 * Library roles that R8 had merged into DeviceLicenseCoordinator, moved here unchanged: copies of
 * kotlin-reflect (erasure, annotation loading, signature enhancement), Sentry (diagnostic logger,
 * properties loader, lazy bytes), Coil (memory cache), Firebase Installations (cross-process lock)
 * and the GMS string-resource reader. The slots hold different values depending on the constructor.
 */
class DeviceLicenseCoordinatorInternals : AnnotationConstantLoader, ILogger, StrongCache {
  @JvmField
  var second: Any? = null

  @JvmField
  var first: Any? = null

  /**
   * Results are memoized per parameter and attributes pair; this works only on instances built
   * from ErasureSettings.
   */
  fun erasedUpperBound(typeParameter: TypeVariable, typeAttr: ErasureAttributes): TypeModel {
    val key = ErasureKey(typeParameter, typeAttr)
    @Suppress("UNCHECKED_CAST")
    return (second as CachedFunction<ErasureKey, TypeModel>).invoke(key)
  }

  fun getStringResource(name: String): String? {
    val packageName = second as String
    val resources = first as Resources
    // getIdentifier returns 0 for an unknown name, so a missing resource yields null instead of
    // letting getString throw Resources.NotFoundException.
    val identifier = resources.getIdentifier(name, "string", packageName)
    if (identifier == 0) {
      return null
    }
    return resources.getString(identifier)
  }

  fun loadProperties(): Properties? {
    val path = first as String
    try {
      val file = File(path)
      // A missing or unreadable file gives null without logging; only read failures are logged.
      if (file.isFile && file.canRead()) {
        BufferedInputStream(FileInputStream(file)).use { inputStream ->
          val properties = Properties()
          properties.load(inputStream)
          return properties
        }
      }
      return null
    } catch (e: IOException) {
      (second as t0_2).e(SentryLevel.ERROR, e, "Failed to load Sentry configuration from file: %s", path)
      return null
    }
  }

  /**
   * The lock is released before its channel is closed, and an IOException from either step is
   * logged and swallowed.
   */
  fun releaseLock() {
    try {
      (second as FileLock).release()
      (first as FileChannel).close()
    } catch (e: IOException) {
      SentryLogcatAdapter.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
    }
  }


  /**
   * Empty bounds give an empty set. A class bound has its arguments replaced and is substituted
   * with OUT variance. A type variable already visited gets the default bound, which stops
   * recursion through cyclic bounds, and an unvisited one recurses into its own upper bounds.
   */
  fun erasedBounds(
    substitutor: Substitutor,
    bounds: List<TypeModel>,
    attributes: ErasureAttributes,
  ): Set<TypeModel> = buildSet {
    // Only the first bound is taken into account.
    val iterator = bounds.iterator()
    if (iterator.hasNext()) {
      val bound = iterator.next()
      val classifier = bound.typeConstructor().descriptor()
      if (classifier is ClassLike) {
        val visited = attributes.visited
        val unwrapped = bound.unwrapType()
        val replaced: ResolvedType = when (unwrapped) {
          is RangeType -> {
            // Both ends of a range are rewritten separately and then recombined.
            val lower = replaceArguments(unwrapped.lower, bound, visited, substitutor)
            val upper = replaceArguments(unwrapped.upper, bound, visited, substitutor)
            TypeFactory.range(lower, upper)
          }

          is PlainType -> replaceArguments(unwrapped, bound, visited, substitutor)
          else -> throw NoWhenBranchMatchedException()
        }
        // inheritExtras carries the unwrapped type's extra data onto the rewritten type before
        // substitution.
        add(substitutor.substitute(replaced.inheritExtras(unwrapped), VarianceKind.OUT_VARIANCE))
      } else if (classifier is TypeVariable) {
        val visited = attributes.visited
        if (visited != null && visited.contains(classifier)) {
          add(defaultBound(attributes))
        } else {
          val upperBounds = classifier.upperBounds
          addAll(erasedBounds(substitutor, upperBounds, attributes))
        }
      }
    }
  }

  // Keeps an argument of the bound only if it is unvisited and substitutable, else uses a star projection.
  private fun replaceArguments(
    type: PlainType,
    bound: TypeModel,
    visited: Set<TypeVariable>?,
    substitutor: Substitutor,
  ): PlainType {
    // A type with no parameters or no descriptor is returned unchanged.
    if (type.typeConstructor().parameters.isEmpty() || type.typeConstructor().descriptor() == null) {
      return type
    }
    val arguments: List<TypeArgument> = type.typeConstructor().parameters.map { parameter ->
      val argument = bound.argumentList().getOrNull(parameter.position())
      val isVisited = visited != null && visited.contains(parameter)
      if (argument != null && !isVisited && substitutor.substitution().get(argument.type()) != null) {
        argument
      } else {
        StarArgument(parameter)
      }
    }
    return type.withArguments(arguments)
  }

  override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
    val size = BitmapSizes.allocationSize(bitmap)
    val cache = second as BoundedCache
    // An entry larger than the bounded cache's maximum goes to the weak cache instead. For
    // example, with a maximum of 100 and a size of 150, the bitmap is stored weakly.
    if (size <= cache.maxSize()) {
      cache.put(key, CacheEntry(bitmap, extras, size))
      return
    }
    // Any older entry under this key is dropped, so get cannot return a stale bitmap.
    cache.remove(key)
    (first as WeakCache).store(key, bitmap, extras, size)
  }

  override fun loadBackingFieldAnnotations(container: ProtoOwner, proto: PropertyMessage): List<Any> {
    return emptyList<AnnotationMessage>().map { (second as h1_2).j(it, container.names) }
  }

  override fun loadPropertyConstant(container: ProtoOwner, proto: PropertyMessage, expectedType: TypeModel): Any? {
    // A property without a compile-time value extension has no constant.
    val value = ProtoExtensions.extensionOrNull(proto, (first as ExtensionProtocol).compileTimeValue) as ConstantMessage?
      ?: return null
    return (second as h1_2).q(expectedType, value, container.names)
  }

  override fun loadEnumEntryAnnotations(container: ProtoOwner, proto: EnumEntryMessage): List<Any> {
    @Suppress("UNCHECKED_CAST")
    val annotations = proto.extension((first as ExtensionProtocol).enumEntryAnnotation) as List<AnnotationMessage>?
      ?: emptyList()
    return annotations.map { (second as h1_2).j(it, container.names) }
  }

  override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
    val logger = second as ILogger?
    if (logger != null && isEnabled(level)) {
      logger.log(level, throwable, message, *args)
    }
  }

  override fun get(key: CacheKey): CacheValue? {
    // Lookups consult only the bounded cache, never the weak one.
    val entry = (second as BoundedCache).get(key)
    if (entry != null) {
      return CacheValue(entry.bitmap, entry.extras)
    }
    return null
  }

  override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
    val logger = second as ILogger?
    if (logger != null && isEnabled(level)) {
      logger.log(level, message, throwable)
    }
  }

  override fun loadValueParameterAnnotations(
    container: ProtoOwner,
    callableProto: LiteMessage,
    kind: Int,
    parameterIndex: Int,
    proto: ValueParameterMessage,
  ): List<Any> {
    @Suppress("UNCHECKED_CAST")
    val annotations = proto.extension((first as ExtensionProtocol).parameterAnnotation) as List<AnnotationMessage>?
      ?: emptyList()
    return annotations.map { (second as h1_2).j(it, container.names) }
  }

  override fun loadTypeAnnotations(proto: TypeMessage, nameResolver: NameLookup): ArrayList<Any> {
    @Suppress("UNCHECKED_CAST")
    val annotations = proto.extension((first as ExtensionProtocol).typeAnnotation) as List<AnnotationMessage>?
      ?: emptyList()
    return annotations.mapTo(ArrayList()) { (second as h1_2).j(it, nameResolver) }
  }

  // kind: 1 function, 2 property, 3 property getter, 4 property setter
  override fun loadCallableAnnotations(container: ProtoOwner, proto: LiteMessage, kind: Int): List<Any> {
    val protocol = first as ExtensionProtocol
    @Suppress("UNCHECKED_CAST")
    val annotations = when (proto) {
      is ConstructorMessage -> proto.extension(protocol.constructorAnnotation)
      is FunctionMessage -> proto.extension(protocol.functionAnnotation)
      is PropertyMessage -> when (kind) {
        2 -> proto.extension(protocol.propertyAnnotation)
        3 -> proto.extension(protocol.propertyGetterAnnotation)
        4 -> proto.extension(protocol.propertySetterAnnotation)
        else -> throw IllegalStateException("Unsupported callable kind with property proto")
      }

      else -> throw IllegalStateException("Unknown message: $proto")
    } as List<AnnotationMessage>? ?: emptyList()
    return annotations.map { (second as h1_2).j(it, container.names) }
  }

  override fun loadClassAnnotations(container: ClassOwner): ArrayList<Any> {
    val extension = (first as ExtensionProtocol).classAnnotation
    @Suppress("UNCHECKED_CAST")
    val annotations = container.classMessage.extension(extension) as List<AnnotationMessage>? ?: emptyList()
    return annotations.mapTo(ArrayList()) { (second as h1_2).j(it, container.names) }
  }

  override fun log(level: SentryLevel, message: String, vararg args: Any?) {
    val logger = second as ILogger?
    if (logger != null && isEnabled(level)) {
      logger.log(level, message, *args)
    }
  }

  override fun loadTypeParameterAnnotations(proto: TypeParameterMessage, nameResolver: NameLookup): ArrayList<Any> {
    @Suppress("UNCHECKED_CAST")
    val annotations = proto.extension((first as ExtensionProtocol).typeParameterAnnotation) as List<AnnotationMessage>?
      ?: emptyList()
    return annotations.mapTo(ArrayList()) { (second as h1_2).j(it, nameResolver) }
  }

  override fun isEnabled(level: SentryLevel?): Boolean {
    val options = first as SentryOptions
    val diagnosticLevel = options.diagnosticLevel
    // A null level is never enabled. Otherwise logging needs debug mode and a level at or above
    // the diagnostic level, so with WARNING set, ERROR passes and INFO does not.
    if (level == null) {
      return false
    }
    return options.isDebug && level.ordinal >= diagnosticLevel.ordinal
  }

  // kind: 1 function, 2 property, 3 property getter, 4 property setter
  override fun loadExtensionReceiverAnnotations(container: ProtoOwner, proto: LiteMessage, kind: Int): List<Any> {
    // Function protos are always accepted; property protos are accepted only with kinds 2 to 4.
    if (proto !is FunctionMessage) {
      if (proto !is PropertyMessage) {
        throw IllegalStateException("Unknown message: $proto")
      }
      if (kind != 2 && kind != 3 && kind != 4) {
        val kindName = when (kind) {
          1 -> "FUNCTION"
          2 -> "PROPERTY"
          3 -> "PROPERTY_GETTER"
          4 -> "PROPERTY_SETTER"
          else -> "null"
        }
        throw IllegalStateException(
          "Unsupported callable kind with property proto for receiver annotations: $kindName",
        )
      }
    }
    return emptyList<AnnotationMessage>().map { (second as h1_2).j(it, container.names) }
  }

  // Levels follow ComponentCallbacks2: 40 background, 20 UI hidden, 10 running low.
  override fun trimMemory(level: Int) {
    val cache = second as BoundedCache
    // At 40 or above the cache is emptied. From 10 to 19 it is halved, so 80 entries trim to 40.
    // Any other level leaves it unchanged.
    if (level >= 40) {
      cache.evictAll()
      return
    }
    if (10 <= level && level < 20) {
      cache.trimToSize(cache.size() / 2)
    }
  }

  override fun loadDelegateFieldAnnotations(container: ProtoOwner, proto: PropertyMessage): List<Any> {
    return emptyList<AnnotationMessage>().map { (second as h1_2).j(it, container.names) }
  }



  override fun loadAnnotationDefaultValue(container: ProtoOwner, proto: PropertyMessage, expectedType: TypeModel): Any? {
    return null
  }


  fun addFunction(name: String, block: (FunctionSpec) -> Unit) {
    val entries = (second as EnhancementRegistry).entries
    val spec = FunctionSpec(this, name)
    block(spec)
    val parameters = spec.parameters
    val parameterTypes = parameters.map { it.first }
    val returnType = spec.returnType.first
    val functionName = spec.name
    // The descriptor is the name followed by the escaped parameter types joined without separators
    // inside parentheses, then the return type. A one-character return type is appended as is.
    val descriptor = StringBuilder().append(functionName).append('(')
      .append(parameterTypes.joinToString("", transform = TypeNameEscaper.instance))
      .append(')').append(if (returnType.length > 1) androidx.collection.a_2.e(';', "L", returnType) else returnType)
      .toString()
    val className = first as String
    // Entries are keyed by the class name and the descriptor joined by a dot.
    val signature = "$className.$descriptor"
    val returnInfo = spec.returnType.second
    val parameterInfos = parameters.map { it.second }
    entries.put(signature, FunctionInfo(returnInfo, parameterInfos))
  }

  @Throws(Exception::class)
  fun getBytes(): ByteArray {
    // The loader runs at most until it yields bytes. A null result is retried on the next call,
    // and exceptions from call propagate.
    if (first as ByteArray? == null) {
      val loader = second as Callable<*>?
      if (loader != null) {
        first = loader.call() as ByteArray?
      }
    }
    val bytes = first as ByteArray?
    if (bytes != null) {
      return bytes
    }
    // With no loader, or only null results, an empty array is returned.
    return ByteArray(0)
  }

  fun defaultBound(attributes: ErasureAttributes): ResolvedType {
    val fallbackType = attributes.fallbackType
    // The star-projected fallback type is preferred; the lazily built error type is used only when
    // no fallback exists.
    if (fallbackType != null) {
      val replaced = TypeHelpers.starProjected(fallbackType)
      if (replaced != null) {
        return replaced
      }
    }
    return (first as Lazy<*>).value as BrokenType
  }

  constructor(settings: ErasureSettings) {
    val storage = LockingStorage("Type parameter upper bound erasure results")
    first = lazy(ErrorBoundProvider(this, 22))
    second = storage.memoized(ErasureComputation(this, 18))
  }

  constructor(module: ModuleInfo, unresolvedClasses: UnresolvedClasses, protocol: ExtensionProtocol) {
    first = protocol
    second = h1_2(module, unresolvedClasses)
  }

  constructor(registry: EnhancementRegistry, className: String) {
    second = registry
    first = className
  }

  constructor(loader: Callable<*>?) {
    second = loader
  }


  companion object {

    @JvmStatic
    fun acquireLock(context: Context): DeviceLicenseCoordinator? {
      var channel: FileChannel? = null
      var lock: FileLock? = null
      try {
        val file = File(context.filesDir, "generatefid.lock")
        channel = RandomAccessFile(file, "rw").channel
        // lock() blocks until no other process holds the file lock.
        lock = channel.lock()
        return DeviceLicenseCoordinator(channel, lock)
      } catch (e: Throwable) {
        // Only I/O failures, Errors and overlapping locks within this JVM are swallowed and give
        // null; any other exception is rethrown.
        if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
          throw e
        }
        SentryLogcatAdapter.e(
          "CrossProcessLock",
          "encountered error while creating and acquiring the lock, ignoring",
          e,
        )
        // Cleanup releases the lock before closing the channel, and ignores failures from either
        // step.
        if (lock != null) {
          try {
            lock.release()
          } catch (ignored: IOException) {
          }
        }
        if (channel != null) {
          try {
            channel.close()
          } catch (ignored: IOException) {
          }
        }
        return null
      }
    }
  }

}
