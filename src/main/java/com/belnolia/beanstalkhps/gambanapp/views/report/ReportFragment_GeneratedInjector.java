package com.belnolia.beanstalkhps.gambanapp.views.report;

/** Generated Dagger Hilt injector for {@link ReportFragment}. */
public interface ReportFragment_GeneratedInjector {
}
