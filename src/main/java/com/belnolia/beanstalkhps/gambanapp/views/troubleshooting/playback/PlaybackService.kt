/*
 * Wraps a RecordingPlayer, titled and credited from string resources, in a media session, and
 * stops the service when that player pauses or ends. onCreate builds the player, its listener and
 * the session, and onGetSession hands that session to every controller. The listener and onDestroy
 * both release the player and session and clear mediaSession, so whichever runs first does the
 * cleanup and the other finds null.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback

import android.app.PendingIntent
import android.content.Intent
import androidx.media3.session.MediaSession
import com.belnolia.beanstalkhps.gambanapp.R
import androidx.media3.common.util.Clock
import javax.inject.Inject
import app.protection.IntentRepositoryImpl

class PlaybackService : Hilt_PlaybackService() {

    @Inject
    lateinit var clock: Clock

    private var mediaSession: MediaSession? = null
    /**
     * Lazy so the injected intentRepository is first read inside onCreate, after super.onCreate()
     * has run.
     */
    private val foregroundingIntent: Intent by lazy { intentRepository.intentSource.createMainActivityIntent() }

    @Inject
    lateinit var intentRepository: IntentRepositoryImpl

    override fun onCreate() {
        super.onCreate()
        val title = getString(R.string.playback_test_title)
        val artist = getString(R.string.advertiser_name)
        val player = RecordingPlayer(clock, title, artist).apply {
            // Ends the service once playback is paused or finished
            addListener(PlayerListener {
                mediaSession?.run {
                    player.release()
                    release()
                    mediaSession = null
                }
                // Opens the activity from foregroundingIntent before the service stops itself.
                startActivity(foregroundingIntent)
                stopSelf()
            })
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, foregroundingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mediaSession = MediaSession.Builder(this, player)
            .setSessionActivity(pendingIntent)
            .build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        super.onDestroy()
    }

}
