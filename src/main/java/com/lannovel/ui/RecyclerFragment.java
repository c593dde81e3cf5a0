package com.lannovel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelEmptyLayout;

/**
 * A list screen: a RecyclerView with a progress view while the content loads and an empty state
 * when it loaded with nothing to show.
 */
public class RecyclerFragment extends Fragment
{
    public RecyclerView recyclerView;
    public View progressView;
    public LannovelEmptyLayout emptyState;
    public RecyclerView.Adapter adapter;
    public boolean recyclerShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.recycler_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_list);
        progressView = view.findViewById(R.id.recycler_progress);
        emptyState = view.findViewById(R.id.recycler_empty_state);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (adapter != null)
        {
            recyclerView.setAdapter(adapter);
        }
        updateViews();
    }

    @Override
    public void onDestroyView()
    {
        recyclerView = null;
        progressView = null;
        emptyState = null;
        super.onDestroyView();
    }

    /** The list's adapter; null shows the empty state once the list is shown. */
    public void setRecyclerAdapter(RecyclerView.Adapter adapter)
    {
        this.adapter = adapter;
        if (recyclerView != null)
        {
            recyclerView.setAdapter(adapter);
        }
        updateViews();
    }

    /**
     * Shows the list (or, when it has no rows, the empty state) once the content has loaded, and
     * the progress view before.
     */
    public void setRecyclerShown(boolean shown, boolean animate)
    {
        recyclerShown = shown;
        updateViews();
    }

    /** The empty state as loaded content, even when the list has rows. */
    public void showEmptyState()
    {
        if (emptyState == null)
        {
            return;
        }
        progressView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
    }

    /** Drops an error shown in the empty state, which goes back to telling of an empty list. */
    public void clearErrorState()
    {
        if (emptyState != null)
        {
            emptyState.setMode(LannovelEmptyLayout.MODE.EMPTY_MODE);
        }
    }

    public void updateViews()
    {
        if (recyclerView == null)
        {
            return;
        }
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        progressView.setVisibility(recyclerShown ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(recyclerShown && !empty ? View.VISIBLE : View.GONE);
        emptyState.setVisibility(recyclerShown && empty ? View.VISIBLE : View.GONE);
    }
}
