package com.belnolia.beanstalkhps.gambanapp.views.notification;

/**
 * Generated entry point for injection of this @AndroidEntryPoint.
 */
public interface NotificationsFragment_GeneratedInjector {
}
