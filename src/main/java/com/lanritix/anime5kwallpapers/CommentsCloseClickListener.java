/*
 * Closes the comments screen when the attached view is clicked, by finishing the activity it was
 * given.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class CommentsCloseClickListener implements View.OnClickListener {
    final CommentsActivity activity;
    
    CommentsCloseClickListener(final CommentsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
