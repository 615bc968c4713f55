package com.lanritix.anime5kwallpapers;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.StringRequest;
import com.lanritix.helpers.ResponseCache;
import com.lanritix.helpers.VolleyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A news article as the server lists it.
 */
public class NewsArticle {
    /**
     * The type of an article shown on the large headline card.
     */
    static final int TYPE_HEADLINE = 1;

    int id;
    String title;
    String content;
    String author;
    String date;
    int type;
    int hasVideo;
    int hasAction;
    String[] images;

    interface LoadCallback {
        void onLoaded(List<NewsArticle> articles, boolean hasmore);
    }

    interface NewsArticleCallback {
        void onArticleLoaded(NewsArticle article);
    }

    /**
     * Loads count articles from the offset (the number already listed) that match the params
     * ("search"); headlinesOnly lists only the headline articles.
     */
    public static void load(AppCompatActivity activity, int offset, int count, Map<String, String> params,
                            boolean headlinesOnly, LoadCallback callback) {
        Map<String, String> query = new HashMap<>(params);
        query.put("offset", "" + offset);
        query.put("count", "" + count);
        if (headlinesOnly) {
            query.put("headlines", "1");
        }
        String url = AppConfig.BASE_URL + "api/news?" + ViewUtils.buildQueryString(query);
        ResponseCache cache = new ResponseCache(activity);
        VolleyManager.getInstance(activity).addToRequestQueue(new StringRequest(url,
                new CachedResponseListener(cache, url, callback),
                new CachedErrorListener(cache, url, callback, activity)));
    }

    /**
     * Loads the one article with the id; the activity is an AppCompatActivity, as every screen of
     * the app is.
     */
    public static void loadArticle(FragmentActivity activity, int id, NewsArticleCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        load((AppCompatActivity) activity, 0, 1, params, false, new SingleArticleCallback(callback));
    }

    /**
     * A malformed answer is only logged.
     */
    static void parseResponse(String response, LoadCallback callback) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("news");
            List<NewsArticle> articles = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                NewsArticle article = new NewsArticle();
                article.id = item.getInt("id");
                article.title = item.getString("title");
                article.content = item.getString("content");
                article.author = item.getString("author");
                article.date = item.getString("date");
                article.type = item.getInt("type");
                article.hasVideo = item.getInt("hasvideo");
                article.hasAction = item.getInt("hasaction");
                JSONArray images = item.getJSONArray("images");
                article.images = new String[images.length()];
                for (int j = 0; j < images.length(); j++) {
                    article.images[j] = images.getString(j);
                }
                articles.add(article);
            }
            callback.onLoaded(articles, object.getBoolean("hasmore"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the content's links that start at the server root absolute, since the body is shown
     * with WebView.loadData, which has no base URL.
     */
    public void prepare(Context context) {
        content = content.replace("src=\"/", "src=\"" + AppConfig.BASE_URL)
                .replace("href=\"/", "href=\"" + AppConfig.BASE_URL);
    }
}
