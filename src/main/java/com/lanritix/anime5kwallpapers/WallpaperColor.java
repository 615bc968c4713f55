/*
 * Models a wallpaper color (id, name, hex code) and loads the list from the api/colors endpoint.
 * The fetch methods build a query URL and send it through the shared Volley queue. parseColors
 * then turns the JSON array into WallpaperColor objects for ColorsCallback; on failure,
 * ColorsRequestErrorListener replays a cached copy. Static helpers darken a color and judge
 * whether it is dark.
 */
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
    
    /**
     * Defaults to white; the JSON constructor sets no such fallback.
     */
    public WallpaperColor() {
        this.name = "White";
        this.code = "ffffff";
    }
    
    public static void fetchColors(final FragmentActivity activity, final ColorsCallback colorsCallback) {
        fetchColorsWithParams(activity, new HashMap<String, String>(), colorsCallback);
    }
    
    public static void fetchColorsWithParams(final FragmentActivity activity, final Map<String, String> params, final ColorsCallback colorsCallback) {
        // Even with no params the URL ends in "?". The same url and ResponseCache go to both
        // listeners, so the error path looks up that exact key.
        final String url = AppConfig.BASE_URL + "api/colors/?" + ViewUtils.buildQueryString(params);
        final ResponseCache responseCache = new ResponseCache(activity);
        VolleyManager.getInstance(activity).addToRequestQueue(new StringRequest(url, new ColorCacheListener(responseCache, url, colorsCallback), new ColorsRequestErrorListener(responseCache, url, colorsCallback, activity)));
    }
    
    public static void parseColors(final String response, final ColorsCallback colorsCallback) {
        try {
            System.out.println(response);
            final JSONArray jsonArray = new JSONArray(response);
            System.out.println(jsonArray.toString(2));
            final ArrayList<WallpaperColor> colors = new ArrayList<WallpaperColor>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                colors.add(new WallpaperColor(jsonArray.getJSONObject(i)));
            }
            colorsCallback.onColorsLoaded(colors);
        }
        catch (JSONException ex) {
            // A malformed response is only logged, and the callback is not called.
            ex.printStackTrace();
        }
    }
    
    // keeps the alpha channel and scales red, green and blue to 80%
    public static int darkenColor(final int color) {
        // The & 0xFF after >> 24 drops sign bits. For example, 0xFF6496C8 gives red 100, green 150
        // and blue 200, which become 80, 120 and 160, with alpha kept at 255.
        final int alpha = color >> 24 & 0xFF;
        final int red = color >> 16 & 0xFF;
        final int green = color >> 8 & 0xFF;
        final int blue = color & 0xFF;
        return alpha << 24 | (int)(red * 0.8f) << 16 | (int)(green * 0.8f) << 8 | (int)(blue * 0.8f);
    }
    
    public static boolean isDarkColor(final int color) {
        // A color counts as dark when its weighted brightness is at most half of 255. Pure red
        // gives 1 - 0.299 = 0.701, so it is dark.
        return 1.0 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0 >= 0.5;
    }
    
    public int toColorInt() {
        // The code is stored without a leading #, so one is added here; Color.parseColor throws on
        // an invalid code.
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
        void onColorsLoaded(final List<WallpaperColor> colors);
    }
}
