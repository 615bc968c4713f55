/*
 * Hooks a rich editor's text-change callback to an AddWallpaperFragment, which it stores;
 * onTextChange leaves the received text unused.
 */
package com.lanritix.anime5kwallpapers;

import jp.wasabeef.richeditor.RichEditor;

class AddWallpaperEditorListener implements RichEditor.OnTextChangeListener {
    final AddWallpaperFragment fragment;

    AddWallpaperEditorListener(AddWallpaperFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTextChange(String s) {
    }
}
