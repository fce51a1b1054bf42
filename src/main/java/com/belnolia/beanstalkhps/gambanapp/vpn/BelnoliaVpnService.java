/*
 * Runs the VPN tunnel. onStartCommand either closes the tunnel on a disconnect action or builds a
 * new one through establishVpn. establishVpn sets fixed local addresses, the DNS servers parsed
 * from the given string and, on Lollipop and later, a list of packages whose traffic bypasses the
 * tunnel. The interface descriptor is kept in a static field, so a later start or disconnect, even
 * in a new service instance, acts on the current tunnel.
 */
package com.belnolia.beanstalkhps.gambanapp.vpn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.belnolia.beanstalkhps.gambanapp.Utils;

import java.io.IOException;
import java.util.List;

public class BelnoliaVpnService extends VpnService {

    private static ParcelFileDescriptor vpnInterface;

    private void establishVpn(Context context, String dns) throws Exception{
        // Packages excluded from the tunnel through addDisallowedApplication below.
        String apps[] = {"com.google.android.apps.walletnfcrel",
                "com.google.android.apps.work.clouddpc",
                "com.google.android.apps.adm",
                "com.google.android.backuptransport",
                "com.google.android.gms",
                "com.google.android.apps.gcs",
                "com.android.vending",
                "com.android.providers.downloads",
                "com.google.android.youtube",
                "com.skype.raider",
                "com.twitter.android",
                "com.google.android.apps.maps",
                "com.google.android.gm",
                "com.samsung.android.email.provider",
                "com.microsoft.office.outlook"};

        // Create a new interface using the builder.
        Builder builder = new VpnService.Builder();
        builder.addAddress("10.0.2.15", 24);
        builder.addAddress("10.0.2.16", 24);
        builder.addAddress("10.0.2.17", 24);
        builder.addAddress("10.0.2.18", 24);
        builder.addAddress("10.1.10.1", 24);

        // A null list adds no DNS servers; each entry of a non-null list is added in order.
        List<String> dnsList = Utils.parseIpList(dns, true);
        if (dnsList!=null) {
            for (String server : dnsList) {
                builder.addDnsServer(server);
            }
        }
        // addDisallowedApplication exists only from Lollipop, so older versions route every app
        // through the tunnel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (String app : apps) {
                try {
                    builder.addDisallowedApplication(app);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // The new interface is established before the old one is closed, so the tunnel is replaced
        // rather than dropped first; the old one is closed even when establish returns null.
        ParcelFileDescriptor previousInterface = vpnInterface;
        vpnInterface = builder.establish();
        if (previousInterface != null) {
            try {
                previousInterface.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // establish returns null when the app is not prepared for VPN use, and that case is turned
        // into an exception for onStartCommand to log.
        if (null == vpnInterface) {
            throw new Exception("unable to establish session");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // A null intent, as when the system restarts this sticky service, or an intent without
        // extras falls back to the dns preference.
        Bundle extras = intent != null? intent.getExtras(): null;
        String dns = extras == null? PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString("dns", null)
                : (String)extras.get("dns");

        // A start request needs a DNS value; a disconnect request is handled without one.
        if (dns == null && (intent == null || !"gdisconnect".equals(intent.getAction()))) {
            return START_NOT_STICKY;
        }
        if (intent != null && "gdisconnect".equals(intent.getAction())) {
            Utils.noOp("BelnoliaVpnService", "Service disconnect");
            try {
                if (vpnInterface!=null) vpnInterface.close();
            }
            catch(IOException e) {
                Utils.log(this, Log.ERROR, "ParcelFileDescriptor", e.toString());
            }
            // stopSelf ends the service, and START_NOT_STICKY keeps the system from restarting it.
            this.stopSelf();
            return START_NOT_STICKY;
        }
        else {
            Utils.noOp("BelnoliaVpnService", "Service start");
            try {
                establishVpn(this, dns);
            }
            catch (Exception e) {
                Utils.log(this, Log.ERROR, "VpnConnectError", e.toString());
            }
            return START_STICKY;
        }
    }

}
