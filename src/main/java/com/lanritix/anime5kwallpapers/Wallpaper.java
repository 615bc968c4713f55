package com.lanritix.anime5kwallpapers;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanritix.helpers.PreferenceUtils;
import com.lanritix.helpers.ResponseCache;
import com.lanritix.helpers.VolleyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A wallpaper as the server lists it. An instance made with the no-argument constructor is also a
 * loader: it keeps the callback of its last load, and a new load cancels the one still in flight.
 */
public class Wallpaper {
    /**
     * Key of the device's int array (helpers.PreferenceUtils) that holds the bookmarked ids.
     */
    static final String BOOKMARKS_KEY = "bookmarks";

    int id;
    String name;
    String text;
    String previewUrl;
    String imageUrl;
    String type;
    String author;
    int authorId;
    int width;
    int height;
    long size;
    double rating;

    WallpapersCallback callback;

    interface WallpapersCallback {
        void onLoaded(List<Wallpaper> wallpapers, boolean hasmore);

        void onFailure();
    }

    interface WallpaperCallback {
        void onLoaded(Wallpaper wallpaper);
    }

    /**
     * Loads count wallpapers from offset that match the params (search, category, color,
     * author_id, sort = recent, used, viewed or avgrating). The two flags are not read: the callers
     * pass false and SearchFragment.appendFlag, and their callbacks add a page to the list
     * themselves.
     */
    public void load(FragmentActivity activity, int offset, int count, Map<String, String> params,
                     boolean flag, boolean append, WallpapersCallback callback) {
        Map<String, String> query = new HashMap<>(params);
        query.put("offset", "" + offset);
        query.put("count", "" + count);
        request(activity, query, callback);
    }

    /**
     * Loads the wallpapers whose ids are bookmarked on the device.
     */
    public void loadBookmarks(FragmentActivity activity, WallpapersCallback callback) {
        int[] ids = PreferenceUtils.loadIntArray(BOOKMARKS_KEY, activity);
        StringBuilder list = new StringBuilder();
        for (int id : ids) {
            list.append(list.length() > 0 ? "," : "").append(id);
        }
        Map<String, String> query = new HashMap<>();
        query.put("ids", list.toString());
        query.put("count", "" + ids.length);
        request(activity, query, callback);
    }

    /**
     * Loads the one wallpaper with the id.
     */
    public void loadWallpaper(FragmentActivity activity, int id, WallpaperCallback callback) {
        Map<String, String> query = new HashMap<>();
        query.put("ids", "" + id);
        request(activity, query, new SingleWallpaperCallback(callback));
    }

    private void request(FragmentActivity activity, Map<String, String> query, WallpapersCallback callback) {
        this.callback = callback;
        String url = AppConfig.BASE_URL + "api/wallpapers?" + ViewUtils.buildQueryString(query);
        ResponseCache cache = new ResponseCache(activity);
        // One request in flight a loader, so that an earlier query's answer never replaces the last one's
        VolleyManager.getInstance(activity).getRequestQueue().cancelAll(this);
        VolleyManager.getInstance(activity).addToRequestQueue(new StringRequest(url,
                new WallpaperResponseListener(this, cache, url, activity),
                new WallpaperErrorListener(this, cache, url, activity)).setTag(this));
    }

    /**
     * Hands the listed wallpapers to the callback; a malformed answer is reported as a failure.
     * When fromCache is set the answer is a cached copy, so no further page is announced.
     */
    static void parseWallpapers(FragmentActivity activity, String response, WallpapersCallback callback, boolean fromCache) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("wallpapers");
            List<Wallpaper> wallpapers = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Wallpaper wallpaper = new Wallpaper();
                wallpaper.id = item.getInt("id");
                wallpaper.name = item.getString("name");
                wallpaper.text = item.getString("text");
                wallpaper.previewUrl = item.getString("preview");
                wallpaper.imageUrl = item.getString("image");
                wallpaper.type = item.getString("type");
                wallpaper.author = item.getString("author");
                // The author is the user who uploaded it; 0 means none
                wallpaper.authorId = item.getInt("author_id");
                wallpaper.width = item.getInt("width");
                wallpaper.height = item.getInt("height");
                wallpaper.size = item.getLong("size");
                wallpaper.rating = item.getDouble("rating");
                wallpapers.add(wallpaper);
            }
            callback.onLoaded(wallpapers, !fromCache && object.getBoolean("hasmore"));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Counts a view of this wallpaper on the server; the answer is not needed.
     */
    public void markViewed(Context context) {
        VolleyManager.getInstance(context).addToRequestQueue(new StringRequest(Request.Method.POST,
                AppConfig.BASE_URL + "api/view?id=" + id, null, new IgnoringErrorListener()));
    }

    public String getResolution() {
        return width + " x " + height;
    }

    /**
     * The file size in B, KB or MB, e.g. "1.5 MB".
     */
    public String getSizeText() {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", size / (1024f * 1024f));
    }
}
