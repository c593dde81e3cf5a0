/*
 * Hosts the task listing as a child fragment and passes on whether only selected tasks should be
 * listed. It reads that flag from its arguments in onCreate. In onCreateView it adds the child
 * only if the child fragment manager does not already hold one under the tag, and it logs a screen
 * view while the session flow is IN_PROGRESS. The session controller comes from the host activity
 * and is cleared again on detach.
 */
package com.lannovel.selravo.booknow.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.IBookNowSessionController;

import java.util.Objects;

public class BookNowServicesListingParentFragment extends Fragment
{
    public View rootView;
    public IBookNowSessionController sessionController;
    public boolean isSelectedTask;

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (!(activity instanceof IBookNowSessionController))
        {
            throw new RuntimeException(activity.toString() + " must implement IBookNowSessionController");
        }
        sessionController = ((IBookNowSessionController) activity);

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        // getArguments must be non-null. The flag read from "param_selected_task" is handed to the
        // child under the key "param_is_selected_task".
        isSelectedTask = getArguments().getBoolean("param_selected_task");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Objects.toString(savedInstanceState);
        rootView = inflater.inflate(2131492976, container, false);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The tag check keeps a child that the child fragment manager has restored, instead of
        // replacing it with a fresh fragment that would lose its state.
        if (getChildFragmentManager().findFragmentByTag("BookNowServicesListingParentFragment") == null)
        {
            Fragment fragment = new BookNowServicesListingFragment();
            Bundle args = new Bundle();
            args.putBoolean("param_is_selected_task", isSelectedTask);
            fragment.setArguments(args);
            fragmentTransaction.replace(R.id.container, fragment, "BookNowServicesListingParentFragment");
            fragmentTransaction.commit();
        }
        // sessionController is null after onDetach, hence this check before the session is read.
        if (sessionController != null)
        {
            if (sessionController.getSession().flowState == BookNowSession.Session_Flow_State.IN_PROGRESS)
            {
                GATracker.trackScreenView("booknow_taskselection");
            }
        }
        return rootView;

    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        sessionController = null;
    }

}
