/*
 * Final class with no members, placed beside the register fragment's injector.
 */
package com.belnolia.beanstalkhps.gambanapp.views.register;

public final class RegisterFragment_MembersInjector {
}
