package com.lannovel.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Screens whose fragments act on the time the screen started.
 */
public interface StartTimeAwareContainer {

    /**
     * A fragment that learns when its activity started: startTime stays 0 until the activity is
     * started, then holds that moment (ms) and onStartTimeSet is called once.
     */
    abstract class StartTimeCalculatingFragment extends Fragment {

        public long startTime;

        public abstract void onStartTimeSet();

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            if (startTime < 1 && getActivity() != null) {
                getActivity().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(@NonNull LifecycleOwner owner) {
                        owner.getLifecycle().removeObserver(this);
                        if (startTime < 1) {
                            startTime = System.currentTimeMillis();
                            onStartTimeSet();
                        }
                    }
                });
            }
        }
    }
}
