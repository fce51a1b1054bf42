/*
 * Final class with an empty body; it declares no members of its own.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login;

public final class LoginFragment_MembersInjector {}
