/*
 * Abstract database type whose one accessor hands out the BlockedAppDao.
 */
package com.belnolia.beanstalkhps.gambanapp;

abstract class AppDatabase extends b.p.f_2 {
    public abstract BlockedAppDao blockedAppDao();
}
