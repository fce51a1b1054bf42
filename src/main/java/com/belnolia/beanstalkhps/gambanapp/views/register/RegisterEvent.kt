/*
 * Events the register view model sends to its fragment: navigation carrying social sign-up data,
 * or a per-provider error.
 */
package com.belnolia.beanstalkhps.gambanapp.views.register

import com.belnolia.beanstalkhps.gambanapp.views.registersocial.RegisterSocialViewModelParam

sealed interface RegisterEvent {
  data class NavSocialRegister(val param: RegisterSocialViewModelParam) : RegisterEvent
  object ErrorGoogle: RegisterEvent
  object ErrorFacebook: RegisterEvent
  object ErrorTwitter: RegisterEvent
}
