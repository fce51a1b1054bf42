/*
 * Lazily creates one ServiceComponentManager for this media session service and injects the
 * service through it before MediaSessionService startup. generatedComponent builds the manager
 * under componentLock; onCreate injects once, guarded by injected, then calls super.onCreate.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.media3.session.MediaSessionService;

public abstract class Hilt_PlaybackService
        extends MediaSessionService
        implements GeneratedComponentManager {

    public volatile ServiceComponentManager componentHolder;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so two threads that both saw null still build only
                // one manager.
                if (componentHolder == null) {
                    componentHolder = new ServiceComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((PlaybackService_GeneratedInjector) generatedComponent()).inject((PlaybackService) this);
        }
        super.onCreate();
    }
}
