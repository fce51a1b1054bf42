package com.belnolia.beanstalkhps.gambanapp.ui.deeplink

/** A referral read from a shared text: its "ref: …" line. */
data class Reference(val value: String)
