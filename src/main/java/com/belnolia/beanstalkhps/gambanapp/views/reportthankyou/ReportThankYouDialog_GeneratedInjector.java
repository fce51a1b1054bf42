/*
 * Marker type the component is cast to on attach; it declares no methods.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportthankyou;

public interface ReportThankYouDialog_GeneratedInjector {
}
