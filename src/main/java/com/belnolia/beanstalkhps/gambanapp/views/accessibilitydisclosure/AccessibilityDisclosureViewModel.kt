/*
 * View model with no state or behavior beyond BaseViewModel.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitydisclosure

import base.BaseViewModel

class AccessibilityDisclosureViewModel : BaseViewModel()
