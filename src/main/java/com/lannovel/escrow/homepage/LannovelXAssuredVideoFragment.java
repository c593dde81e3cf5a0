package com.lannovel.escrow.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lannovel.R;

/**
 * The video of an assured product ("video_id" argument, a YouTube video id): the YouTube player
 * library is not part of this build, so its button opens the video in the YouTube app or the
 * browser.
 */
public class LannovelXAssuredVideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assured_video, container, false);
        final String videoId = getArguments() != null ? getArguments().getString("video_id") : null;
        view.findViewById(R.id.assured_video_watch).setOnClickListener(v -> {
            if (videoId != null && !videoId.isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
            }
        });
        return view;
    }
}
