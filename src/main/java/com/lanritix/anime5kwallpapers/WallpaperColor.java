package com.lanritix.anime5kwallpapers;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.StringRequest;
import com.lanritix.helpers.ResponseCache;
import com.lanritix.helpers.VolleyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperColor
{
    public int colorId;
    public String name;
    public String code;
    
    public WallpaperColor() {
        this.name = "White";
        this.code = "ffffff";
    }
    
    public static void fetchColors(final FragmentActivity activity, final ColorsCallback colorsCallback) {
        fetchColorsWithParams(activity, new HashMap<String, String>(), colorsCallback);
    }
    
    public static void fetchColorsWithParams(final FragmentActivity activity, final Map<String, String> map, final ColorsCallback colorsCallback) {
        final String string = AppConfig.BASE_URL + "api/colors/?" + ViewUtils.buildQueryString(map);
        final ResponseCache responseCache = new ResponseCache(activity);
        VolleyManager.getInstance(activity).addToRequestQueue(new StringRequest(string, new ColorCacheListener(responseCache, string, colorsCallback), new ColorsRequestErrorListener(responseCache, string, colorsCallback, activity)));
    }
    
    public static void parseColors(final String s, final ColorsCallback colorsCallback) {
        try {
            System.out.println(s);
            final JSONArray jsonArray = new JSONArray(s);
            System.out.println(jsonArray.toString(2));
            final ArrayList<WallpaperColor> list = new ArrayList<WallpaperColor>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                list.add(new WallpaperColor(jsonArray.getJSONObject(i)));
            }
            colorsCallback.onColorsLoaded(list);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
    
    // keeps the alpha channel and scales red, green and blue to 80%
    public static int darkenColor(final int n) {
        final int n2 = n >> 24 & 0xFF;
        final int n3 = n >> 16 & 0xFF;
        final int n4 = n >> 8 & 0xFF;
        final int n5 = n & 0xFF;
        return n2 << 24 | (int)(n3 * 0.8f) << 16 | (int)(n4 * 0.8f) << 8 | (int)(n5 * 0.8f);
    }
    
    public static boolean isDarkColor(final int n) {
        return 1.0 - (0.299 * Color.red(n) + 0.587 * Color.green(n) + 0.114 * Color.blue(n)) / 255.0 >= 0.5;
    }
    
    public int toColorInt() {
        return Color.parseColor("#" + this.code);
    }
    
    public WallpaperColor(final JSONObject jsonObject) {
        try {
            this.colorId = jsonObject.getInt("id");
            this.name = jsonObject.getString("colorname");
            this.code = jsonObject.getString("code");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    interface ColorsCallback {
        void onColorsLoaded(final List<WallpaperColor> p0);
    }
}
