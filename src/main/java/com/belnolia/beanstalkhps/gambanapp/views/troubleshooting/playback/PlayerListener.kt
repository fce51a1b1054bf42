/*
 * Turns a pause or the end of playback into an onEnd call. A stop that changes both values can
 * call onEnd twice, so onEnd must tolerate repeat calls.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback

import androidx.media3.common.Player

class PlayerListener(private val onEnd: () -> Unit) : Player.Listener {

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (!playWhenReady) onEnd()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_ENDED) onEnd()
    }

}
