/*
 * Opens a dialog with no title bar and embeds a LannovelXAssuredVideoFragment in
 * fragment_escrow_video_container, passing along the "video_id" argument. The child is added only
 * once and only when a non-empty id is present.
 */
package com.lannovel.escrow.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;

/**
 * A dialog that hosts a LannovelXAssuredVideoFragment for the id passed in the "video_id" argument.
 */
public class VideoDialogFragment extends DialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video_dialog, null);
        // A window feature has to be requested before content is set. DialogFragment sets the
        // content view after onCreateView returns, so this call works from here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be non-null and contain "video_id", because getString returns null for a
        // missing key and isEmpty would then throw.
        if (getArguments().isEmpty() || getArguments().getString("video_id").isEmpty())
            return;
        String youTubeVideoId = getArguments().getString("video_id");
        FragmentManager fm = getChildFragmentManager();
        // When the dialog is recreated, the child fragment manager may already hold the video
        // fragment, so this check avoids adding a second copy.
        if (fm.findFragmentByTag("LannovelXAssuredVideoFragment") != null)
            return;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        LannovelXAssuredVideoFragment youTubeFragment = new LannovelXAssuredVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", youTubeVideoId);
        youTubeFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fragment_escrow_video_container, youTubeFragment, "LannovelXAssuredVideoFragment");
        // The commit is asynchronous, so the child is attached only after the transaction runs.
        fragmentTransaction.commit();
    }
}
