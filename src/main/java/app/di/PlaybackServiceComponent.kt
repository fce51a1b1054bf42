package app.di

import android.app.Service
import app.protection2.ProtectionService
import app.protection2.ServiceComponent
import app.result.ResultHandler
import app.vpn2.VpnComponent
import com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback.PlaybackService
import com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback.PlaybackService_GeneratedInjector
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck

class PlaybackServiceComponent(
    val singletonComponent: AppComponent,
    val service: Service
) : ServiceComponent, ResultHandler,
    PlaybackService_GeneratedInjector, VpnComponent, GeneratedComponent {
    /**
     * DoubleCheck builds each value on the first get() and returns that same instance for the rest
     * of this component's life.
     */
    val mediaSessionProvider = DoubleCheck.provider(ScreenProvider(singletonComponent, this, 0, 0))
    val playbackStateProvider = DoubleCheck.provider(ScreenProvider(singletonComponent, this, 1, 0))

    override fun inject(service: PlaybackService) {
        service.clock = io.sentry.hints.i_2(29)
        // createDataStore builds a new repository on each inject.
        service.intentRepository = AppComponent.createDataStore(singletonComponent)
    }

    /**
     * Throws ClassCastException if the bound Service is not a ProtectionService.
     */
    fun getHost(): ProtectionService = service as ProtectionService
}
