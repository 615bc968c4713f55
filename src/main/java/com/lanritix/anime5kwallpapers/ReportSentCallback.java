/*
 * Shows the report-sent message as a long toast when a report succeeds. A failed report takes no
 * action in this class.
 */
package com.lanritix.anime5kwallpapers;

import android.widget.Toast;

class ReportSentCallback implements ReportSubmitter.ReportCallback {
    final SingleWallpaperFragment detailFragment;

    ReportSentCallback(SingleWallpaperFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onReportSuccess() {
        Toast.makeText(detailFragment.getContext(), R.string.report_sent, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReportFailure() {

    }
}
