/*
 * Shows a list of chat threads in a RecyclerView with two kinds of row. Threads whose entity is
 * "customer" become plain text rows. All other threads become sender rows, which can carry an
 * interactive template: an attribute list with two action buttons, a dynamic-attribute list with
 * one button plus city, locality and category pickers, or a retry link. Pickers write the chosen
 * value into the thread's required attribute field f. answer later copies the dynamic and required
 * attributes' f values into a JSON request for actionHandler. cityId, locality and categoryValues
 * are adapter fields, so the row bound last sets them for every row.
 */
package com.lannovel.chat.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lannovel.R;
import com.lannovel.chat.activities.ChatBotActivity;
import com.lannovel.chat.activities.ChatGenieModal;
import com.lannovel.homes.requests.RELocalitiesRequest;
import com.lannovel.old.models.Data;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import filters.AttributeFilter;
import helpers.ViewInflater;
import actions.ActionMenuClickListener;
import chatbot.AuthCallbackHandler;
import chatbot.ButtonClickListener;

public class ChatBotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows in display order. getItemCount and every bind read this list by position, and
     * setData replaces it.
     */
    public ArrayList<ChatGenieModal.Thread> threads;
    public ChatBotActivity activity;
    /**
     * Holds the same screen as activity, because the constructor sets both fields from one
     * argument.
     */
    public ChatBotActivity chatActivity;
    /**
     * City choices for the city spinner. Binding a city row inserts a "Please Select" entry at
     * index 0, and since this is the caller's list object, the caller's list changes too.
     */
    public List<Data> cities;
    /**
     * Taken from the first value of the "locality" required attribute bound last, then passed to
     * loadLocalities.
     */
    public String locality;
    /**
     * Values of the "category" attribute bound last; they also back the category spinner's
     * adapter.
     */
    public List<ChatGenieModal.Attributes.Value> categoryValues;

    /**
     * Compared case-insensitively with "active", and only then are a row's buttons set up. It must
     * not be null when a row with attributes or dynamic attributes is bound.
     */
    public String status;
    /**
     * Id of the city chosen at the last bind of a city row. loadLocalities fetches localities for
     * this id.
     */
    public long cityId;


    /** Where the rows' answers go: the screen sends them to the genie. */
    public interface GenieActionHandler {
        void onGenieAction(JSONObject request);
    }

    /**
     * Receives the request built by answer. When it is null, answer still adds the user's message
     * but sends nothing.
     */
    public GenieActionHandler actionHandler;
    /** The screen's type (23, the genie chat) and the source it was opened from. */
    public final int type;
    public final String source;

    /**
     * Keeps references to the lists it is given without copying them.
     */
    public ChatBotAdapter(int type, String source, ArrayList<ChatGenieModal.Thread> threads, ChatBotActivity activity, String status, List<Data> cities) {
        this.type = type;
        this.source = source;
        this.threads = threads;
        this.activity = activity;
        this.chatActivity = activity;
        this.status = status;
        this.cities = cities;
    }

    /**
     * The user answers the row at position with one of its actions: the answer shows as the
     * user's message, the rows so far can no longer be answered, and the action goes to the genie
     * with the row's attributes as the user set them (key and value).
     */
    public void answer(int position, ChatGenieModal.Actions action) {
        ChatGenieModal.Thread thread = threads.get(position);
        JSONObject request = new JSONObject();
        try {
            request.put("action", action.key);
            JSONObject attributes = new JSONObject();
            // Dynamic attributes are written first and required ones second. If both lists have
            // the same key, for example "city", the required attribute's f is the value sent.
            if (thread.dynamicAttributes != null) {
                for (ChatGenieModal.DynamicAttributes attribute : thread.dynamicAttributes) {
                    attributes.put(attribute.key, attribute.f);
                }
            }
            if (thread.requiredAttributes != null) {
                for (ChatGenieModal.RequiredAttributes attribute : thread.requiredAttributes) {
                    attributes.put(attribute.key, attribute.f);
                }
            }
            request.put("attributes", attributes);
        } catch (org.json.JSONException e) {
            // A JSONException is only printed. The request is still sent with whatever fields were
            // put before the failure.
            e.printStackTrace();
        }
        // The customer's reply, which is the action's label, is added between these two activity
        // calls, and the request goes to the handler only after that.
        activity.markRecentThreads();
        ChatBotActivity.addThread(activity, "customer", action.label);
        activity.notifyRecentThreads();
        if (actionHandler != null) {
            actionHandler.onGenieAction(request);
        }
    }

    /** The threads shown, with the screen's current status. */
    public void setData(ArrayList<ChatGenieModal.Thread> threads) {
        // Sends no change notification, so the caller must notify the adapter after replacing the
        // list.
        this.threads = threads;
        this.status = activity.status;
    }

    /***
     * class for sender message view holder
     */
    public class SenderMessageAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public RecyclerView templateOneList;
        public RecyclerView templateTwoList;
        public Button primaryButton;
        public Button secondaryButton;
        public Button singleButton;
        public LinearLayout templateOneContainer;
        public LinearLayout cityContainer;
        public LinearLayout extraContainer;
        public SearchableSpinner citySpinner;
        public LinearLayout categoryContainer;
        public Spinner categorySpinner;
        public SearchableSpinner localitySpinner;
        public LinearLayout templateTwoContainer;
        public TextView retryText;

        /**
         * Every field starts as null. onCreateViewHolder looks up and assigns each view right
         * after construction.
         */
        public SenderMessageAdapterViewHolder(View view) {
            super(view);
        }
    }

    /***
     * class for receiver message view holder
     */
    public class ReceiverMessageAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        /**
         * messageText stays null until onCreateViewHolder assigns it.
         */
        public ReceiverMessageAdapterViewHolder(View view) {
            super(view);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Customer threads get type 1, the receiver layout. Any other entity value gets type 0,
        // the sender layout with templates. A null entity throws here.
        if (threads.get(position).entity.equalsIgnoreCase("customer")) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 gets the sender layout, and all of its template views are looked up once here, so
        // bind only changes their visibility and contents. Any other type gets the receiver
        // layout.
        if (viewType == 0) {
            View view = ViewInflater.inflate(parent, R.layout.row_sender_message, parent, false);
            SenderMessageAdapterViewHolder holder = new SenderMessageAdapterViewHolder(view);
            holder.messageText = view.findViewById(R.id.ttMessage);
            TextView msgHiddenText = view.findViewById(R.id.msgHiddenText);

            holder.templateOneContainer = view.findViewById(R.id.templateOneContainer);
            holder.cityContainer = view.findViewById(R.id.cityContainer);
            holder.extraContainer = view.findViewById(R.id.extraContainer);
            holder.categoryContainer = view.findViewById(R.id.categoryContainer);
            holder.templateTwoContainer = view.findViewById(R.id.templateTwoContainer);
            holder.messageText.setVisibility(View.VISIBLE);
            // The hidden text and the divider are turned off at creation, and bind never touches
            // them again.
            msgHiddenText.setVisibility(View.GONE);

            RelativeLayout divider = view.findViewById(R.id.divider);
            holder.templateOneList = view.findViewById(R.id.templateOneList);
            holder.templateTwoList = view.findViewById(R.id.templateTwoList);
            holder.primaryButton = view.findViewById(R.id.positive_btn);
            holder.secondaryButton = view.findViewById(R.id.negative_btn);
            holder.singleButton = view.findViewById(R.id.single_button);
            holder.citySpinner = view.findViewById(R.id.chatGenieCitySpinner);
            holder.categorySpinner = view.findViewById(R.id.chatGenieCategorySpinner);
            holder.localitySpinner = view.findViewById(R.id.chatGenieLocalitySpinner);
            holder.retryText = view.findViewById(R.id.retryText);
            divider.setVisibility(View.GONE);

            return holder;
        } else {
            View view = ViewInflater.inflate(parent, R.layout.row_receiver_message, parent, false);
            ReceiverMessageAdapterViewHolder holder = new ReceiverMessageAdapterViewHolder(view);
            holder.messageText = view.findViewById(R.id.ttMessage);
            holder.messageText.setVisibility(View.VISIBLE);
            RelativeLayout divider = view.findViewById(R.id.divider);
            divider.setVisibility(View.GONE);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
        // Copied into a final local; the listeners created below keep this bind-time position.
        final int position = position1;
        // Local alias of the shared field list, so the "Please Select" insert below also changes
        // this.cities.
        List<Data> cities = this.cities;
        if (holder.getItemViewType() == 0) {

            final SenderMessageAdapterViewHolder senderHolder = (SenderMessageAdapterViewHolder) holder;

            final Spinner categorySpinner = senderHolder.categorySpinner;
            final SearchableSpinner citySpinner = senderHolder.citySpinner;

            String message = this.threads.get(position).message;

            // Newlines become <br> before Html.fromHtml, because HTML parsing would otherwise fold
            // them into spaces.
            String customMessage = message.replace("\n", "<br>");
            senderHolder.messageText.setText(Html.fromHtml(customMessage));

            ChatGenieModal.Thread thread = this.threads.get(position);

            // make the label of each link in the message clickable
            if (thread.links != null) {
                try {
                    String linkMessage = customMessage;
                    // placeholder and label must not be null. A null makes replace throw, and the
                    // catch then leaves the formatted text as it is.
                    for (int i = 0; i < thread.links.size(); i++) {
                        ChatGenieModal.Links link = thread.links.get(i);
                        linkMessage = linkMessage.replace(link.placeholder, link.label);
                    }
                    // Every placeholder is replaced in the formatted message first, then each
                    // label gets its own clickable span on the same text.
                    SpannableString spanString = new SpannableString(Html.fromHtml(linkMessage));
                    // Spans are placed by searching the plain text of the spannable, so the
                    // indexes match it. Only the first occurrence of each label is linked: a label
                    // "here" found at index 10 gets the span 10 to 14.
                    String linkText = spanString.toString();
                    for (int i = 0; i < thread.links.size(); i++) {
                        ChatGenieModal.Links link = thread.links.get(i);

                        AuthCallbackHandler clickableSpan = new AuthCallbackHandler(this, link);
                        // If the label is absent, indexOf returns -1 and setSpan throws. The catch
                        // below then leaves the formatted text set above.
                        int indexOfInfo = linkText.indexOf(link.label);
                        spanString.setSpan(clickableSpan, indexOfInfo, indexOfInfo + link.label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    senderHolder.messageText.setText(spanString);
                    // Clickable spans only receive taps with LinkMovementMethod set. The
                    // transparent highlight stops the tap from tinting the text.
                    senderHolder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
                    senderHolder.messageText.setHighlightColor(Color.TRANSPARENT);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // When h is set, the row can no longer be answered. This flag drives the enabled
            // state, colors and listeners below.
            boolean isMessagesDisabled = this.threads.get(position).h;

            // Views are recycled, so every optional container is hidden first, and only the branch
            // that applies turns its own container back on.
            senderHolder.templateTwoContainer.setVisibility(View.GONE);
            senderHolder.templateOneContainer.setVisibility(View.GONE);
            senderHolder.cityContainer.setVisibility(View.GONE);
            senderHolder.categoryContainer.setVisibility(View.GONE);
            senderHolder.extraContainer.setVisibility(View.GONE);
            senderHolder.retryText.setVisibility(View.GONE);

            ArrayList<ChatGenieModal.Attributes> attributesList = threads.get(position).attributes;
            final ChatBotActivity context = this.activity;

            // The branch order is attributes, then dynamicAttributes, then actions. A thread with
            // both attribute lists shows only the first template.
            if (attributesList != null && attributesList.size() > 0) {

                senderHolder.templateOneContainer.setVisibility(View.VISIBLE);


                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                // Stacking from the end places the list's content against its bottom edge.
                layoutManager.setStackFromEnd(true);
                senderHolder.templateOneList.setLayoutManager(layoutManager);

                boolean hideSecondaryButton = false;

                // Below API 24, where streams are unavailable, the template list gets no adapter
                // and hideSecondaryButton stays false. The buttons below are still set up.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

                    // The list filtered with argument 2 fills the template list. The list filtered
                    // with 3 is used only to decide whether the secondary button is hidden.
                    List<ChatGenieModal.Attributes> pattributes = attributesList.stream().filter(new AttributeFilter(2)).collect(Collectors.toList());
                    List<ChatGenieModal.Attributes> sattributes = attributesList.stream().filter(new AttributeFilter(3)).collect(Collectors.toList());

                    if (sattributes != null && sattributes.size() > 0) {
                        hideSecondaryButton = true;
                    }

                    // A new adapter is built on each bind and takes the filtered list directly.
                    TemplateOneAdapter adapter = new TemplateOneAdapter();
                    adapter.attributes = pattributes;
                    senderHolder.templateOneList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

                // When status is not active, nothing below runs, so this bind sets no button text,
                // colors or listeners.
                if (status.equalsIgnoreCase("active")) {

                    if (hideSecondaryButton) {
                        senderHolder.secondaryButton.setVisibility(View.GONE);
                    }

                    senderHolder.primaryButton.setEnabled(!isMessagesDisabled);
                    senderHolder.secondaryButton.setEnabled(!isMessagesDisabled);
                    senderHolder.primaryButton.setClickable(!isMessagesDisabled);
                    senderHolder.secondaryButton.setClickable(!isMessagesDisabled);

                    // The labels change only when there are at least two actions: the first goes
                    // to the primary button and the second to the secondary one.
                    if (threads.get(position).actions != null && !threads.get(position).actions.isEmpty() && threads.get(position).actions.size() > 1) {
                        senderHolder.primaryButton.setText(this.threads.get(position).actions.get(0).label);
                        senderHolder.secondaryButton.setText(this.threads.get(position).actions.get(1).label);
                    }

                    // Enabled rows use the theme colors, and answered rows use gray, so the state
                    // can be seen as well as enforced.
                    if (!isMessagesDisabled) {
                        senderHolder.primaryButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.theme_color));
                        senderHolder.secondaryButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.theme_color));
                        senderHolder.primaryButton.setTextColor(ContextCompat.getColorStateList(context, R.color.white_text));
                        senderHolder.secondaryButton.setTextColor(ContextCompat.getColorStateList(context, R.color.white_text));
                    } else {
                        senderHolder.primaryButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.conversation_reminder_background));
                        senderHolder.secondaryButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.conversation_reminder_background));
                        senderHolder.primaryButton.setTextColor(ContextCompat.getColorStateList(context, R.color.text_gray));
                        senderHolder.secondaryButton.setTextColor(ContextCompat.getColorStateList(context, R.color.text_gray));
                    }

                    // Both listeners get this adapter and the bind-time position. The primary one
                    // also gets the holder and the constant 14, and the secondary one gets 1.
                    senderHolder.primaryButton.setOnClickListener(new ActionMenuClickListener(this, senderHolder, position, 14));

                    senderHolder.secondaryButton.setOnClickListener(new ButtonClickListener(this, position, 1));

                }

            } else if (this.threads.get(position).dynamicAttributes != null && this.threads.get(position).dynamicAttributes.size() > 0) {


                senderHolder.templateTwoContainer.setVisibility(View.VISIBLE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                layoutManager.setStackFromEnd(true);
                senderHolder.templateTwoList.setLayoutManager(layoutManager);


                // The child adapter shares the thread's own list object, the same one answer reads
                // when it builds the request.
                ArrayList<ChatGenieModal.DynamicAttributes> dynamicAttributes = this.threads.get(position).dynamicAttributes;
                TemplateTwoAdapter adapter = new TemplateTwoAdapter();
                adapter.dynamicAttributes = dynamicAttributes;
                adapter.context = context;
                adapter.disabled = isMessagesDisabled;

                senderHolder.templateTwoList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Scrolls to the first dynamic attribute, since stacking from the end would
                // otherwise show the list's end.
                senderHolder.templateTwoList.scrollToPosition(0);

                if (status.equalsIgnoreCase("active")) {

                    senderHolder.singleButton.setEnabled(!isMessagesDisabled);

                    senderHolder.primaryButton.setClickable(!isMessagesDisabled);

                    if (!isMessagesDisabled) {
                        senderHolder.singleButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.theme_color));
                        senderHolder.singleButton.setTextColor(ContextCompat.getColorStateList(context, R.color.white_text));
                    } else {
                        senderHolder.singleButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.conversation_reminder_background));
                        senderHolder.singleButton.setTextColor(ContextCompat.getColorStateList(context, R.color.text_gray));
                    }


                    // Passes index 0 here, where the secondary button above passes 1.
                    senderHolder.singleButton.setOnClickListener(new ButtonClickListener(this, position, 0));

                }


                // Any failure among the pickers, such as a null requiredAttributes list or an
                // empty cities list, is recorded to Crashlytics and printed. The pickers after the
                // failing one are left unset.
                try {

                        if (this.threads.get(position).requiredAttributes.size() > 0) {
                            for (int i = 0; i < this.threads.get(position).requiredAttributes.size(); i++) {

                                ChatGenieModal.RequiredAttributes requiredAttribute = this.threads.get(position).requiredAttributes.get(i);

                                // Keys are matched case-insensitively, and a key matching none of
                                // the three adds no view.
                                if (requiredAttribute.key.equalsIgnoreCase("city")) {

                                    senderHolder.cityContainer.setVisibility(View.VISIBLE);

                                    // Cities [A, B] become [Please Select(-1), A, B]. A later bind
                                    // sees "Please Select" first and adds nothing, and an empty
                                    // list gets no entry.
                                    if (cities.size() > 0 && !cities.get(0).name.equalsIgnoreCase("Please Select")) {
                                        cities.add(0, new Data("Please Select", "-1"));
                                    }

                                    ArrayAdapter<Data> ap = new ArrayAdapter<>(context,
                                            android.R.layout.simple_spinner_item, cities);
                                    ap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    citySpinner.setAdapter(ap);

                                    // cityIndex stays 0, the "Please Select" entry, when the
                                    // attribute has no values or no city name contains the key.
                                    int cityIndex = 0;
                                    if (requiredAttribute.values.size() > 0) {

                                        // A value picked earlier (f) wins over the server's first
                                        // value, so a rebind keeps the choice. The match is a
                                        // case-insensitive substring test, so key "pun" selects
                                        // the first city whose name contains it.
                                        String cityKey = requiredAttribute.f;
                                        if (cityKey == null) {
                                            cityKey = requiredAttribute.values.get(0).value.toLowerCase();
                                        }

                                        for (int j = 0; j < cities.size(); j++) {
                                            if (cities.get(j).name.toLowerCase().contains(cityKey.toLowerCase())) {
                                                cityIndex = j;
                                                break;
                                            }
                                        }
                                    }

                                    if (this.threads.get(position).requiredAttributes.size() > 0) {
                                        // Writes the matched city's name back into f, so the next
                                        // bind matches on it and answer sends it. With no match it
                                        // stores "Please Select".
                                        this.threads.get(position).requiredAttributes.get(i).f = cities.get(cityIndex).name + "";
                                    }

                                    citySpinner.setSelection(cityIndex);
                                    // loadLocalities reads this id, so a locality attribute sees
                                    // this city only if the city attribute comes before it in the
                                    // list.
                                    this.cityId = cities.get(cityIndex).id;

                                    // The listener is attached after setSelection. It gets the row
                                    // position, the attribute index i and the holder.
                                    citySpinner.setOnItemSelectedListener(new CardFormWatcher(this, position, i, senderHolder));
                                    citySpinner.setEnabled(!isMessagesDisabled);
                                    citySpinner.setClickable(!isMessagesDisabled);
                                } else if (requiredAttribute.key.equalsIgnoreCase("locality")) {

                                    // Only the first value is used. With no values, the locality
                                    // left by an earlier bind is passed on.
                                    if (requiredAttribute.values.size() > 0) {
                                        this.locality = requiredAttribute.values.get(0).value;
                                    }

                                    // No container is shown here. loadLocalities fetches for the
                                    // current cityId and gives its result to
                                    // IdentifierClickListener.
                                    loadLocalities(senderHolder, position, i, this.locality);
                                } else if (requiredAttribute.key.equalsIgnoreCase("category")) {

                                    senderHolder.categoryContainer.setVisibility(View.VISIBLE);
                                    this.categoryValues = requiredAttribute.values;

                                    ArrayAdapter<ChatGenieModal.Attributes.Value> adapter1 = new ArrayAdapter<>(context,
                                            android.R.layout.simple_spinner_item, categoryValues);
                                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    categorySpinner.setAdapter(adapter1);

                                    // Values [A, B(selected), C] start at index 1, and with none
                                    // selected the start is index 0. An empty list makes the get
                                    // below throw, and the outer catch handles it.
                                    int defaultCategoryPos = 0;
                                    if (requiredAttribute.values.size() > 0) {
                                        for (int k = 0; k < categoryValues.size(); k++) {
                                            if (categoryValues.get(k).selected == true) {
                                                defaultCategoryPos = k;
                                                break;
                                            }
                                        }
                                    }

                                    // The default category is stored in f before the user changes
                                    // anything, so answer always sends a category.
                                    this.threads.get(position).requiredAttributes.get(i).f = categoryValues.get(defaultCategoryPos).value;
                                    categorySpinner.setSelection(defaultCategoryPos);
                                    categorySpinner.setOnItemSelectedListener(new CategorySelectedListener(this, position, i));
                                    categorySpinner.setEnabled(!isMessagesDisabled);
                                    categorySpinner.setClickable(!isMessagesDisabled);
                                }

                            }
                        }

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }

            } else {
                if (this.threads.get(position).actions != null && !this.threads.get(position).actions.isEmpty()) {
                    // Only the first action is checked. A retry action appears as a text link in
                    // place of buttons.
                    if (!this.threads.get(position).actions.isEmpty() && this.threads.get(position).actions.get(0).type.equalsIgnoreCase("retry")) {
                        senderHolder.retryText.setVisibility(View.VISIBLE);
                        senderHolder.retryText.setText(this.threads.get(position).actions.get(0).label);
                        // An answered row shows the label in gray, without the underline, and sets
                        // no click listener.
                        if (isMessagesDisabled) {
                            senderHolder.retryText.setTextColor(ContextCompat.getColorStateList(context, R.color.text_gray));
                            senderHolder.retryText.setPaintFlags(0);
                        } else {
                            senderHolder.retryText.setTextColor(ContextCompat.getColorStateList(context, 2131099809));
                            senderHolder.retryText.setText(this.threads.get(position).actions.get(0).label);
                            // The underline and RetryClickListener, which gets the row position,
                            // make the label act as a link.
                            senderHolder.retryText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

                            senderHolder.retryText.setOnClickListener(new RetryClickListener(this, position));
                        }
                    }
                } else {
                    // A row with no template and no actions shows only its text; both containers
                    // were already hidden above.
                    senderHolder.templateOneContainer.setVisibility(View.GONE);
                    senderHolder.templateTwoContainer.setVisibility(View.GONE);
                }
            }
        } else {
            ReceiverMessageAdapterViewHolder receiverHolder = (ReceiverMessageAdapterViewHolder) holder;

            String message = this.threads.get(position).message;

            // Customer rows show the message as plain text, with no HTML or link handling.
            receiverHolder.messageText.setText(message);
        }
    }

    /***
     * method to fetch the localities of the selected city
     */
    public void loadLocalities(SenderMessageAdapterViewHolder senderHolder, int position, int i, String locality) {
        try {
            // The result goes to IdentifierClickListener, which gets the holder, the attribute
            // index i, the row position and the locality, in that order. If building or starting
            // the request throws, the error is only printed and no localities are loaded.
            RELocalitiesRequest localitiesRequest = new RELocalitiesRequest(new IdentifierClickListener(this, senderHolder, i, position, locality));
            localitiesRequest.fetchLocalities(this.cityId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
