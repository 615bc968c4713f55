/*
 * Runnable that takes the overlay view out of the comments activity's content layout, then tells
 * the activity the overlay is gone.
 */
package com.lanritix.anime5kwallpapers;

class CommentsRemoveViewTask implements Runnable {
    final CommentsActivity.PageLoadCallback owner;
    
    CommentsRemoveViewTask(final CommentsActivity.PageLoadCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.activity.contentLayout.removeView(owner.activity.overlayView);
        owner.activity.onOverlayRemoved();
    }
}
