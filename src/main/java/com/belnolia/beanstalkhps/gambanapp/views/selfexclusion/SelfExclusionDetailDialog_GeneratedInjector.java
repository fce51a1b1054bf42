/*
 * Empty marker interface that the component is cast to during injection.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion;

public interface SelfExclusionDetailDialog_GeneratedInjector {  }
