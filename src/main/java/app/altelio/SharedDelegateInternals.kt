package app.altelio

import messaging.notification.ProtectionRepository

import diskedit.CacheEditor

import disklru.CacheEntry
import disklru.LruDiskCache

import disksnapshot.SnapshotHandle

import reflection.ObjectFactory

import jsonerrors.JsonSetupException

import collectionutil.BoundedDeque
import collectionutil.MapCopies
import collectionutil.SharedEmptyMap
import collectionutil.SizeMath

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import billingholder.BillingHolder

import billingsource.BillingSource

import checks.NullChecks

import com.belnolia.beanstalkhps.domain.monitoring.MonitoringRepository
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent
import com.google.android.gms.internal.play_billing.e_2
import com.twitter.sdk.android.core.identity.OAuthActivity
import com.twitter.sdk.android.tweetcomposer.ComposerActivity
import com.twitter.sdk.android.tweetcomposer.ComposerView
import com.twitter.sdk.android.tweetcomposer.TweetUploadService

import composer.ComposeHelper

import datasources.LoadSource

import facebookcontext.SdkContext

import holders.ValueHolder

import imageloader.ImageLoaderImpl
import imageloader.LoadListener

import imageutil.BitmapDefaults
import imageutil.SizeRules

import interceptors.InterceptorChain

import io.sentry.C_2
import io.sentry.ILogger
import io.sentry.M0_2
import io.sentry.N0_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.B_2
import io.sentry.android.core.G_2
import io.sentry.android.core.k_2
import io.sentry.s0_2
import io.sentry.z0

import keyers.KeyMaker

import app.cache2.CacheKey
import memorycache.CachedBitmap

import monitoringdata.Monitoring

import pairs.ValuePair

import requestservice.RequestChecker

import requests.ImageLoadRequest
import requests.LoadOptions
import requests.LoadSuccess

import sizing.PixelExtent
import sizing.ScaleMode
import sizing.TargetSize

import tweetcompose.TweetCallbacks

import tweetui.TweetUiSetup

import twitterauth.AuthStrategy

import twittercore.CoreClient
import twittercore.SdkHost
import twittercore.UserSession

import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference


/**
 * Library roles that R8 had merged into SharedDelegate, moved here unchanged: copies of Twitter Kit
 * (tweet composer, authorization, tweet-ui set-up), Gson's EnumMap creator, OkHttp's DiskLruCache,
 * Sentry (provider permission check, outbox sender), Coil (memory-cache lookup, cache keys) and a Play
 * Billing holder. [wrapped] holds a different object depending on the constructor.
 */
