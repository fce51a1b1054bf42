/*
 * Asks the system for VPN permission. Once permission is granted, it starts BelnoliaVpnService
 * with a connect action and the stored DNS value, then closes itself.
 */
package com.belnolia.beanstalkhps.gambanapp.vpn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class BelnoliaVpnActivity extends AppCompatActivity {

    /**
     * Static so it survives activity re-creation; while true, onCreate does not issue a second
     * prepare request.
     */
    public static boolean vpnPreparing;

    @Override
    protected void onActivityResult(int request, int result, Intent data) {

        super.onActivityResult(request, result, data);
        vpnPreparing = false;
        Intent intent = new Intent(this, BelnoliaVpnService.class);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(BelnoliaVpnActivity.this);
        intent.putExtra("dns", sharedPref.getString("dns", null));
        intent.setAction("gconnect");
        // If permission is refused the service is not started, but the activity still finishes.
        if (result == RESULT_OK) {
            startService(intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!vpnPreparing) {
            vpnPreparing = true;
            Intent intent = VpnService.prepare(this);
            if (intent != null) {
                startActivityForResult(intent, 0);
            }
            else {
                vpnPreparing = false;
                // prepare returned null, so permission is already held and the result handler is
                // called directly with RESULT_OK to start the service.
                onActivityResult(0, RESULT_OK, null);
            }
        }
    }

}
