/*
 * An empty class with no properties or methods, so it carries no data.
 */
package com.belnolia.beanstalkhps.gambanapp.views.login

class LoginState
