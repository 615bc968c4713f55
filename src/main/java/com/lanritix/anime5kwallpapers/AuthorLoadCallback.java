package com.lanritix.anime5kwallpapers;

/**
 * Shows the name of a loaded author as the search fragment's title.
 */
class AuthorLoadCallback implements AccountApi.ContentCallback {

    final SearchFragment fragment;

    AuthorLoadCallback(SearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onContent(AccountApi account) {
        fragment.updateTitle(account.author);
    }
}
