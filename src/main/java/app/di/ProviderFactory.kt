/*
 * Resolves every singleton binding of AppComponent from one numeric id. get() runs build(), whose
 * when branch constructs the object for that id and reads other bindings through the component's
 * fields or create methods. build() makes a new object on each call; any caching comes from the
 * DoubleCheck or SingleCheck wrapper that AppComponent puts around the factory. Each field's id
 * must match the branch that builds that field's type. The cast in get() is unchecked because of
 * erasure, so a mismatch only fails where the object is first used as the wrong type.
 */
package app.di

import com.belnolia.beanstalkhps.gambanapp.R
import app.backend.repository.BackendApiRepository
import app.billing.BillingSession
import app.context.AppContextHolder
import app.cookies.AppIntents
import app.cookies.DatabaseCookieHandler
import app.cookies2.SessionCookieProvider
import app.datasource.AppDatabaseSource
import fcmtoken.FcmTokenProvider
import httpheaders.AppHeadersInterceptor
import app.integration.AppServiceAdapter
import network.json.JsonConverterFactory
import app.language.LanguageReceiver
import app.logging.Logger2
import app.login.GoogleLoginHelper
import app.login.TwitterLoginHelper
import app.login.LoginManager
import app.mainthread.MainThreadExecutor
import app.monitoring.EventBuffer
import network.cookies.JavaCookieJar
import app.protection.CookieMigrator
import app.protection.DeviceProtectionRepository
import app.protection.NetworkStateMonitor
import app.protection.NotificationQueue
import app.protection.RuntimeRepositoryImpl
import app.protection.SourceBundle
import app.protection.TourStepsRepository
import app.remote.AppListRepository
import app.remote.BreachRepository
import app.altelio.SharedDelegate
import app.storage.StorageHelper
import app.task.DeferredCallAdapterFactory
import app.threads.ThreadPools
import app.tracking.TrackingSourceImpl
import com.belnolia.beanstalkhps.data.backend.api.BelnoliaApi
import com.belnolia.beanstalkhps.data.backend.api.HibpApi
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import evaluator.StrengthEvaluator
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.MainScope
import me.gosimple.nbvcxz.Nbvcxz
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.net.CookieHandler

