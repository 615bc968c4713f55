package com.lanritix.helpers;

import android.content.Context;

import com.android.volley.Request;

public class VolleyManager {

    private static VolleyManager instance;
    private com.android.volley.RequestQueue requestQueue;
    private com.android.volley.toolbox.ImageLoader imageLoader;
    static Context appContext;

    private VolleyManager(Context context) {
        appContext = context;

        requestQueue = getRequestQueue();
        imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, new ImageCacheAdapter(this));
    }

    public com.android.volley.RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(appContext.getApplicationContext());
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
