/*
 * Calls updateEmptyState on the wrapped EmptyRecyclerView after whole-data changes, insertions and
 * removals, which are the adapter events that can change the item count.
 */
package com.lanritix.helpers;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Refreshes the empty state of an EmptyRecyclerView whenever its adapter data changes.
 */
class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    final EmptyRecyclerView emptyRecyclerView;

    /**
     * Holds the view it refreshes; registering this observer with an adapter happens outside this
     * class.
     */
    EmptyViewObserver(EmptyRecyclerView emptyRecyclerView) {
        super();
        this.emptyRecyclerView = emptyRecyclerView;
    }

    @Override
    public void onChanged() {
        emptyRecyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        emptyRecyclerView.updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        emptyRecyclerView.updateEmptyState();
    }
}
