/*
 * Fills the detail fragment's views from a loaded wallpaper, then starts its review and detail
 * loads. If the fragment is no longer attached to an activity, the result is dropped, so no view
 * is touched and the wallpaper is not marked viewed.
 */
package com.lanritix.anime5kwallpapers;

import android.util.Log;

import com.squareup.picasso.Picasso;

class WallpaperLoadCallback implements Wallpaper.WallpaperCallback{
    final SingleWallpaperFragment detailFragment;
    WallpaperLoadCallback(SingleWallpaperFragment detailFragment){
        this.detailFragment = detailFragment;
    }
    @Override
    public void onLoaded(Wallpaper wallpaper) {
        if(detailFragment.getActivity() == null){

        }
        else {
            wallpaper.markViewed(detailFragment.getContext());
            // The wallpaper is stored on the fragment first, and each later line reads it back
            // from there.
            detailFragment.wallpaper = wallpaper;
            detailFragment.descriptionView.loadData(ViewUtils.buildEditorHtml(detailFragment.wallpaper.text), "text/html; charset=utf-8", "utf-8");
            detailFragment.titleView.setText(detailFragment.wallpaper.name);
            Log.v("LOAD", "Load wallpaper:" + detailFragment.wallpaper.id);
            // Without a preview URL, the image view keeps whatever it showed before.
            if (detailFragment.wallpaper.previewUrl != null) {
                Picasso.with(detailFragment.getContext()).load(detailFragment.wallpaper.previewUrl).into(detailFragment.imageView);
            }
            detailFragment.resolutionView.setText(detailFragment.wallpaper.getResolution());
            detailFragment.sizeView.setText(detailFragment.wallpaper.getSizeText());
            detailFragment.typeView.setText(detailFragment.wallpaper.type);
            // An author id of 0 means there is no author, so " - " is shown in place of a name.
            if (detailFragment.wallpaper.authorId == 0) {
                detailFragment.authorView.setText(" - ");
            } else {
                detailFragment.authorView.setText(detailFragment.wallpaper.author);
            }
            detailFragment.loadFirstReviews();
            detailFragment.loadReviews();
            detailFragment.loadDetails();
        }
    }

}
