/*
 * Declares the one method a component provides to inject a DownloadUpdateDialog;
 * Hilt_DownloadUpdateDialog casts its component to this type on attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate;

public interface DownloadUpdateDialog_GeneratedInjector {
    void injectDownloadUpdateDialog(DownloadUpdateDialog downloadUpdateDialog);
}
