/*
 * Empty interface that Hilt_ForgotPasswordFragment casts its Hilt component to on first attach.
 */
package com.belnolia.beanstalkhps.gambanapp.views.forgotpassword;

public interface ForgotPasswordFragment_GeneratedInjector { }
