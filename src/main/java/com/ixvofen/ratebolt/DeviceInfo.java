/*
 * Static getters read build constants, resource configuration, system services, storage statistics
 * and package data fresh on each call, and nothing is cached between calls. The two RAM getters
 * share getMemoryInfo, and the two version getters share getPackageInfo, so each call of either
 * pair makes its own query.
 */
package com.ixvofen.ratebolt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.Locale;

/**
 * Reads the device data that RateBoltClient sends with every post.
 */
class DeviceInfo {
    static final String platform = "android";

    static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    static String getModel() {
        return Build.MODEL;
    }

    static String getBrand() {
        return Build.BRAND;
    }

    static String getBoard() {
        return Build.BOARD;
    }

    /**
     * One of the Configuration constants: 1 for portrait, 2 for landscape, 0 when undefined.
     */
    static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * API level as a number, e.g. 33, whereas getAndroidRelease gives the user-visible version
     * string such as "13".
     */
    static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    static String getAndroidRelease() {
        return Build.VERSION.RELEASE;
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    static long getFreeRam(Context context) {
        return getMemoryInfo(context).availMem;
    }

    static long getTotalRam(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    static long getTotalInternalRom() {
        // Bytes of the partition holding app data; getFreeInternalRom reads the same path, so both
        // describe one volume.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    static long getFreeInternalRom() {
        // Counts only blocks usable by apps, which can be fewer than the partition's free blocks.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel sizes from the current display metrics, so width and height swap when the device
        // rotates.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    static String getCountryCode(Context context) {
        // Lower-case ISO country code of the registered network, e.g. "us"; can be empty when no
        // cellular network is available.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
    }

    static String getLanguage() {
        // Language alone, e.g. "en", where getLocale gives language and country such as "en_US".
        return Locale.getDefault().getLanguage();
    }

    static String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * Returns null when the package manager does not know the app.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Empty when the manifest states no version name (a null value would stop Volley's post).
     */
    static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The long code puts versionCodeMajor in the upper 32 bits above versionCode: major 1 and
        // code 5 give 4294967301; an unknown package gives 0.
        return info != null ? PackageInfoCompat.getLongVersionCode(info) : 0;
    }

    static int getBatteryLevel(Context context) {
        return ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * Reads the sticky battery broadcast; plugged into any power source counts.
     */
    static boolean isPlugged(Context context) {
        // A null receiver registers nothing and just returns the last sticky battery intent, so
        // nothing needs unregistering; the result can be null.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    static String getCarrier(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /**
     * The active network's type name (WIFI, MOBILE, ...), or "NONE" without a connection.
     */
    static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null ? info.getTypeName() : "NONE";
    }
}
