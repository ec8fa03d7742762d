/*
 * Thin static wrappers over platform calls: job scheduling constraints, the output and preferred
 * color-space fields of BitmapFactory.Options, notification channels under two fixed ids, and
 * receiver registration. The methods keep no state and each works only on what it is given, so
 * they can be called in any order.
 */
package app.media2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/* Library-copy import (not built):
import com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver;
*/

public abstract class ApiCompatUtils {
    /**
     * With z true the job waits until the device is not low on storage; false removes that
     * condition.
     */
    public static void applyStorageNotLowConstraint(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }

    /**
     * outColorSpace and outConfig are written by a decode, so clearing them keeps a reused Options
     * from carrying values from the previous image.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Returns null until a channel with this id has been registered through
     * NotificationManager.createNotificationChannel; building one with the method below does not
     * register it.
     */
    public static NotificationChannel getFallbackNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackNotificationChannel(String str) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; the id must stay identical to
        // the one used by the lookup above.
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    public static void applyBatteryNotLowConstraint(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app or the system.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /* Library copy, not built: the Pangle SDK's OEM broadcast receiver registration.
    public static void registerOemReceiver(Context context, IPMiBroadcastReceiver iPMiBroadcastReceiver, IntentFilter intentFilter) {
        // Exported, so other apps can send broadcasts to this receiver.
        context.registerReceiver(iPMiBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
    */

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // A null preference lets the decoder choose the color space itself.
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static NotificationChannel getAvailabilityNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityNotificationChannel(String str) {
        // Importance 4 is IMPORTANCE_HIGH, one level above the fallback channel's 3; the id again
        // matches its lookup.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }
}
