/*
 * Reads and writes integer values in the app's default shared preferences, prefixing each key with
 * "pref", so getIntPref("x") reads the entry stored under "prefx".
 */
package com.ixvofen.ratebolt;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class PrefsHelper {
    public static int getIntPref(String pref, Context context) {
        //defaults to 0
        return PrefsHelper.getIntPrefOrDefault(pref, context, 0);
    }


    public static int getIntPrefOrDefault(String pref, Context context, int defaultval) {

        SharedPreferences prefs;
        // Taking the application context means every caller reaches the same preferences file,
        // whatever context it passes in.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return prefs.getInt("pref" + pref, defaultval);
    }

    public static void setIntPref(int input, String pref, Context context) {

        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editorTemp = prefs.edit();
        editorTemp.putInt("pref" + pref, input);
        // commit writes synchronously and blocks until the value is stored.
        editorTemp.commit();
    }

}
