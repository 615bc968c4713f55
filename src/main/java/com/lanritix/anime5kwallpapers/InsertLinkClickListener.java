/*
 * Builds a new two-field input dialog on each click and shows it; confirming goes to
 * InsertLinkCallback, which is given this listener and so its fragment.
 */
package com.lanritix.anime5kwallpapers;

import android.view.View;

import com.lanritix.helpers.InputDialogFragment;

/**
 * Asks for a link's text and address; InsertLinkCallback puts the link into the editor.
 */
class InsertLinkClickListener implements View.OnClickListener {
    final AddWallpaperFragment fragment;

    InsertLinkClickListener(AddWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        // The title, description, both field hints and the accept and cancel labels all come from
        // string resources; the host activity is passed in as well.
        inputDialogFragment.setupDualInput(fragment.getString(R.string.html_editor_insert_link_title), fragment.getString(R.string.html_editor_insert_link_description), fragment.getString(R.string.html_editor_insert_link_text_hint), fragment.getString(R.string.html_editor_insert_link_url_hint), fragment.getString(R.string.Alert_accept), fragment.getString(R.string.Alert_cancel), fragment.getActivity());
        inputDialogFragment.setConfirmCallback(new InsertLinkCallback(this));
        // The title string is also the dialog's fragment tag; getActivity must not be null here,
        // so the fragment has to be attached.
        inputDialogFragment.show(fragment.getActivity().getSupportFragmentManager(), fragment.getString(R.string.html_editor_insert_link_title));
    }
}
