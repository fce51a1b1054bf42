/*
 * Empty interface that Hilt_MenuFragment casts its component to on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu;

public interface MenuFragment_GeneratedInjector {
}
