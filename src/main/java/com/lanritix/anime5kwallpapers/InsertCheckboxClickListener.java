/*
 * Editor toolbar button that reads the fragment's current editor on each click and calls
 * insertTodo on it, so the editor must exist by then.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

/**
 * Inserts a to-do checkbox at the cursor.
 */
class InsertCheckboxClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    InsertCheckboxClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.editor.insertTodo();
    }
}
