/*
 * Hosts the app's screens in one fragment container and picks which one to show. onCreate chooses
 * the first fragment from install state, license state and recorder state. onResume then rechecks
 * the license flags and can replace that fragment with a message or start screen. The static
 * instance and typeface are shared with other code. The "purchasing" preference links the back
 * handler and onResume, and it is cleared every time a purchase error message is shown.
 */
package com.belnolia.beanstalkhps.gambanapp.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belnolia.beanstalkhps.gambanapp.LicenseManager;
import com.belnolia.beanstalkhps.gambanapp.R;
import com.belnolia.beanstalkhps.gambanapp.RecorderService;
import com.belnolia.beanstalkhps.gambanapp.Utils;

public class BelnoliaActivity extends AppCompatActivity {

    private LicenseManager licenseChecker;

    /**
     * Loaded from the bundled font on each onCreate and shared statically, so it holds the most
     * recently loaded value.
     */
    static Typeface appTypeface;

    /**
     * Set in onCreate and never cleared here, so getInstance returns the most recently created
     * activity, or null before any onCreate has run.
     */
    private static BelnoliaActivity instance;

    public static synchronized BelnoliaActivity getInstance() {
        return instance;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to whichever fragment is in the container, so a fragment whose
        // request went through the activity still receives it.
        Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (activeFragment != null) activeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Both fragments are looked up by a tag equal to their class name; when none is present
        // the cast of null leaves the variable null.
        PurchaseFragment thisPurchaseFragment = (PurchaseFragment) getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        MessageFragment thisMessageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName());
        // When a PurchaseFragment is present and Q() returns true, back does not pop it: the
        // pending flag is cleared and a not-complete message replaces the screen.
        if (thisPurchaseFragment!=null && thisPurchaseFragment.Q()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BelnoliaActivity.getInstance()).edit();
            editor.putBoolean("purchasing", false);
            // commit writes synchronously, so the cleared flag is already stored when onResume
            // next reads it.
            editor.commit();
            Bundle args = new Bundle();
            args.putString("message", this.getString(R.string.purchase_not_complete));
            args.putString("type", "PURCHASE_ERROR");
            Utils.replaceFragmentWithArgs(getSupportFragmentManager(), new MessageFragment(), false, args);
        }
        else if (thisMessageFragment==null || !thisMessageFragment.Q()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        setTheme(R.style.BelnoliaTheme);
        appTypeface = Typeface.createFromAsset(getAssets(), "fonts/gothicb.ttf");

        setContentView(R.layout.activity_main);

        // Created before the branch below because both the old-app check and the activation checks
        // read from it.
        this.licenseChecker = new LicenseManager(BelnoliaActivity.this);

        // Checks run in priority order and the first match wins; for example, a new installation
        // with the older package present always shows the uninstall message, even when showWelcome
        // is set.
        if (this.licenseChecker.getActivationTime() == 0 // New installation
                && Utils.isAppInstalled(this, "com.belnolia.beanstalkhps.belnolia")) { // Old app installed
            // The old app is installed. We ask the user to uninstall it and then try again
            Bundle args = new Bundle();
            args.putString("message", this.getString(R.string.uninstall_old_app));
            args.putString("type", "OLD_APP");
            Utils.replaceFragmentWithArgs(getSupportFragmentManager(), new MessageFragment(), false, args);
        }
        else if (RecorderService.showWelcome) {
            // Reset before showing the welcome screen, so it appears once until something sets the
            // flag again.
            RecorderService.showWelcome = false;
            Utils.replaceFragment(getSupportFragmentManager(), new WelcomeFragment(), false);
        }
        else if (this.licenseChecker.getActivationTime() == 0) {
            Utils.replaceFragment(getSupportFragmentManager(), new SetupFragment(), false);
        }
        else if (!this.licenseChecker.hasLicense()) {
            Bundle args = new Bundle();
            args.putString("message", this.getString(R.string.nolicense_intro_text));
            args.putString("type", "NO_LICENSE");
            Utils.replaceFragmentWithArgs(getSupportFragmentManager(), new MessageFragment(), false, args);
        }
        else if (RecorderService.state != RecorderService.RecorderState.RUNNING) {
            Utils.replaceFragment(getSupportFragmentManager(), new StartFragment(), false);
        }
        else {
            Utils.replaceFragment(getSupportFragmentManager(), new RunningFragment(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(BelnoliaActivity.getInstance());
        // This branch runs when the license is invalid for any reason except an expired
        // subscription; a valid license or an expired subscription falls to the else branch.
        if (!LicenseManager.licenseValid
                && (this.licenseChecker.getLicenseStatus()==null
                || !this.licenseChecker.getLicenseStatus().equals("ExpiredSubscription"))) { // Unless the license is invalid because the subscription expired
            // A purchase still flagged as in progress while the license is invalid is reported as
            // a purchase error, and the flag is reset.
            if (sharedPref.getBoolean("purchasing", false)) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("purchasing", false);
                editor.commit();
                Bundle args = new Bundle();
                args.putString("message", this.getString(R.string.purchase_error));
                args.putString("type", "PURCHASE_ERROR");
                Utils.replaceFragmentWithArgs(getSupportFragmentManager(), new MessageFragment(), false, args);
            }
            else if (LicenseManager.adminRemoved) {
                Bundle args = new Bundle();
                args.putString("message", this.getString(R.string.admin_removed_title));
                args.putString("type", "ADMIN_REMOVED");
                Utils.replaceFragmentWithArgs(getSupportFragmentManager(), new MessageFragment(), false, args);
            }
        }
        else {
            Bundle extras = getIntent().getExtras();
            // The default of 2 applies only when the intent has no extras; extras without a type
            // key make getInt return 0, which shows StartFragment.
            int type = 2;
            if (extras != null) {
                type = extras.getInt("type");
            }
            this.licenseChecker.unbind();
            Bundle args = new Bundle();
            if (type == 2) {
                args.putString("message", this.getString(R.string.nolicense_intro_text));
                args.putString("type", "NO_LICENSE");
                Utils.replaceFragmentWithArgs(getSupportFragmentManager(), new MessageFragment(), false, args);
            }
            else {
                Utils.replaceFragmentWithArgs(getSupportFragmentManager(), new StartFragment(), false, args);
            }
        }
    }
}
