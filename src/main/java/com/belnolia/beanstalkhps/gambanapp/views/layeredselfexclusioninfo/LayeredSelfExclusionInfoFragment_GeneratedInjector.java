/*
 * Empty marker interface that generatedComponent() is cast to on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.layeredselfexclusioninfo;

public interface LayeredSelfExclusionInfoFragment_GeneratedInjector {
}
