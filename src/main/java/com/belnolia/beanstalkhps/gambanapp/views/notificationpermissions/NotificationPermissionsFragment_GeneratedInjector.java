package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions;

/**
 * Generated entry point for injection of this @AndroidEntryPoint.
 */
public interface NotificationPermissionsFragment_GeneratedInjector {
}
