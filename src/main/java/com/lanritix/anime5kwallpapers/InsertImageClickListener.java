/*
 * On click, opens a single-input dialog that asks for an image URL. The entered value goes to
 * InsertImageUrlCallback, which inserts it into this fragment's editor.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

import com.lanritix.helpers.InputDialogFragment;

class InsertImageClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;
    
    InsertImageClickListener(final AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        final InputDialogFragment inputDialogFragment = new InputDialogFragment();
        // Title, description, hint and both button labels come from string resources; the host
        // activity is passed in for the dialog's setup.
        inputDialogFragment.setupSingleInput(this.fragment.getString(R.string.html_editor_insert_image_title), this.fragment.getString(R.string.html_editor_insert_image_description), this.fragment.getString(R.string.html_editor_insert_image_hint), this.fragment.getString(R.string.Alert_accept), this.fragment.getString(R.string.Alert_cancel), this.fragment.getActivity());
        inputDialogFragment.setValueCallback(new InsertImageUrlCallback(this));
        // The dialog title doubles as the fragment manager tag, so showing it twice reuses the
        // same tag.
        inputDialogFragment.show(this.fragment.getActivity().getSupportFragmentManager(), this.fragment.getString(R.string.html_editor_insert_image_title));
    }
}
