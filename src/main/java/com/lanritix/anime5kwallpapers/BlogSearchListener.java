/*
 * Reruns the blog query on every text change by storing the text as the "search" request parameter
 * and reloading the first page.
 */
package com.lanritix.anime5kwallpapers;

import androidx.appcompat.widget.SearchView;

class BlogSearchListener implements SearchView.OnQueryTextListener {
    final BlogActivity blogActivity;

    BlogSearchListener(BlogActivity blogActivity) {
        this.blogActivity = blogActivity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        blogActivity.requestParams.put("search", query);
        blogActivity.loadFirstPage();

        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