class ProviderFactory<T>(@JvmField val component: AppComponent, val id: Int) : Provider<T> {
    /** The binding's type is known to the field that holds this factory (see AppComponent). */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any {
        // UPPER_CAMEL_CASE makes Gson map a field named userName to the JSON key UserName; ids 3,
        // 6 and 17 each build their own Gson with this policy.
        val namingPolicy = FieldNamingPolicy.UPPER_CAMEL_CASE
        return when (id) {
            0 -> {
                val cookieHandler = component.databaseWrapper.get()
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                CookieMigrator(cookieHandler, AppIntents(context))
            }
            // Opens its own database instance through createDatabase.
            1 -> DatabaseCookieHandler(component.createDatabase())
            2 -> {
                val backendSource = component.backendSource.get()
                val database = component.createDatabase()
                BackendApiRepository(backendSource, AppDatabaseSource(database))
            }
            3 -> {
                // Building this client resolves the cookie jar (id 4) and header interceptor (id
                // 5), and through id 1 it also opens a database on first use.
                val httpClient = component.createHttpClient()
                val callAdapterFactory = component.callAdapterFactory.get()
                val executor = component.executor.get()
                val gson = GsonBuilder().setFieldNamingPolicy(namingPolicy).create()
                val converterFactory = JsonConverterFactory(gson, 0)
                val appInfo = component.createNetworkProvider()
                val builder = Retrofit.Builder()
                // Retrofit rejects a base URL whose path does not end in '/', so apiBaseUrl has to
                // end with one.
                builder.baseUrl(appInfo.apiBaseUrl)
                builder.client(httpClient)
                // The same singleton executor also goes to the call adapter factory in id 6.
                builder.callbackExecutor(executor)
                builder.addConverterFactory(converterFactory)
                builder.addCallAdapterFactory(callAdapterFactory)
                val api = builder.build().create(BelnoliaApi::class.java) as BelnoliaApi
                AppListRepository(api)
            }
            // The cast requires DatabaseCookieHandler to be a java.net.CookieHandler; the jar
            // shares the handler singleton with ids 0 and 13.
            4 -> JavaCookieJar(component.databaseWrapper.get() as CookieHandler)
            5 -> AppHeadersInterceptor(component.createHeaderStore())
            6 -> {
                val executor = component.executor.get()
                val gson = GsonBuilder().setFieldNamingPolicy(namingPolicy).create()
                val networkRepository = component.databaseGateway.get()
                DeferredCallAdapterFactory(executor, gson, networkRepository)
            }
            7 -> MainThreadExecutor()
            8 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                NetworkStateMonitor(context)
            }
            9 -> MainScope()
            // WorkerFactory receives this ProviderFactory, not the component, along with its own
            // index; ids 10, 11, 12, 16 and 19 pass 0 through 4.
            10 -> WorkerFactory(this, 0)
            11 -> WorkerFactory(this, 1)
            12 -> WorkerFactory(this, 2)
            13 -> SessionCookieProvider(component.databaseWrapper.get(), component.createHeaderStore())
            14 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                BillingSession(context)
            }
            15 -> RuntimeRepositoryImpl()
            16 -> WorkerFactory(this, 3)
            17 -> {
                val database = component.createDatabase()
                val localSource = AppDatabaseSource(database)
                val gson = GsonBuilder().setFieldNamingPolicy(namingPolicy).create()
                // The tracking source gets two arguments, each from its own ThreadPools.create()
                // call.
                TrackingSourceImpl(localSource, gson, ThreadPools.create(), ThreadPools.create())
            }
            18 -> {
                // This branch opens its own database and builds its own AppInfo, MessageSender,
                // AppContextHolder and FcmTokenProvider; only backendSource is a shared singleton.
                val appInfo = component.createNetworkProvider()
                val backendSource = component.backendSource.get()
                val serviceAdapter = AppServiceAdapter(10)
                val secondaryModule = component.createSecondaryModule()
                val database = component.createDatabase()
                val localSource = AppDatabaseSource(database)
                val contextModule = component.contextModule
                val holderContext = contextModule.context
                Preconditions.checkNotNullFromProvides(holderContext)
                val contextHolder = AppContextHolder(holderContext)
                val tokenContext = contextModule.context
                Preconditions.checkNotNullFromProvides(tokenContext)
                val tokenProvider = FcmTokenProvider(tokenContext, 3)
                DeviceProtectionRepository(appInfo, backendSource, serviceAdapter, secondaryModule, localSource, contextHolder, tokenProvider)
            }
            19 -> WorkerFactory(this, 4)
            20 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                val loginHelper = GoogleLoginHelper()
                // Sign-in stays unavailable when the client cannot be created.
                var client: GoogleSignInClient?
                try {
                    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(context.getString(R.string.google_server_client_id))
                        .build()
                    client = GoogleSignIn.getClient(context, options)
                } catch (e: Throwable) {
                    Logger2.log("Could not init Google Sign In client.", e)
                    client = null
                }
                loginHelper.signInClient = client
                loginHelper
            }
            21 -> LoginManager()
            22 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                TwitterLoginHelper(context)
            }
            23 -> TourStepsRepository()
            24 -> NotificationQueue()
            25 -> {
                // This is the unwrapped provider, so each get() the evaluator makes yields a new
                // Nbvcxz, while the breach repository below is a singleton.
                val estimator = component.estimatorBuilder
                val holder = StrengthEvaluator()
                holder.estimatorProvider = estimator
                val breachRepository = component.hibpClientProvider.get()
                SourceBundle(holder, breachRepository)
            }
            26 -> Nbvcxz()
            27 -> {
                val httpClient = component.createHttpClient()
                val appInfo = component.createNetworkProvider()
                val builder = Retrofit.Builder()
                builder.baseUrl(appInfo.hibpBaseUrl)
                // The scalars converter handles only String, primitive and boxed bodies. Unlike id
                // 3, this Retrofit gets no call adapter factory or callback executor.
                val converterFactory = ScalarsConverterFactory.create()
                builder.addConverterFactory(converterFactory)
                builder.client(httpClient)
                val api = builder.build().create(HibpApi::class.java) as HibpApi
                BreachRepository(api)
            }
            28 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                StorageHelper(context)
            }
            29 -> {
                val context = component.contextModule.context
                Preconditions.checkNotNullFromProvides(context)
                // Resolves the EventBuffer singleton (id 30), the same object
                // AppComponent.dataProvider returns.
                val eventBuffer = component.dataProvider.get()
                LanguageReceiver(context, SharedDelegate(eventBuffer))
            }
            // Any id outside 0 to 30 reaches the AssertionError below.
            30 -> EventBuffer()
            else -> throw AssertionError(id)
        }
    }
}
