/*
 * Fakes a one-minute playback of a single item for a media session. No audio is decoded, and every
 * query rebuilds the state from a few fields and the clock. The player starts ready and playing,
 * and both stop and release switch it to paused and ended, which PlayerListener treats as the end.
 * Each handler changes its fields at once and returns a finished future, so the next getState
 * shows the new state.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback

import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.UnstableApi
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Futures
import androidx.media3.common.util.Clock
import kotlin.time.Duration.Companion.minutes

@UnstableApi
class RecordingPlayer(
    private val clock: Clock,
    title: String,
    artist: String,
) : SimpleBasePlayer(Looper.getMainLooper()) {

    // Playback position is the time elapsed since the player was created
    private val startTimeMs = clock.currentTimeMillis()
    /**
     * Controllers see only these commands: stop, release, and reads of the current item, metadata,
     * text and tracks.
     */
    private val availableCommands = Player.Commands.Builder()
        .addAll(Player.COMMAND_STOP, Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
            Player.COMMAND_GET_METADATA, Player.COMMAND_GET_TEXT,
            Player.COMMAND_GET_TRACKS, Player.COMMAND_RELEASE
        ).build()
    /**
     * The duration of 1 minute is stored as 60,000,000 µs.
     */
    private val mediaItemData = MediaItemData.Builder("belnolia")
        .setDurationUs(Companion.duration.inWholeMicroseconds)
        .setMediaItem(
            MediaItem.Builder()
                .setMediaMetadata(MediaMetadata.Builder()
                    .setTitle(title)
                    .setArtist(artist)
                    .build())
                .build())
        .build()

    /**
     * Starts as playing, so the session reports active playback from the moment the player is
     * created.
     */
    private var playWhenReady = true
    private var playbackState = Player.STATE_READY

    override fun getState(): State = State.Builder()
        .setAvailableCommands(availableCommands)
        .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
        .setPlaybackState(playbackState)
        .setPlaylist(listOf(mediaItemData))
        .setCurrentMediaItemIndex(0)
        .setAudioAttributes(AudioAttributes.DEFAULT)
        .setContentPositionMs(clock.currentTimeMillis() - startTimeMs)
        .build()

    override fun handleRelease(): ListenableFuture<*> {
        playWhenReady = false
        playbackState = Player.STATE_ENDED
        return Futures.immediateFuture(Unit)
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        this.playWhenReady = playWhenReady
        return Futures.immediateFuture(Unit)
    }

    override fun handleStop(): ListenableFuture<*> {
        playWhenReady = false
        playbackState = Player.STATE_ENDED
        return Futures.immediateFuture(Unit)
    }

    companion object {
        val duration = 1.minutes
    }

}
