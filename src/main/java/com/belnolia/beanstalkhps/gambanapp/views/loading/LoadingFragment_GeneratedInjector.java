/*
 * Empty interface; Hilt_LoadingFragment casts its component to it on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.loading;

public interface LoadingFragment_GeneratedInjector {

}
