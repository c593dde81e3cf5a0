package com.github.ankushsachdeva.emojicon;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Stand-in for the emojicon library's canned-response keyboard (com.github.ankushsachdeva.emojicon,
 * which no registry serves). A list of ready replies in a popup over the window of the anchor:
 * a tapped reply is typed into the focused text field of that window, where the cursor is, and
 * the popup closes. context is the context it was made with; a new CustomAdapter on listView
 * swaps the replies.
 */
public class CannedResponseKeyboard implements AdapterView.OnItemClickListener
{
    public final CustomPopup popup;
    public final ContextWrapper context;
    public final ListView listView;

    public CannedResponseKeyboard(View anchor, ContextWrapper context, ArrayList responses)
    {
        this.context = context;
        listView = new ListView(context);
        listView.setAdapter(new CustomAdapter(context, responses));
        listView.setOnItemClickListener(this);
        popup = new CustomPopup(listView, anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object reply = parent.getItemAtPosition(position);
        View focused = popup.anchor.getRootView().findFocus();
        if (reply != null && focused instanceof EditText)
        {
            Editable text = ((EditText) focused).getText();
            int start = Math.max(((EditText) focused).getSelectionStart(), 0);
            int end = Math.max(((EditText) focused).getSelectionEnd(), 0);
            text.replace(Math.min(start, end), Math.max(start, end), reply.toString());
        }
        popup.dismiss();
    }

    /**
     * One row of text for each reply.
     */
    public class CustomAdapter extends ArrayAdapter<Object>
    {
        @SuppressWarnings("unchecked")
        public CustomAdapter(Context context, ArrayList responses)
        {
            super(context, android.R.layout.simple_list_item_1, responses == null ? new ArrayList<Object>() : (ArrayList<Object>) responses);
        }
    }
}
