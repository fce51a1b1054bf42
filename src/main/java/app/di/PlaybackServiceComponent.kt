/*
 * Service-scoped component that AppComponent's service builder creates for one service instance;
 * it injects PlaybackService and keeps its own providers.
 */
package app.di

import android.app.Service
import androidx.media3.common.util.Clock
import app.protection2.ProtectionService
import com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback.PlaybackService
import com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback.PlaybackService_GeneratedInjector
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck

class PlaybackServiceComponent(
    val singletonComponent: AppComponent,
    val service: Service
) : ServiceComponent,
    PlaybackService_GeneratedInjector, GeneratedComponent {
    /**
     * DoubleCheck builds each provider's object once per component, so each service instance gets
     * its own pair.
     */
    val mediaSessionProvider = DoubleCheck.provider(ScreenProvider(singletonComponent, this, 0, 0))
    val playbackStateProvider = DoubleCheck.provider(ScreenProvider(singletonComponent, this, 1, 0))

    override fun inject(service: PlaybackService) {
        service.clock = Clock.DEFAULT
        service.intentRepository = AppComponent.createDataStore(singletonComponent)
    }

    /**
     * Throws ClassCastException if the bound service is not a ProtectionService.
     */
    fun getHost(): ProtectionService = service as ProtectionService
}
