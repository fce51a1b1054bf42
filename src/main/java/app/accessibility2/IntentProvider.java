package app.accessibility2;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.github.michaelbull.result.Result;

/**
 * Supplies an intent, its target package, and a check of that intent against a PackageManager.
 */
public interface IntentProvider {
    Result resolveActivity(PackageManager packageManager);
    Intent createIntent();
    String getPackageName();
}
