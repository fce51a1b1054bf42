/*
 * Marker type the component is cast to on attach; it declares no methods.
 */
package com.belnolia.beanstalkhps.gambanapp.views.resetprogress;

public interface ResetProgressDialog_GeneratedInjector {
}
