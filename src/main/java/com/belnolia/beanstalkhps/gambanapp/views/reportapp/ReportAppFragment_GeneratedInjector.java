package com.belnolia.beanstalkhps.gambanapp.views.reportapp;

/** Generated Dagger Hilt injector for {@link ReportAppFragment}. */
public interface ReportAppFragment_GeneratedInjector {
}
