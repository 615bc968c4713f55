/*
 * Fetches named preference strings from the server, stores them in the default SharedPreferences
 * and reads them back. PreferenceResponseListener saves each response before calling back.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.toolbox.StringRequest;
import com.lanritix.helpers.VolleyManager;

public class PreferenceHelper {
    interface PreferenceCallback {
        void onPreferenceLoaded(String response);
    }

    /**
     * The request goes through the app's one queue; the result is saved and returned through the
     * callback, and failures are only logged.
     */
    public static void fetchPreferenceFromServer(final Context context, final String key, final PreferenceCallback callback) {
        String url = AppConfig.BASE_URL + "api/preference/" + key;

        StringRequest request = new StringRequest(url, new PreferenceResponseListener(key, context, callback), new LogErrorListener());

        VolleyManager.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Prefixes the key with "pref" and writes synchronously with commit, so the value is stored
     * when this returns.
     */
    static void savePreference(String value, String key, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref" + key, value);
        editor.commit();
    }

    /**
     * Key example: "info" is read as "prefpreferenceinfo", matching what the response listener
     * writes through savePreference with "preference" + key.
     */
    public static String getPreference(Context context, String key) {
        return readPreference("preference" + key, context);
    }

    private static String readPreference(String key, Context context){
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // Returns an empty string when the key was never saved, just as for a null context.
            return prefs.getString("pref" + key, "");
        } else {
            return "";
        }

    }
}
