/*
 * Final class with no fields, methods or explicit constructor.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback;

public final class PlaybackService_MembersInjector {}
