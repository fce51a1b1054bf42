/*
 * An empty final class with no members.
 */
package com.belnolia.beanstalkhps.gambanapp.views.downloadupdate;

public final class DownloadUpdateDialog_MembersInjector {

}
