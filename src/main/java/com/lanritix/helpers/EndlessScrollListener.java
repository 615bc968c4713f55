package com.lanritix.helpers;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;
    private int startingPage = 0;

    LayoutManager layoutManager;

    public EndlessScrollListener(LayoutManager layoutManager, int columns) {
        this.layoutManager = layoutManager;
        visibleThreshold*=columns;
    }

    public int findMax(int[] lastPositions) {
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }

        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onUserScrolled(recyclerView, dx, dy);

        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisibleItem = findMax(
                    ((StaggeredGridLayoutManager) layoutManager)
                            .findLastVisibleItemPositions(null));
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        }

        // If the total item count dropped, assume the list is invalidated
        // and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPage;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, recyclerView);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int total, RecyclerView recyclerView);

    public abstract void onUserScrolled(RecyclerView recyclerView, int dx, int dy);

    public void resetState() {
        this.currentPage = this.startingPage;
        this.previousTotal = 0;
        this.loading = true;
    }
}
