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
 * The protection service's device-config task, split out of DeviceLicenseCoordinator: first holds
 * the service and second the backend repository.
 */
  suspend fun DeviceLicenseCoordinator.updateDeviceConfig() {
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
