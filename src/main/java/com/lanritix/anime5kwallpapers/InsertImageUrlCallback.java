/*
 * Receives the URL typed into the insert-image dialog and inserts it as an image in the fragment's
 * editor, with an empty second argument.
 */
package com.lanritix.anime5kwallpapers;

import com.lanritix.helpers.InputDialogFragment;

class InsertImageUrlCallback implements InputDialogFragment.ValueCallback {
    final InsertImageClickListener owner;
    
    InsertImageUrlCallback(final InsertImageClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onValue(final String url) {
        owner.fragment.editor.insertImage(url, "");
    }
}
