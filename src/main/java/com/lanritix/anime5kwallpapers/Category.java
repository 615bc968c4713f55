package com.lanritix.anime5kwallpapers;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.StringRequest;
import com.lanritix.helpers.ResponseCache;
import com.lanritix.helpers.VolleyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A wallpaper category; a category group holds further categories instead of wallpapers.
 */
public class Category {
    int id;
    String name;
    boolean isCategoryGroup;
    String imageUrl;

    interface CategoryCallback {
        void onLoaded(List<Category> categories);

        void onFailure();
    }

    /**
     * Loads the categories that match the params, e.g. "parent" = "0" for the top level.
     */
    public static void loadCategories(Context context, Map<String, String> params, CategoryCallback callback) {
        request(context, AppConfig.BASE_URL + "api/categories?" + ViewUtils.buildQueryString(params), callback, null);
    }

    /**
     * Loads the category (or group) with the id itself, as a list of one.
     */
    public static void loadByGroup(Context context, int id, CategoryCallback callback) {
        request(context, AppConfig.BASE_URL + "api/categories?group=" + id, callback, null);
    }

    /**
     * Loads the categories that are no group and whose name holds the text ("" gives all of them).
     */
    public static void loadBySearch(FragmentActivity activity, String text, CategoryCallback callback) {
        request(activity, AppConfig.BASE_URL + "api/categories?search=" + ViewUtils.encodeUrl(text), callback, activity);
    }

    private static void request(Context context, String url, CategoryCallback callback, FragmentActivity activity) {
        ResponseCache cache = new ResponseCache(context);
        VolleyManager.getInstance(context).addToRequestQueue(new StringRequest(url,
                new CategoryResponseListener(cache, url, callback),
                new CategoryErrorListener(cache, url, callback, activity)));
    }

    /**
     * A malformed answer is reported as a failure.
     */
    static void parseCategories(String response, CategoryCallback callback) {
        try {
            JSONArray array = new JSONArray(response);
            List<Category> categories = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Category category = new Category();
                category.id = object.getInt("id");
                category.name = object.getString("name");
                category.isCategoryGroup = object.getBoolean("group");
                category.imageUrl = object.optString("image");
                categories.add(category);
            }
            callback.onLoaded(categories);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
