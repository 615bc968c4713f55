package com.lanritix.anime5kwallpapers;

/**
 * Passes the author from a loaded account on to the search fragment.
 */
class WallpaperResultListener implements AccountApi.ContentCallback {

    final SearchFragment activity;

    WallpaperResultListener(SearchFragment activity){
        this.activity = activity;
    }

    @Override
    public void onContent(AccountApi account) {
        activity.loadAuthor(account.author);
    }
}
