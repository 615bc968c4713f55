package com.lanritix.anime5kwallpapers;

import java.util.List;

/**
 * Shows a freshly loaded first page of news in place of the list and stops the refresh spinner.
 */
class BlogFirstPageCallback implements NewsArticle.LoadCallback {
    final BlogActivity blogActivity;

    BlogFirstPageCallback(BlogActivity blogActivity) {
        this.blogActivity = blogActivity;
    }

    @Override
    public void onLoaded(List<NewsArticle> articles, boolean hasmore) {
        blogActivity.setPosts(articles);
        blogActivity.swipeRefreshLayout.setRefreshing(false);
    }
}
