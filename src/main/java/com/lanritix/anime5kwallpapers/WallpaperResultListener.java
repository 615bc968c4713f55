package com.lanritix.anime5kwallpapers;

/**
 * Shows the name of a loaded author as the search fragment's title.
 */
class WallpaperResultListener implements AccountApi.ContentCallback {

    final SearchFragment activity;

    WallpaperResultListener(SearchFragment activity){
        this.activity = activity;
    }

    @Override
    public void onContent(AccountApi account) {
        activity.updateTitle(account.author);
    }
}
