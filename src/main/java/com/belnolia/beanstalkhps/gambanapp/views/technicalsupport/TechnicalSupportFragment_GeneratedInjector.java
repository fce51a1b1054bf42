/*
 * Empty Hilt injector interface for the technical support fragment.
 */
package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport;

public interface TechnicalSupportFragment_GeneratedInjector {
}
