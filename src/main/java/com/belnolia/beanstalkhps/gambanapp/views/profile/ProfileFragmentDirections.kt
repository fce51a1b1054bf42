package com.belnolia.beanstalkhps.gambanapp.views.profile

public class ProfileFragmentDirections private constructor() {
    public companion object
}
