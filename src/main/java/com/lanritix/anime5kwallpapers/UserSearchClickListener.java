/*
 * Opens the search screen for the wallpaper's author by passing authorId as the user_id extra. An
 * authorId of 0 is treated as no author, and the click then does nothing.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;
import android.view.View;

class UserSearchClickListener implements View.OnClickListener {
    final SingleWallpaperFragment fragment;

    UserSearchClickListener(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.wallpaper.authorId == 0) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        intent.putExtra("user_id", fragment.wallpaper.authorId);
        fragment.startActivity(intent);
    }
}
