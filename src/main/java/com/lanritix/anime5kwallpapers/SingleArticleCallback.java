package com.lanritix.anime5kwallpapers;

import java.util.List;

/**
 * Hands the first article of a list answer to a single-article callback; an empty list hands on
 * nothing.
 */
class SingleArticleCallback implements NewsArticle.LoadCallback {
    final NewsArticle.NewsArticleCallback callback;

    SingleArticleCallback(NewsArticle.NewsArticleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded(List<NewsArticle> articles, boolean hasmore) {
        if (!articles.isEmpty()) {
            callback.onArticleLoaded(articles.get(0));
        }
    }
}
