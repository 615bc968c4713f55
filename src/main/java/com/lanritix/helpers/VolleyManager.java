/*
 * Keeps a single RequestQueue for the process and an ImageLoader backed by a bitmap cache sized
 * from the screen. getInstance creates the instance on the first call, under the class lock. Later
 * calls ignore the context they pass.
 */
package com.lanritix.helpers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyManager {

    private static VolleyManager instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    static Context appContext;

    private VolleyManager(Context context) {
        // Must come first, because getRequestQueue and ImageCacheAdapter both read appContext.
        appContext = context;

        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, new ImageCacheAdapter(this));
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses the application context rather than the context passed in, so the queue is not
            // tied to an activity.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
