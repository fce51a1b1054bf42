/*
 * Exposes ProtectionService as a Hilt-injected Android service in this package.
 */
package com.belnolia.beanstalkhps.gambanapp

import app.protection2.ProtectionService
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecorderService : ProtectionService()
