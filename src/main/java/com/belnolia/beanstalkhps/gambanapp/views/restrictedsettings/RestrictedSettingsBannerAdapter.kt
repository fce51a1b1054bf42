package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

import app.banner.BannerAdapter

/**
 * Each page is a RestrictedSettingsStep, bound through RestrictedSettingsStepViewHolder.
 */
class RestrictedSettingsBannerAdapter :
    BannerAdapter<RestrictedSettingsStep, RestrictedSettingsStepViewHolder>()
