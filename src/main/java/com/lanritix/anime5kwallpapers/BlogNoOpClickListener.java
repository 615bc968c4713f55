/*
 * Click listener built with a BlogActivity whose onClick does nothing, so clicks on its view have
 * no effect.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

class BlogNoOpClickListener implements View.OnClickListener {
    final BlogActivity blogActivity;

    BlogNoOpClickListener(BlogActivity blogActivity) {
        this.blogActivity = blogActivity;
    }

    @Override
    public void onClick(View view) {}
}
