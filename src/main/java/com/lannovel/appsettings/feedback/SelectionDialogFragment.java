/*
 * Shows a frameless dialog that lists picker rows from its "selection_list" argument. The title
 * comes from the "item_type" argument: "item_type_category" gives "Select category",
 * "item_type_issue" gives "Issue With", and anything else gives "Select". Row taps go from
 * SelectionAdapter to itemClickListener, a SelectionListener built with this dialog; the close
 * button dismisses the dialog.
 */
package com.lannovel.appsettings.feedback;

import com.lannovel.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.appsettings.feedback.models.SelectionModel;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.widget.DividerItemDecoration;

import listeners.SelectionListener;

import java.util.ArrayList;

/**
 * Picker dialog opened by LannovelFeedbackFragment. Its arguments are "selection_list" (the
 * SelectionModel rows) and "item_type", which picks the title and the field the choice fills.
 */
public class SelectionDialogFragment extends DialogFragment {


    public static final  int                DEFAULT_VALUE = 0;
    public               TextViewRobotoMedium titleTextView;
    public               RecyclerView        recyclerView;
    public               ImageView           closeButton;


    /**
     * A row tap delivers the tapped row's title; the dialog's SelectionListener is an
     * implementation of this interface.
     */
    public interface SelectionItemClickListener {
        void onItemSelected(String value);
    }

    public SelectionDialogFragment() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created. Here it removes the frame and
        // applies the feedback dialog theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.UserFeedbackDialogStyle);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_white_panel, container, false);
        closeButton = rootView.findViewById(R.id.close_layout);
        titleTextView = rootView.findViewById(R.id.title);
        recyclerView = rootView.findViewById(R.id.selection_list);

        // Both named types are compared ignoring case, so "ITEM_TYPE_ISSUE" also gives the "Issue
        // With" title.
        if (getArguments() != null && getArguments().getString("item_type").equalsIgnoreCase("item_type_category")) {
            titleTextView.setText("Select category");
        } else if (getArguments() != null && getArguments().getString("item_type").equalsIgnoreCase("item_type_issue")) {
            titleTextView.setText("Issue With");
        } else {
            titleTextView.setText("Select");
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //<editor-fold desc="Configure RecyclerView attributes">
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The divider follows the layout manager's vertical orientation, so a line is drawn
        // between stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) mLayoutManager).getOrientation());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Fixed size lets RecyclerView skip relayout when row contents change. Turning off nested
        // scrolling keeps the list from passing scroll events to a scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //</editor-fold>
        ArrayList<SelectionModel> list = getArguments().getParcelableArrayList("selection_list");
        Context context = getContext();

        // itemClickListener is a field set when the dialog is constructed, so it already exists
        // when the adapter is built here.
        SelectionAdapter adapter = new SelectionAdapter(list, itemClickListener);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    //<editor-fold desc="Click Listener">
    public final SelectionListener itemClickListener = new SelectionListener(this);
    //</editor-fold>


}
