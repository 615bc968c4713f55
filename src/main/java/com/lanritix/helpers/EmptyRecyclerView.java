/*
 * RecyclerView that shows either itself or a separate empty view, depending on whether its adapter
 * has items. An observer built with this view is kept registered on whichever adapter is current;
 * setAdapter and swapAdapter move it from the old adapter to the new one and then recheck
 * visibility.
 */
package com.lanritix.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    private final AdapterDataObserver adapterObserver = new EmptyViewObserver(this);

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void swapAdapter(Adapter newAdapter, boolean compatibleWithPrevious) {
        final Adapter oldAdapter = getAdapter();

        // Unregistering first stops a replaced adapter's later changes from toggling this view.
        if(oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }

        // The second argument is always false, whatever the caller passes;
        // RecyclerView.swapAdapter reads it as whether to remove and recycle existing views first.
        super.swapAdapter(newAdapter, false);

        if(newAdapter != null) {
            newAdapter.registerAdapterDataObserver(adapterObserver);
        }

        // Visibility is rechecked at once, because registering the observer does not itself report
        // a change.
        updateEmptyState();
    }

    @Override
    public void setAdapter(Adapter newAdapter) {
        final Adapter oldAdapter = getAdapter();

        if(oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }

        super.setAdapter(newAdapter);

        if(newAdapter != null) {
            newAdapter.registerAdapterDataObserver(adapterObserver);
        }

        updateEmptyState();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyState();
    }

    /**
     * Does nothing until both an empty view and an adapter are set, so the current visibilities
     * stay as they are.
     */
    void updateEmptyState() {
        if(emptyView != null && getAdapter() != null) {
            // Example: 0 items shows the empty view and hides the list, and 3 items does the
            // reverse.
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;

            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }
}
