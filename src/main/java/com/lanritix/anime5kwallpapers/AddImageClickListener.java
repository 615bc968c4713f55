package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system picker for an image; the result arrives in the fragment's onActivityResult.
 */
class AddImageClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    AddImageClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, fragment.imageRequestCode);
    }
}