class SharedDelegateInternals(@JvmField val wrapped: Any) :
	ObjectFactory,
	N0_2,
	TweetCallbacks {

	override fun postTweet(text: String) {
		with(wrapped as ComposeHelper) {
			val tweetUploadIntent = Intent((composerView as ComposerView).context, TweetUploadService::class.java)
			tweetUploadIntent.putExtra("EXTRA_USER_TOKEN", (session as UserSession).authToken)
			tweetUploadIntent.putExtra("EXTRA_TWEET_TEXT", text)
			tweetUploadIntent.putExtra("EXTRA_IMAGE_URI", imageUri as Uri?)

			(composerView as ComposerView).context.startService(tweetUploadIntent)
			((finisher as ValueHolder).value as ComposerActivity).finish()
		}
	}

	/**
	 * Only a parameterized type whose first argument is a plain Class is accepted, e.g.
	 * EnumMap<Color, String> yields Color; a raw or wildcard key type throws JsonSetupException.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun createEnumMap(): Any = EnumMap<Nothing, Any?>(
		when (val type = wrapped as Type) {
			is ParameterizedType -> when (val keyType = type.actualTypeArguments[0]) {
				is Class<*> -> keyType
				else -> throw JsonSetupException("Invalid EnumMap type: $type")
			}

			else -> throw JsonSetupException("Invalid EnumMap type: $type")
		} as Class<Nothing>
	)

	fun commitAndGet(): SnapshotHandle? {
		val editor = wrapped as CacheEditor
		val cache = editor.owner as LruDiskCache
		// Committing and reading under the cache lock keeps other code that locks the cache from
		// running between the two steps.
		val snapshot = synchronized(cache) {
			editor.complete(true)
			cache.get((editor.entry as CacheEntry).key)
		}
		if (snapshot != null) {
			return SnapshotHandle(snapshot, 1)
		}
		return null
	}

	fun authorize(activity: FragmentActivity, strategy: AuthStrategy): Boolean {
		@Suppress("UNCHECKED_CAST")
		val ref = wrapped as AtomicReference<AuthStrategy?>
		var isUpdated = false

		// A non-null reference means an authorization is already under way, so this call launches
		// nothing and returns false.
		if (ref.get() != null) {
			SdkHost.logger()
			B_2.v("Twitter", "Authorize already in progress", null)
			return false
		}

		// Kind 0 opens the web OAuth screen and always counts as started; any other kind uses
		// single sign-on through an installed app and counts only if the launch did not throw.
		val isAuthorizeInProgress = when (strategy.kind) {
			0 -> {
				val intent = Intent(activity, OAuthActivity::class.java)
				intent.putExtra("auth_config", strategy.authConfig)
				activity.startActivityForResult(intent, 140)
				true
			}

			else -> {
				var started = false
				val packageManager = activity.packageManager
				var packageName: String? = "com.twitter.android"
				// The release package is checked against its expected certificate first; the beta
				// package is tried only if that fails, and null means neither matched.
				if (!AuthStrategy.isSignatureValid(
						packageManager,
						"com.twitter.android",
						"3082025d308201c6a00302010202044bd76cce300d06092a864886f70d01010505003073310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f31163014060355040a130d547769747465722c20496e632e310f300d060355040b13064d6f62696c65311630140603550403130d4c656c616e6420526563686973301e170d3130303432373233303133345a170d3438303832353233303133345a3073310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f31163014060355040a130d547769747465722c20496e632e310f300d060355040b13064d6f62696c65311630140603550403130d4c656c616e642052656368697330819f300d06092a864886f70d010101050003818d003081890281810086233c2e51c62232d49cc932e470713d63a6a1106b38f9e442e01bc79ca4f95c72b2cb3f1369ef7dea6036bff7c4b2828cb3787e7657ad83986751ced5b131fcc6f413efb7334e32ed9787f9e9a249ae108fa66009ac7a7932c25d37e1e07d4f9f66aa494c270dbac87d261c9668d321c2fba4ef2800e46671a597ff2eac5d7f0203010001300d06092a864886f70d0101050500038181003e1f01cb6ea8be8d2cecef5cd2a64c97ba8728aa5f08f8275d00508d64d139b6a72c5716b40a040df0eeeda04de9361107e123ee8d3dc05e70c8a355f46dbadf1235443b0b214c57211afd4edd147451c443d49498d2a7ff27e45a99c39b9e47429a1dae843ba233bf8ca81296dbe1dc5c5434514d995b0279246809392a219b"
					)
				) {
					packageName = "com.twitter.android.beta"
					if (!AuthStrategy.isSignatureValid(
							packageManager,
							"com.twitter.android.beta",
							"308203523082023aa00302010202044fd0006b300d06092a864886f70d0101050500306b310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130754776974746572310f300d060355040b13064d6f62696c65311430120603550403130b4a6f6e617468616e204c65301e170d3132303630373031313431395a170d3339313032343031313431395a306b310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130754776974746572310f300d060355040b13064d6f62696c65311430120603550403130b4a6f6e617468616e204c6530820122300d06092a864886f70d01010105000382010f003082010a028201010089e6cbdfed4288a9c0a215d33d4fa978a5bdd20be426ef4b497d358a9fd1c6efec9684f059f6955e60e5fda1b5910bb2d097e7421a78f9c81e95cd8ef3bf50add7f8d9f073c0478736a6c7fd38c5871559783a76420d37f3f874f2114ec02532e85587791d24037485b1b95ec8cbc75b52042867988b51c7c3589d5b5972fd20a2e8a7c9ced986873f5008a418b2921daa7cfb78afc174eecdb8a79dc0961bea9740d09c4656ac9b8c86263a788e35af1d4a3f86ce053a1aefb5369def91614a390219f896f378712376baa05934a341798950e229f4f735b86004952b259f23cc9fc3b8c1bc8171984884dc92940e91f2e9a78a84a78f0c2946b7e37bbf3b9b0203010001300d06092a864886f70d010105050003820101001cf15250365e66cc87bb5054de1661266cf87907841016b20dfa1f9f59842020cbc33f9b4d41717db0428d11696a0bade6a4950a48cc4fa8ae56c850647379a5c2d977436b644162c453dd36b7745ccb9ff0b5fc070125024de73dab6dcda5c69372e978a49865f569927199ed0f61d7cbee1839079a7da2e83f8c90f7421a8c81b3f17f1cc05d52aedac9acd6e092ffd9ad572960e779a5b91a78e1aeb2b3c7b24464bd223c745e40abd74fc586310809520d183443fcca3c6ade3be458afedbd3325df9c0e552636e35bb55b240eb8c0ba3973c4fb81213f22363be2d70e85014650c2f4fc679747a7ec31ea7b08da7dd9b9ba279a7fbbc1bd440fbe831bf4"
						)
					) {
						packageName = null
					}
				}

				if (packageName == null) {
					SdkHost.logger()
					B_2.c("Twitter", "SSO app signature check failed", null)
				} else {
					val componentName = ComponentName(
						packageName, "com.twitter.android.SingleSignOnActivity"
					)

					val intent = Intent().setComponent(componentName)
					// Resolving the component first means a missing SSO activity is logged and
					// leaves started false instead of failing at launch.
					val list = activity.packageManager.queryIntentActivities(intent, 0)

					if (list.isEmpty()) {
						SdkHost.logger()
						B_2.c("Twitter", "SSO auth activity not found", null)
					} else {
						val authConfig = strategy.authConfig

						intent
							.putExtra("ck", authConfig.consumerKey)
							.putExtra("cs", authConfig.consumerSecret)

						// A launch failure is logged, not rethrown, so the method then returns
						// false.
						try {
							activity.startActivityForResult(intent, 140)
							started = true
						} catch (e: Exception) {
							SdkHost.logger()
							B_2.c("Twitter", "SSO exception occurred", e)
						}
					}
				}
				started
			}
		}

		// The strategy is stored only after a launch; the loop retries while the slot is still
		// empty and stops once another caller has filled it, in which case false is returned.
		if (isAuthorizeInProgress) {
			do {
				if (ref.compareAndSet(null, strategy)) {
					isUpdated = true
					break
				}
			} while (ref.get() == null)

			if (!isUpdated) {
				SdkHost.logger()
				B_2.v(
					"Twitter",
					"Failed to update authHandler, authorize already in progress.",
					null
				)
			}

			return isUpdated
		}

		// Reached only when nothing was launched, so this is always false.
		return isUpdated
	}

	// On API 26 to 28 only the app itself may ask the provider to grant Uri permissions.
	fun checkCallingPermission(provider: G_2) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
			val callingPackage = provider.callingPackage
			val packageName = provider.context!!.packageName

			// A null calling package is treated as a mismatch.
			if (callingPackage == null || callingPackage != packageName) {
				throw SecurityException(
					"Provider does not allow for granting of Uri permissions"
				)
			}
		}
	}

	fun getCachedValue(
		imageResult: ImageLoadRequest,
		memoryCacheKey: CacheKey,
		size: TargetSize,
		scale: ScaleMode
	): CachedBitmap? {
		if (imageResult.memoryPolicy.readEnabled) {
			val cache = (wrapped as ImageLoaderImpl).memoryCacheLazy.value
			var value: CachedBitmap? = null
			if (cache != null) {
				// The strong cache is read first; the weak cache is searched only on a miss.
				value = cache.strongCache.get(memoryCacheKey)
				if (value == null) {
					val weakCache = cache.weakCache
					value = synchronized(weakCache) {
						val entries = weakCache.entries[memoryCacheKey]
						var found: CachedBitmap? = null
						if (entries != null) {
							val count = entries.size
							// The first entry whose bitmap is still reachable wins; cleared
							// references are skipped.
							for (index in 0 until count) {
								val entry = entries[index]
								val bitmap = entry.bitmapRef.get()
								val candidate = if (bitmap != null) {
									CachedBitmap(bitmap, entry.extras)
								} else {
									null
								}
								if (candidate != null) {
									found = candidate
									break
								}
							}
							// The count before this lookup is compared, so starting from 0 the
							// eleventh lookup of a present key runs cleanUp.
							if (weakCache.operationCount++ >= 10) {
								weakCache.cleanUp()
							}
						}
						found
					}
				}
			}
			if (value != null) {
				val bitmap = value.bitmap
				val config = bitmap.config
				val isValid = run check@{
					// A bitmap with no config is checked as ARGB_8888.
					if (!RequestChecker.isConfigValid(imageResult, config ?: Bitmap.Config.ARGB_8888)) {
						return@check false
					}
					val isSampled = value.extras["coil#is_sampled"] as? Boolean ?: false
					if (size == TargetSize.ORIGINAL) {
						return@check !isSampled
					}
					// When a transformation fixed the size, only the stored size string is
					// compared, not pixels.
					val transformationSize = memoryCacheKey.extras["coil#transformation_size"]
					if (transformationSize != null) {
						return@check transformationSize == size.toString()
					}
					val width = bitmap.width
					val height = bitmap.height
					val widthExtent = size.width
					// An undefined dimension becomes Int.MAX_VALUE, which the exact-size check
					// accepts as any size.
					val dstWidth = if (widthExtent is PixelExtent) {
						widthExtent.px
					} else {
						Int.MAX_VALUE
					}
					val heightExtent = size.height
					val dstHeight = if (heightExtent is PixelExtent) {
						heightExtent.px
					} else {
						Int.MAX_VALUE
					}
					val sizeMultiplier = SizeMath.computeMultiplier(width, height, dstWidth, dstHeight, scale)
					val allowInexactSize = SizeRules.allowsInexactSize(imageResult)
					// The multiplier is capped at 1; a side matches within 1px, e.g. multiplier
					// 0.5 on a 200px width gives 100, which fits a target of 100 or 101.
					if (allowInexactSize) {
						val multiplier = if (sizeMultiplier > 1.0) 1.0 else sizeMultiplier
						if (abs(dstWidth - multiplier * width) <= 1.0 || abs(dstHeight - multiplier * height) <= 1.0) {
							return@check true
						}
					} else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - width) <= 1) &&
						(dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - height) <= 1)
					) {
						return@check true
					}
					// Otherwise valid only when the multiplier is exactly 1 or inexact sizes are
					// allowed, and a sampled bitmap would not need enlarging.
					!(sizeMultiplier != 1.0 && !allowInexactSize || sizeMultiplier > 1.0 && isSampled)
				}
				if (isValid) {
					return value
				}
			}
		}
		return null
	}

	fun newCacheKey(
		imageResult: ImageLoadRequest,
		data: Any,
		fetchHandler: LoadOptions,
		args: LoadListener
	): CacheKey? {
		val mappers = (wrapped as ImageLoaderImpl).components.keyers
		val size = mappers.size
		var key: String? = null
		// Keyers are tried in registration order; the first whose type matches the data's class
		// and returns a key wins, and no key gives null.
		for (index in 0..<size) {
			val pair = mappers[index]
			@Suppress("UNCHECKED_CAST")
			val mapper = pair.first as KeyMaker<Any>
			if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
				val cacheKey = mapper.key(data, fetchHandler)
				if (cacheKey != null) {
					key = cacheKey
					break
				}
			}
		}
		if (key == null) {
			return null
		}
		val parameters = imageResult.parameters.map
		val emptyExtras = SharedEmptyMap.instance
		val extras: Map<String, String>
		// Empty parameters share the single empty map instance.
		if (parameters.isEmpty()) {
			extras = emptyExtras
		} else {
			extras = LinkedHashMap()
			val iterator = parameters.entries.iterator()
			if (iterator.hasNext()) {
				// Parameter entries cannot be used as cache key extras; any entry fails here.
				iterator.next().value!!
				throw ClassCastException()
			}
		}
		if (extras.isEmpty()) {
			return CacheKey(key, emptyExtras)
		} else {
			return CacheKey(key, MapCopies.toLinkedMap(extras))
		}
	}

	override fun b(hub: C_2, options: SentryOptions): M0_2? {
		NullChecks.requireNonNull(hub, "Hub is required")
		NullChecks.requireNonNull(options, "SentryOptions is required")

		val outboxDirPath = (wrapped as k_2).e.outboxPath

		// With no outbox path, or one N0_2.c rejects, an error is logged and no observer is
		// created.
		if (outboxDirPath == null || !N0_2.c(outboxDirPath, options.logger)) {
			options.logger.l(SentryLevel.ERROR, "No outbox dir path is defined in options.")
			return null
		} else {
			val envelopeReader: z0 = z0(
				hub,
				options.envelopeReader,
				options.serializer,
				options.logger,
				options.flushTimeoutMillis,
				options.maxQueueSize
			)
			val logger: ILogger = options.logger

			return M0_2(logger, outboxDirPath, envelopeReader, File(outboxDirPath))
		}
	}

	companion object {
		@JvmStatic
		fun createResult(
			request: InterceptorChain?, imageResult: ImageLoadRequest, key: CacheKey, value: CachedBitmap
		): LoadSuccess {
			val drawable = BitmapDrawable(
				imageResult.context.resources, value.bitmap
			)

			// A missing or wrongly typed extra gives a null disk key and false for sampled.
			val diskCacheKey = value.extras["coil#disk_cache_key"] as? String
			val isSampled = value.extras["coil#is_sampled"] as? Boolean ?: false
			@Suppress("UNUSED_VARIABLE")
			val defaultConfig: Bitmap.Config = BitmapDefaults.config

			// The source is always MEMORY_CACHE; the placeholder flag is false when there is no
			// chain.
			return LoadSuccess(
				drawable, imageResult, LoadSource.MEMORY_CACHE, key, diskCacheKey, isSampled, request?.isPlaceholderCached == true
			)
		}

		@Volatile
		@JvmField
		var instance: SharedDelegateInternals? = null

		@JvmStatic
		fun getInstance(): SharedDelegateInternals {
			// The volatile field with the locked second check means only the first caller builds
			// the instance; id 0 takes the fallback branch of the Int constructor.
			return instance ?: synchronized(SharedDelegateInternals::class.java) {
				instance ?: SharedDelegateInternals(0).also { instance = it }
			}
		}
	}

	constructor(holder: BillingHolder) : this(
		holder.value as e_2
	)


	constructor(billingSource: BillingSource) : this(billingSource as Any)

	constructor(imageLoader: ImageLoaderImpl, requestChecker: RequestChecker) : this(imageLoader as Any)

	/**
	 * Each listed id picks the object its members expect; any other id runs the tweet-ui setup and
	 * wraps the value built from core.config.
	 */
	constructor(id: Int) : this(
		when (id) {
			4 -> SdkContext.applicationContext()
				.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)

			8 -> ConcurrentHashMap<Any, Any>()
			// Starts empty, as authorize requires to begin an authorization.
			11 -> AtomicReference<Any?>(null)
			13 -> io.sentry.android.core.C_2(s0_2.e)
			15 -> HashSet<Any>()
			else -> {
				val core = CoreClient.getInstance()
				SdkHost.get().componentContext("com.twitter.sdk.android:tweet-ui")
				core.ensureSessions()
				val looper = Looper.getMainLooper()
				Handler(looper)
				val value = io.sentry.internal.debugmeta.c(core.config)
				TweetUiSetup.setUp(SdkHost.get().componentContext("com.twitter.sdk.android:tweet-ui"))
				value
			}
		}
	)
}
