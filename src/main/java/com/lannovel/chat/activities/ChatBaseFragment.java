/*
 * Shows one conversation: a RecyclerView fed by a cursor loader over the chat store, and a bottom
 * bar of actionable sections with a text input placed among them. Subclasses supply the
 * conversation id, sections, input position, jid, packet ids and history fetching. Setup runs in
 * lifecycle order: onCreate takes the activity and local broadcast manager, onCreateView builds
 * the list and bar, and onActivityCreated attaches the adapter, starts loader 0 and calls
 * initLayout. Progress and connectivity receivers are active only between onResume and onPause.
 */
package com.lannovel.chat.activities;

import handlers.FragmentClickListener;

import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.ChatActionViewCallbacks;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.adapter.ChatBaseRecyclerCursorAdapter;
import com.lannovel.chat.view.ChatActionableSection;
import com.lannovel.chat.view.ContextMenuRecyclerView;
import com.lannovel.database.DataProvider;
import com.lannovel.models.MessageModel;
import com.lannovel.old.ui.BackAwareEditText;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.ChatMessageReceiver;

import java.util.List;

import org.jivesoftware.smack.packet.QMessage;

import messages.FocusChangeListener;

import sections.CityClickListener;

import fragments.ChatMessageLoader;
import fragments.ConnectivityReceiver;
import fragments.RecyclerScrollListener;

public abstract class ChatBaseFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object>, ChatActionViewCallbacks
{
    /**
     * Set in onCreate and used by sendChatMessage and by receiver registration in onResume and
     * onPause.
     */
    public FragmentActivity hostActivity;
    public List sections;
    /**
     * Created in onCreateView only when a section index equals getInputPosition; otherwise it
     * stays null.
     */
    public BackAwareEditText inputField;
    public LocalBroadcastManager broadcastManager = null;
    public View rootView;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout actionContainer;
    public View emptyView;
    public ChatBaseFragmentListener listener;

