package com.lannovel.jobs.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download started on the applicants web page (e.g. a candidate's resume) opens in the app that
 * handles its link.
 */
public class ApplicantsDownloadListener implements DownloadListener {

    public final ApplicantsWebViewFragment fragment;

    public ApplicantsDownloadListener(ApplicantsWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // nothing on the device opens this link
        }
    }
}
