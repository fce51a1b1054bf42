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
 * Each constructor gives first and second a different meaning, and every method casts them to the
 * types its own constructor stored, so calling a method on an instance built by another
 * constructor throws ClassCastException.
 */
class DeviceLicenseCoordinator : AnnotationConstantLoader, ILogger, StrongCache, DeviceConfigUpdater {
  @JvmField
  var second: Any? = null

  @JvmField
  var first: Any? = null

  /**
   * acquireLock passes the channel as first and the lock as second, which is the pairing
   * releaseLock expects.
   */
  constructor(first: Any?, second: Any?) {
    this.first = first
    this.second = second
  }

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

  fun observeString(key: String): Flow<*> {
    // The query takes a single bound argument, and the flow re-runs whenever Room invalidates the
    // app_strings table.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM app_strings WHERE `key` == ?", 1)
    query.bindString(1, key)
    val tableNames = arrayOf("app_strings")
    val callable = AppStringQueryCallable(this, query, 0)
    return CoroutinesRoom.createFlow(first as BelnoliaDatabase_Impl, false, tableNames, callable)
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

  suspend fun acknowledgeReceipts(userDetails: UserDetails) {
    // Users with a payment method skip acknowledgement, and a failed receipt fetch ends the method
    // silently.
    if (userDetails.hasPaymentMethod) {
      return
    }
    val receipts = when (val result = (first as ReceiptStore).fetchReceipts()) {
      is Ok -> result.value
      is Err -> return
    }
    // The loop stops at the first successful acknowledgement or at missingPurchase; any other
    // error moves on to the next unacknowledged receipt.
    for (receipt in receipts.filter { !it.isAcknowledged }) {
      val result = (second as PurchaseAcknowledger).acknowledge(receipt.token, receipt.product)
      if (result is Ok) {
        return
      }
      if (result is Err && result.error == AcknowledgeFailures.missingPurchase) {
        return
      }
    }
  }

  suspend fun updateSetting(key: String, settingTypeValue: String) {
    SettingsTransaction.run(SettingWriteBlock(this, key, settingTypeValue, null))
  }

  suspend fun verifyReceipt(receipt: Receipt): UserDetails? {
    val request = LoginReceiptRequest(receipt.token, receipt.product)
    val result = (first as AuthApiClient).loginReceipt(request)
    return result.orDefault(null)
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

  override suspend fun updateDeviceConfig() {
    AppLog.info("Updating device config.")
    // The runner returns the fetch result together with the previously held config.
    val (result, previous) = ScopeRunner.run(ConfigFetchBlock(this, null))
    if (result is Err) {
      val error = result.error
      // Only Unauthorized errors are acted on; other failures are ignored.
      if (error is ApiError.Unauthorized) {
        (first as BlockingService).onUnauthorized()
      }
    } else if (result is Ok) {
      val config = result.value
      val localVpnEnabled = config.localVpnEnabled
      val service = first as BlockingService
      if (localVpnEnabled) {
        if (previous != null) {
          val ipv4 = config.dnsServers.ipv4
          val previousIpv4 = previous.dnsServers.ipv4
          // The comparison ignores order by checking size and containment. A missing previous list
          // always counts as changed.
          val sameIpv4 = previousIpv4 != null && ipv4.size == previousIpv4.size && ipv4.containsAll(previousIpv4)
          val ipv6 = config.dnsServers.ipv6
          val previousIpv6 = previous.dnsServers.ipv6
          val sameIpv6 = previousIpv6 != null && ipv6.size == previousIpv6.size && ipv6.containsAll(previousIpv6)
          // With unchanged DNS servers the monitor is simply started.
          if (sameIpv4 && sameIpv6) {
            service.vpnMonitor.start()
          } else {
            val dnsV4 = config.dnsServers.ipv4
            val dnsV6 = config.dnsServers.ipv6
            // New DNS servers are pushed to the blockers only while protection is running.
            if (service.protectionState().isRunning()) {
              service.vpnMonitor.reset()
              for (blocker in service.blockerManager.blockers) {
                blocker.updateDns(dnsV4, dnsV6)
              }
            }
          }
        } else {
          // With no previous config there is nothing to compare, so the monitor just starts.
          service.vpnMonitor.start()
        }
      } else {
        service.vpnMonitor.stop()
      }
    }
  }

  override fun loadAnnotationDefaultValue(container: ProtoOwner, proto: PropertyMessage, expectedType: TypeModel): Any? {
    return null
  }

  suspend fun hasPendingPurchase(userDetails: UserDetails): PurchaseCheck {
    // Promo, active and managed licenses report clear without fetching receipts.
    if (userDetails.licenseStatus == LicenseStatus.PromoLicense ||
      userDetails.licenseStatus == LicenseStatus.ActiveSubscription ||
      userDetails.licenseStatus == LicenseStatus.ManagedSubscription
    ) {
      return PurchaseCheck.clear
    }
    when (val result = (first as ReceiptStore).fetchReceipts()) {
      is Ok -> {
        // Only acknowledged receipts that are still pending count, and a failed fetch reports
        // clear.
        if (result.value.any { it.isAcknowledged && it.isPurchasePending }) {
          return PurchaseCheck.pending
        }
      }

      is Err -> {}
    }
    return PurchaseCheck.clear
  }

  suspend fun verifyReceipts(): Any {
    // This reads the receipt store from second, unlike the other receipt methods, which use first.
    val receipts = when (val result = (second as ReceiptStore).fetchReceipts()) {
      is Ok -> result.value
      is Err -> return RestoreState.failed
    }
    val acknowledged = receipts.filter { it.isAcknowledged }
    // The first acknowledged receipt that the server accepts wins. A failed fetch gives failed,
    // and no accepted receipt gives empty.
    for (receipt in acknowledged) {
      val details = verifyReceipt(receipt)
      if (details != null) {
        return RestoredUser(details)
      }
    }
    return RestoreState.empty
  }

  suspend fun refreshPurchases(userDetails: UserDetails): PurchaseCheck {
    // Acknowledgement runs before the pending check.
    acknowledgeReceipts(userDetails)
    return hasPendingPurchase(userDetails)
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

  constructor()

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
