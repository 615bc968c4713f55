package com.lanritix.anime5kwallpapers;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.lanritix.helpers.MultipartRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts the title, the description's HTML, the category id and the fields that sign it in as form
 * fields and the picked image as a JPEG file part. The values are read on creation, on the main thread.
 */
class WallpaperUploadRequest extends MultipartRequest {
    final Map<String, String> params = new HashMap<>();
    final byte[] image;

    WallpaperUploadRequest(AddWallpaperFragment fragment, int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        params.put("title", fragment.titleField.getText().toString());
        params.put("description", fragment.editor.getHtml());
        params.put("category", "" + fragment.categories.get(fragment.categorySpinner.getSelectedItemPosition()).id);
        params.putAll(AccountApi.authParams(fragment.getActivity()));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        fragment.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        image = stream.toByteArray();
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Map<String, FileUpload> getFileUploads() {
        Map<String, FileUpload> uploads = new HashMap<>();
        uploads.put("image", new FileUpload("wallpaper.jpg", image, "image/jpeg"));
        return uploads;
    }
}
