package com.lanritix.anime5kwallpapers;

import com.lanritix.helpers.InputDialogFragment;

/**
 * Sends the text typed into the report dialog as a report on the wallpaper.
 */
class ReportValueCallback implements InputDialogFragment.ValueCallback {
    final SingleWallpaperFragment fragment;

    ReportValueCallback(SingleWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(String value) {
        ReportSubmitter.submitReport(fragment.getActivity(), value, fragment.wallpaper.id, new ReportSentCallback(fragment));
    }
}
