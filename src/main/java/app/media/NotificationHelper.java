/*
 * Static helpers that each wrap a single Android platform call. They register a broadcast receiver
 * with a flags argument, set a decode color space, enable unbuffered-I/O detection on a StrictMode
 * builder, and build notification channels with fixed IDs. Each channel factory takes the channel
 * name as its argument and passes the same importance value.
 */
package app.media;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;

public abstract class NotificationHelper {
    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        return context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static NotificationChannel createBadgeUnlockChannel(String str) {
        // Only the ID differs between the channel factories. Building the object does not register
        // the channel; that needs NotificationManager.createNotificationChannel.
        return new NotificationChannel("BadgeUnlock", str, 3);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        // Changes the builder in place; the caller still has to build and apply the policy.
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel createBlogReleaseChannel(String str) {
        return new NotificationChannel("BlogRelease", str, 3);
    }

    public static NotificationChannel createSupportItemChannel(String str) {
        return new NotificationChannel("SupportItemRelease", str, 3);
    }

    public static NotificationChannel createPerkItemChannel(String str) {
        return new NotificationChannel("PerkItemRelease", str, 3);
    }

    public static NotificationChannel createSelfExclusionChannel(String str) {
        return new NotificationChannel("SelfExclusionItemRelease", str, 3);
    }

    public static NotificationChannel createMilestoneChannel(String str) {
        return new NotificationChannel("MilestoneReach", str, 3);
    }
}
