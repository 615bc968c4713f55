/*
 * Only the appended rows are announced to the RecyclerView, so rows already shown keep their state
 * and scroll position.
 */
package com.lanritix.anime5kwallpapers;

import java.util.List;

/**
 * Appends a further page of news to the list shown.
 */
class BlogNextPageCallback implements NewsArticle.LoadCallback {
    final BlogActivity blogActivity;

    BlogNextPageCallback(BlogActivity blogActivity) {
        this.blogActivity = blogActivity;
    }

    @Override
    public void onLoaded(List<NewsArticle> articles, boolean hasmore) {
        NewsArticleAdapter adapter = (NewsArticleAdapter) blogActivity.adapter;
        // This is the count before appending: with 20 shown and 10 new, rows 20 to 29 are
        // inserted.
        int start = adapter.getItemCount();
        adapter.addArticles(articles);
        adapter.notifyItemRangeInserted(start, articles.size());
    }
}
