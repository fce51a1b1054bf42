/*
 * Declares the remote account, licensing and block-list calls as annotated methods, each bound to
 * a relative path under v2. Every method carries the same app-version header line, so changing the
 * version means editing all twelve. Calls that send data take a single e0 body, and results come
 * back as l, as Void for logout, or as a list of strings for the block list.
 */
package com.belnolia.beanstalkhps.gambanapp;

import c.b.b.l;

import f.e0;

import h.b_2;
import h.w.a_2;
import h.w.f_2;
import h.w.i;
import h.w.j;
import h.w.n;

import java.util.List;

interface BelnoliaApiClient {
    @f_2("v2/client/status")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> licenseStatus();

    @n("v2/client/devices/activate/android")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> activate(@a_2 e0 activationData);

    @n("v2/clients/register/app")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> clientRegister(@a_2 e0 body);

    @n("v2/clients/register/app/social")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> socialRegister(@a_2 e0 body);

    @n("v2/clients/login/app")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> clientLogin(@a_2 e0 body);

    @n("v2/clients/login/app/social")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> clientLoginSocial(@a_2 e0 body);

    @n("v2/client/subscribe/android")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> clientSubscribe(@a_2 e0 body);

    /**
     * Logout declares Void, so a caller can use only the status of the answer and gets no body.
     */
    @f_2("v2/client/logout")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<Void> logout();

    @f_2("v2/clients/plans/android")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> clientPlans();

    @n("v2/promos")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> checkPromoCode(@a_2 e0 body);

    /**
     * The tag argument is sent under If-None-Match, the HTTP conditional-request field, so passing
     * a previously received entity tag lets the server report that the list is unchanged instead
     * of sending it again.
     */
    @f_2("v2/blocked/android")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<List<String>> blockedAndroid(@i("If-None-Match") String tag);

    @f_2("v2/client/device/config")
    @j("X-App-Version: com.belnolia.beanstalkhps.gambanapp-2.1.6")
    b_2<l> clientConfig();

}
