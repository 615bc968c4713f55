/*
 * Posts ratings, feedback text and prompt requests to a remote API, each carrying a snapshot of
 * device and app details. Each public sender builds a fresh map with its own marker field, fills
 * it through addDeviceData, then hands it to post, which adds a library version, builds the
 * endpoint URL and queues a FeedbackRequest. Replies come back through FeedbackResponseListener,
 * which sets feedbackId; once that is positive, later posts go to that feedback record's own URL.
 * The request queue is static, shared by every client and created on the first post.
 */
package com.ixvofen.ratebolt;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

class RateBoltClient {
    /**
     * Used for the device lookups and, through its application context, to create the shared
     * queue.
     */
    Context context;
    String appId;
    /**
     * Starts at -1, meaning no feedback record yet; only values above zero change the URL built in
     * post.
     */
    int feedbackId = -1;
    /**
     * When true, device data, URLs, replies and errors are logged; the response and error
     * listeners also read it.
     */
    boolean debug = false;
    /**
     * One queue for every client's posts, made on the first post.
     */
    static RequestQueue queue;

    public RateBoltClient(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Adds the device and app fields to the given map in place and returns that same map, so
     * callers may ignore the result.
     */
    public Map<String, String> addDeviceData(Map<String, String> params) {
        // In debug mode each value is logged first, so every lookup is made twice.
        if (debug) {
            Log.v("ANALYTICS", "Device Manufacturer: " + DeviceInfo.getManufacturer());
            Log.v("ANALYTICS", "Device Model: " + DeviceInfo.getModel());
            Log.v("ANALYTICS", "Device Brand: " + DeviceInfo.getBrand());
            Log.v("ANALYTICS", "Device Board: " + DeviceInfo.getBoard());
            Log.v("ANALYTICS", "Device Orientation: " + DeviceInfo.getOrientation(context));
            Log.v("ANALYTICS", "Android version: " + DeviceInfo.getAndroidVersion());
            Log.v("ANALYTICS", "Android Release: " + DeviceInfo.getAndroidRelease());
            Log.v("ANALYTICS", "Free ram: " + DeviceInfo.getFreeRam(context));
            Log.v("ANALYTICS", "Total RAM: " + DeviceInfo.getTotalRam(context));
            Log.v("ANALYTICS", "Total Internal ROM: " + DeviceInfo.getTotalInternalRom());
            Log.v("ANALYTICS", "Free Internal ROM: " + DeviceInfo.getFreeInternalRom());
            Point screenSize = DeviceInfo.getScreenSize(context);
            Log.v("ANALYTICS", "Screen size: " + screenSize.x + " x " + screenSize.y);
            Log.v("ANALYTICS", "Country: " + DeviceInfo.getCountryCode(context));
            Log.v("ANALYTICS", "Language: " + DeviceInfo.getLanguage());
            Log.v("ANALYTICS", "Locale: " + DeviceInfo.getLocale());
            Log.v("ANALYTICS", "App version Name: " + DeviceInfo.getVersionName(context));
            Log.v("ANALYTICS", "App version Code: " + DeviceInfo.getVersionCode(context));
            Log.v("ANALYTICS", "Battery % " + DeviceInfo.getBatteryLevel(context));
            Log.v("ANALYTICS", "Plugged " + DeviceInfo.isPlugged(context));
            Log.v("ANALYTICS", "Carrier " + DeviceInfo.getCarrier(context));
            Log.v("ANALYTICS", "Network Connection " + DeviceInfo.getNetworkType(context));
        }
        params.put("data-manufacturer", DeviceInfo.getManufacturer());
        params.put("data-model", DeviceInfo.getModel());
        params.put("data-board", DeviceInfo.getBoard());
        params.put("data-brand", DeviceInfo.getBrand());
        // Numbers are turned into strings by concatenating with an empty string, because the form
        // body map holds only strings.
        params.put("data-orientation", "" + DeviceInfo.getOrientation(context));
        params.put("data-os-version", "" + DeviceInfo.getAndroidVersion());
        params.put("data-os-release", DeviceInfo.getAndroidRelease());
        params.put("data-free-ram", "" + DeviceInfo.getFreeRam(context));
        params.put("data-total-ram", "" + DeviceInfo.getTotalRam(context));
        params.put("data-free-rom", "" + DeviceInfo.getFreeInternalRom());
        params.put("data-total-rom", "" + DeviceInfo.getTotalInternalRom());
        // Screen size is fetched once and split into separate width and height fields.
        Point screenSize = DeviceInfo.getScreenSize(context);
        params.put("data-screen-width", "" + screenSize.x);
        params.put("data-screen-height", "" + screenSize.y);
        params.put("data-country-code", DeviceInfo.getCountryCode(context));
        params.put("data-language", DeviceInfo.getLanguage());
        params.put("data-locale", DeviceInfo.getLocale());
        params.put("data-version-name", DeviceInfo.getVersionName(context));
        params.put("data-version-code", "" + DeviceInfo.getVersionCode(context));
        params.put("data-battery", "" + DeviceInfo.getBatteryLevel(context));
        // The plugged state is sent as 1 or 0 rather than true or false.
        params.put("data-plugged", DeviceInfo.isPlugged(context) ? "1" : "0");
        params.put("data-carrier", DeviceInfo.getCarrier(context));
        params.put("data-network", DeviceInfo.getNetworkType(context));
        params.put("data-platform", DeviceInfo.platform);

        return params;
    }

    /**
     * Posts feedbackreq=1 with the device data.
     */
    public void requestFeedback() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("feedbackreq", "1");
        addDeviceData(params);
        post(params);
    }

    /**
     * The rating is sent as its decimal text, so rate 4 becomes rating=4.
     */
    public void sendRating(int rate) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("rating", "" + rate);
        addDeviceData(params);
        post(params);
    }

    public void sendFeedback(String feedback) {
        //Send feedback
        Map<String, String> params = new HashMap<String, String>();
        // The text goes unchanged as the feedback field; a null value is passed straight into the
        // map.
        params.put("feedback", feedback);
        addDeviceData(params);
        post(params);
    }

    /**
     * Posts ratingreq=1 with the device data.
     */
    public void requestRating() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ratingreq", "1");
        addDeviceData(params);
        post(params);
    }

    /**
     * The caller's map must be mutable, because a version field is added to it here.
     */
    public void post(Map<String, String> params) {
        params.put("ratebolt-version", "0.3.1");
        // The queue is created once and then reused by every client; building it from the
        // application context keeps the static field from holding a short-lived context.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // With appId abc and feedbackId -1 the path ends /app/abc/feedback; after a reply sets id
        // 42 it ends /app/abc/feedback/42.
        String url = "https://api.example/api/app/" + appId + "/feedback" + (feedbackId > 0 ? "/" + feedbackId : "");
        if (debug) {
            Log.e("URL", url);
        }

        // Fresh listeners are made for each request, and both hold this client so the reply can
        // update feedbackId.
        FeedbackRequest postRequest = new FeedbackRequest(this, Request.Method.POST, url, new FeedbackResponseListener(this), new FeedbackErrorListener(this), params);

        // The request is sent asynchronously, so feedbackId changes only when the reply arrives; a
        // post made before then still uses the old URL.
        queue.add(postRequest);
    }
}
