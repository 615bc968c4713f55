/*
 * When the link dialog is confirmed, inserts a link into the fragment's editor, passing the
 * dialog's content first and its title second.
 */
package com.lanritix.anime5kwallpapers;

import com.lanritix.helpers.InputDialogFragment;

class InsertLinkCallback implements InputDialogFragment.ConfirmCallback {
    final InsertLinkClickListener handler;

    InsertLinkCallback(InsertLinkClickListener handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(String title, String content) {
        handler.fragment.editor.insertLink(content, title);
    }
}
