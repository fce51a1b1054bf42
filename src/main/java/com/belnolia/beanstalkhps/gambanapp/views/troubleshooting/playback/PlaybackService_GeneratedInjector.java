/*
 * Declares inject, called by Hilt_PlaybackService.onCreate on the generated component.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback;

public interface PlaybackService_GeneratedInjector {
    void inject(PlaybackService playbackService);
}
