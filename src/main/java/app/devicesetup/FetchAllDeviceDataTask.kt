/*
 * Starts six repository loads at once and suspends until all finish. Because they run inside
 * coroutineScope, one failing call or failed cast cancels the rest and rethrows from run. The news
 * load also reads newsFeedId from the app source.
 */
package app.devicesetup

import app.repository.AppRepositoryImpl
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import messaging.notification.FeatureRepository

class FetchAllDeviceDataTask(private val context: io.sentry.internal.debugmeta.c) {

	suspend fun run() = coroutineScope {
		// Начинаем параллельную загрузку всего, что нужно для нормальной работы
		awaitAll(
			async { (context.f as FeatureRepository).loadFeature() },
			async { (context.f as FeatureRepository).saveFeature() },
			async { (context.f as FeatureRepository).clearFeature() },
			async { (context.f as FeatureRepository).syncFeature() },
			async { (context.f as FeatureRepository).resetFeature() },
			async { (context.f as FeatureRepository).getNews((context.e as AppRepositoryImpl).getAppSource().newsFeedId) },
		)
	}
}