    public LinearLayoutManager layoutManager;

    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this);
    public final ChatMessageReceiver progressReceiver = new ChatMessageReceiver(this, 7);
    public ChatBaseRecyclerCursorAdapter adapter;
    public boolean isActive;


    /**
     * Index of the section before which the text input goes; it must be from 0 to one less than
     * the section count, or inputField stays null and onCreateView throws at setOnTouchListener.
     */
    public abstract int getInputPosition();
    public abstract long getConversationId();
    public abstract List<ChatActionableSection> getActionableSections();

    /**
     * Called last in onActivityCreated, once the adapter and the loader are in place.
     */
    public abstract void initLayout();

    /** The jid of the other side of this conversation, or null when none is known. */
    abstract String getJID();

    /** A new packet id for a message of this conversation of the given media type. */
    abstract String genChatPacketId(ChatUtils.MediaType mediaType);

    /** Loads the conversation's history from the server: the first page, or the next older one. */
    abstract void fetchChatHistory(boolean isPagination);

    /** The jid the conversation's server has last named for it (saved with the conversation). */
    public String currentJID;
    /** whether the server has older history than what is loaded */
    public boolean hasNextForPagination = true;
    public boolean isHistoryApiRunning;

    /**
     * Hides the progress bar that onCreateView makes visible.
     */
    public final void dismissProgress()
    {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final EditText getMessageInput()
    {
        return inputField;
    }

    /**
     * Keeps a message of this conversation in the chat store (and so in the list), then hands it
     * to the chat manager, which sends it to the conversation's jid while connected and updates
     * the stored row.
     */
    @Override
    public final void sendChatMessage(String body, ChatUtils.MediaType mediaType)
    {
        MessageModel message = new MessageModel();
        // The long conversation id is narrowed to int, so ids above Integer.MAX_VALUE wrap around.
        message.convId = (int) getConversationId();
        message.packetId = genChatPacketId(mediaType);
        message.body = body;
        message.to = getJID();
        message.from_me = true;
        message.is_read = true;
        message.to_send = 0;
        message.time = System.currentTimeMillis();
        message.type = QMessage.Type.chat;
        // Inserted before sending, so the row that the chat manager later updates already exists.
        ChatUtils.insertMessage(hostActivity, message);
        ChatManager.getInstance(hostActivity).sendMessage(message, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The host activity must implement ChatBaseFragmentListener; any other activity makes this
        // cast throw ClassCastException.
        listener = (ChatBaseFragmentListener)getActivity();

        String[] mViewColumns = ChatBaseRecyclerCursorAdapter.COLUMNS;
        FragmentActivity activity = getActivity();
        adapter = new ChatBaseRecyclerCursorAdapter();
        // Column 0 of the loaded cursor serves as each row's id.
        adapter.rowIdColumn = 0;
        adapter.context = activity;
        adapter.activity = activity;
        recyclerView.setAdapter(adapter);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Loader id 0 is the only id that onCreateLoader and onLoadFinished handle; its cursor
        // reaches the adapter in onLoadFinished.
        getLoaderManager().initLoader(0, null, this);
        initLayout();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // hostActivity and broadcastManager exist from here on, before any view is built.
        hostActivity = getActivity();
        broadcastManager = LocalBroadcastManager.getInstance(hostActivity);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo)
    {
        ContextMenuRecyclerView.RecyclerContextMenuInfo info = (ContextMenuRecyclerView.RecyclerContextMenuInfo) menuInfo;
        // Each early return leaves the menu empty: no position info, no adapter, no cursor yet, or
        // a position outside the cursor.
        if (info == null) return;
        int position = info.position;
        Cursor cursor = null;

        if (adapter == null) return;

        cursor = adapter.cursor;
        if (cursor == null) return;

        try
        {
            if ((position < 0) || (position >= cursor.getCount()))
            {
                return;
            }
            cursor.moveToPosition(position);


            // When column 5 holds 4 or 7, resend (item 1) and delete (item 2) are offered; copy
            // (item 0) is offered only when the packet id in column 2 maps to text.
            if ((cursor.getInt(5) == 4) || (cursor.getInt(5) == 7))
            {
                menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.resend));
                menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.delete_message));
            }

            if (ChatUtils.getSubMediaType(cursor.getString(2)) == ChatUtils.MediaType.TEXT)
            {
                menu.add(Menu.NONE, 0, Menu.NONE, R.string.cm_copy_message);
            }
        }
        catch (CursorIndexOutOfBoundsException ex)
        {
            // A failed cursor read keeps whatever items were already added.
            return;
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        switch (id)
        {
            case 0:
                // Selects this conversation's rows whose packet_id is not "vcard", sorted by
                // time_stamp ascending; any other loader id gets null.
                return new ChatMessageLoader(getActivity(), DataProvider.CHAT_URI, ChatBaseRecyclerCursorAdapter.COLUMNS, "conversation_id=? AND packet_id!=?", new String[]{Long.toString(getConversationId()), "vcard"}, "time_stamp");
        }

        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching, since the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.chat_conversation_detail_view, container, false);
        emptyView = rootView.findViewById(R.id.chat_empty_list_warning);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.chat_conversation_recycler_view);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        registerForContextMenu(recyclerView);

        progressBar = rootView.findViewById(R.id.progress_bar);
        // Stays visible until dismissProgress hides it.
        progressBar.setVisibility(View.VISIBLE);
        actionContainer = (LinearLayout) rootView.findViewById(R.id.chat_action_container);
        Context context = emptyView.getContext();
        if (actionContainer.getChildCount() > 0)
        {
            actionContainer.removeAllViews();
        }

        sections = getActionableSections();
        int position = getInputPosition();
        int i = 0;
        // With three sections and input position 1, the bar holds section 0, the input, section 1
        // and then section 2.
        for (ChatActionableSection section : (List<ChatActionableSection>) sections)
        {
            // The text input is placed before the section at the input position
            if (i == position)
            {
                BackAwareEditText textView = new BackAwareEditText(context);
                // Read before setTextSize(16f) below, so it keeps the widget's starting size in
                // pixels.
                textView.defaultTextSize = (int) textView.getTextSize();
                inputField = textView;
                // A width of 0 with weight 1 gives the input the leftover width of a horizontal
                // container, with a 10dp left margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                params.setMargins(UserUtils.dpToPx(10), 0, 0, 0);
                inputField.setLayoutParams(params);
                // Converts 28sp to pixels using the application's display metrics.
                inputField.setEmojiconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, LannovelApplication.appContext.getResources().getDisplayMetrics()));
                inputField.setVerticalScrollBarEnabled(true);
                inputField.setFocusableInTouchMode(true);
                inputField.setHint(context.getResources().getString(R.string.chat_type_a_message));
                inputField.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                inputField.setGravity(Gravity.LEFT);
                inputField.setMaxLines(4);
                inputField.setTextSize(16f);
                inputField.setBackgroundColor(getResources().getColor(R.color.messaging_background));

                InputFilter[] FilterArray = new InputFilter[1];
                // Caps typed or pasted text at 2000 characters.
                FilterArray[0] = new InputFilter.LengthFilter(2000);
                inputField.setFilters(FilterArray);

                inputField.setOnFocusChangeListener(new FocusChangeListener(1));

                actionContainer.addView(inputField);
            }

            View v_new = section.getView();
            actionContainer.addView(v_new);
            // Every section view gets its own CityClickListener.
            v_new.setOnClickListener(new CityClickListener(section, 10));

            i++;
        }
        emptyView.setVisibility(View.GONE);

        inputField.setOnTouchListener(new FragmentClickListener(this, 10));
        return rootView;
    }


    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Removes the RecyclerScrollListener added in onCreateView together with the view.
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onLoadFinished(Loader loader, Object c)
    {
        int loaderId = loader.getId();
        switch (loaderId)
        {
            case 0:
            {
                ChatBaseRecyclerCursorAdapter rcc = adapter;
                // The new cursor replaces the old one and the whole list is redrawn; results for
                // other loader ids are ignored.
                rcc.cursor = (Cursor) c;
                rcc.notifyDataSetChanged();

                return;
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader loader)
    {
        ChatBaseRecyclerCursorAdapter rcc = adapter;
        if (adapter != null)
        {
            // Drops the cursor so the adapter stops reading data the loader is about to release.
            rcc.cursor = null;
            rcc.notifyDataSetChanged();
        }
    }



    @Override
    public final void onPause()
    {
        super.onPause();
        // Mirrors onResume: the context receiver must have been registered there, because
        // Context.unregisterReceiver throws IllegalArgumentException for one that was never
        // registered.
        hostActivity.unregisterReceiver(connectivityReceiver);
        broadcastManager.unregisterReceiver(progressReceiver);
    }



    @Override
    public final void onResume()
    {
        super.onResume();
        // Receives the in-app broadcast that ChatActionableMessage.sendProgressBroadcast sends.
        broadcastManager.registerReceiver(progressReceiver, new IntentFilter("com.lannovel.chat.message.actionable_progress_changed"));

        // Connectivity changes are received only while resumed; RECEIVER_NOT_EXPORTED keeps other
        // apps from sending to this receiver.
        ContextCompat.registerReceiver(hostActivity, connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The type the host activity must implement for the cast in onActivityCreated; it declares no
     * methods.
     */
    public interface ChatBaseFragmentListener
    {

    }
}
