package com.lanritix.anime5kwallpapers;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritix.helpers.EndlessScrollListener;

/**
 * Loads the next page of news when the list nears its end.
 */
class BlogScrollListener extends EndlessScrollListener {
    final BlogActivity blogActivity;

    BlogScrollListener(BlogActivity blogActivity, RecyclerView.LayoutManager layoutManager, int columns) {
        super(layoutManager, columns);
        this.blogActivity = blogActivity;
    }

    @Override
    public void onLoadMore(int page, int total, RecyclerView recyclerView) {
        // NewsArticle.load pages by offset: the next page starts after the articles listed.
        blogActivity.loadPage(total);
    }

    @Override
    public void onUserScrolled(RecyclerView recyclerView, int dx, int dy) {}
}
