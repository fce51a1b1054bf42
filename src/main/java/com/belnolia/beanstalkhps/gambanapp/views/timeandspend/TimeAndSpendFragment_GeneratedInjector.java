/*
 * Empty Hilt injector interface for the time-and-spend fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.timeandspend;

public interface TimeAndSpendFragment_GeneratedInjector {
}
