/*
 * Provides the feedback form with three fields: category, issue and a free-text comment. Tapping
 * the category or issue field opens a SelectionDialogFragment with the matching rows, and the
 * chosen value returns through onActivityResult, keyed by selectionRequestCode. Submit checks that
 * all three fields are filled, then posts them as JSON together with the screens visited since
 * midnight. It then opens a mail composer with the same text and finishes the host activity. All
 * requests carry the shared requestTag, and onDestroyView cancels them by that tag.
 */
package com.lannovel.appsettings.feedback;

import com.lannovel.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.appsettings.feedback.models.SelectionModel;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Data;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;

import listeners.FeedbackResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Acts as the single click listener for both picker fields and the submit button, and onClick
 * tells them apart by view id.
 */
public class LannovelFeedbackFragment extends Fragment implements View.OnClickListener {
    /**
     * These view references are assigned in onCreateView and stay null until it runs.
     */
    public           TextInputLayout categoryLayout;
    public           TextInputLayout issueLayout;
    public           TextInputLayout commentLayout;
    public           TextView        submitButton;

    public TextInputEditText categoryInput;
    public TextInputEditText issueInput;
    public TextInputEditText commentInput;

    /**
     * Passed to the picker through setTargetFragment so that onActivityResult can recognise its
     * reply; results carrying any other code are ignored.
     */
    public final int selectionRequestCode = 712;

    /**
     * Static, so every instance of this fragment shares one tag, and the cancel in onDestroyView
     * applies to requests started by any of them.
     */
    public static final Object requestTag = new Object();

    public LannovelFeedbackFragment() {
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply must carry both this request code and RESULT_OK. Its "item_type" extra chooses
        // the field to fill, and "selection_value" holds the chosen title. Disabling the error on
        // that layout clears any "Please select …" message left by an earlier submit.
        if (requestCode == selectionRequestCode && resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra("item_type").equalsIgnoreCase("item_type_category")) {
                categoryLayout.setErrorEnabled(false);
                categoryInput.setText(data.getStringExtra("selection_value"));
            } else if (data.getStringExtra("item_type").equalsIgnoreCase("item_type_issue")) {
                issueLayout.setErrorEnabled(false);
                issueInput.setText(data.getStringExtra("selection_value"));
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied.
        View lannovelFeedbackView = inflater.inflate(R.layout.fragment_lannovel_feedback, null);

        // Init content views
        categoryLayout = lannovelFeedbackView.findViewById(R.id.feedback_category_layout);
        categoryInput = lannovelFeedbackView.findViewById(R.id.feedback_category_text);
        issueLayout = lannovelFeedbackView.findViewById(R.id.feedback_issue_layout);
        issueInput = lannovelFeedbackView.findViewById(R.id.feedback_issue_text);
        commentLayout = lannovelFeedbackView.findViewById(R.id.feedback_comment_layout);
        commentInput = lannovelFeedbackView.findViewById(R.id.feedback_comment_text);
        submitButton = lannovelFeedbackView.findViewById(R.id.feedback_submit);

        // Add onclick listeners
        categoryInput.setOnClickListener(this);
        issueInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        return lannovelFeedbackView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Asks the network singleton to cancel work tagged with requestTag once the form's views
        // are gone.
        LannovelNetwork.getInstance().cancelRequests(requestTag);
    }

    @Override
    public final void onClick(View v) {
        Bundle args;
        SelectionDialogFragment dialogFragment;
        switch (v.getId()) {
            case R.id.feedback_category_text:
                args = new Bundle();
                // Builds one picker row per category name. A row starts checked when it equals the
                // current field text after trimming, ignoring case; for example, " books " matches
                // a category titled "Books".
                ArrayList<Data> categories = Category.getPlainCategories(getActivity());
                ArrayList<SelectionModel> categoryList = new ArrayList<>();
                for (Data data : categories) {
                    SelectionModel model = new SelectionModel();
                    model.setTitle(data.name);
                    if (categoryInput.getText().toString().trim().equalsIgnoreCase(data.name)) {
                        model.setSelected(true);
                    }
                    categoryList.add(model);
                }

                args.putParcelableArrayList("selection_list", categoryList);
                args.putString("item_type", "item_type_category");

                dialogFragment = new SelectionDialogFragment();
                // Makes this fragment the dialog's target, so a result sent by the picker arrives
                // in onActivityResult with request code 712.
                dialogFragment.setTargetFragment(this, selectionRequestCode);
                dialogFragment.setArguments(args);
                // If the fragment is detached, the prepared dialog is dropped and nothing is
                // shown.
                if (getActivity() == null) {
                    return;
                }
                FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                // Any fragment already tagged "dialog" is removed first, so only one picker is on
                // screen. show() adds the dialog to this same transaction and commits it, so the
                // removal, back-stack entry and add all happen together.
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    mFragmentTransaction.remove(prev);
                }
                mFragmentTransaction.addToBackStack(null);
                dialogFragment.show(mFragmentTransaction, "dialog");
                break;

            case R.id.feedback_issue_text:
                args = new Bundle();
                // The issue choices are fixed here and appear in this order; the selected-row
                // matching works the same way as for categories.
                ArrayList<String> issues = new ArrayList<>();
                issues.add("Post Ad");
                issues.add("Filters");
                issues.add("Location");
                issues.add("Search");
                issues.add("Others");

                ArrayList<SelectionModel> itemList = new ArrayList<>();
                for (String str : issues) {
                    SelectionModel model = new SelectionModel();
                    model.setTitle(str);
                    if (issueInput.getText().toString().trim().equalsIgnoreCase(str)) {
                        model.setSelected(true);
                    }
                    itemList.add(model);
                }

                args.putParcelableArrayList("selection_list", itemList);
                args.putString("item_type", "item_type_issue");

                dialogFragment = new SelectionDialogFragment();
                dialogFragment.setTargetFragment(this, selectionRequestCode);
                dialogFragment.setArguments(args);
                if (getActivity() == null) {
                    return;
                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment previous = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (previous != null) {
                    fragmentTransaction.remove(previous);
                }
                fragmentTransaction.addToBackStack(null);
                dialogFragment.show(fragmentTransaction, "dialog");
                break;

            case R.id.feedback_submit:
                // All three checks run even after one fails, so every empty field shows its own
                // error at the same time.
                boolean isValid = true;

                if(TextUtils.isEmpty(categoryInput.getText().toString())){
                    isValid = false;
                    categoryLayout.setErrorEnabled(true);
                    categoryLayout.setError("Please select a category");
                }
                if(TextUtils.isEmpty(issueInput.getText().toString())){
                    isValid = false;
                    issueLayout.setErrorEnabled(true);
                    issueLayout.setError("Please select a issue");
                }
                // Only the comment is trimmed, so a comment of spaces alone fails this check. The
                // category and issue values come from the picker and are checked as stored.
                if(TextUtils.isEmpty(commentInput.getText().toString().trim())){
                    isValid = false;
                    commentLayout.setErrorEnabled(true);
                    commentLayout.setError("Please enter a comment");
                }


                // A valid form triggers two independent steps: the API post, then the mail
                // composer. The composer opens without waiting for the post's response.
                if(isValid) {
                    GATracker.trackEvent(
                            "lannovel",
                            "lannovel_appsettings",
                            "_feedback_submit");
                    //<editor-fold desc="API Call">
                    HashMap<String, String> params = new HashMap<>();
                    // Values are sent exactly as typed or picked, without trimming.
                    params.put("category", categoryInput.getText().toString());
                    params.put("issue", issueInput.getText().toString());
                    params.put("comments", commentInput.getText().toString());

                    StringBuilder pageTrail = new StringBuilder();
                    ArrayBlockingQueue<GATracker.ScreenData> item = GATracker.screenTrail;
                    // The calendar is reset to 00:00:00.000 today in the device's time zone,
                    // giving the millisecond cutoff for the trail.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 00);
                    calendar.set(Calendar.MINUTE, 00);
                    calendar.set(Calendar.SECOND, 00);
                    calendar.set(Calendar.MILLISECOND, 00);
                    long startTime = calendar.getTimeInMillis();

                    // The queue's iterator runs from oldest to newest. Every entry stamped at or
                    // after midnight is appended with a trailing comma; with screens A yesterday,
                    // then B and C today, the trail becomes "B,C,". If no screen is from today,
                    // the trail is an empty string.
                    for (GATracker.ScreenData data : item) {
                        if (data.timestamp >= startTime) {
                            pageTrail.append(data.screenName);
                            pageTrail.append(",");
                        }
                    }

                    String trail = pageTrail.toString();
                    params.put("userPageTrail", trail);

                    // The request is a POST with a JSON content type. It is tagged with requestTag
                    // so onDestroyView can cancel it, and it is marked essential, with defaults
                    // appended.
                    LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
                    Request.Builder baseBuilder = requestBuilder.baseBuilder;
                    baseBuilder.method = Method.POST;
                    baseBuilder.url = "https://api.shop.example/mqdp/v1/submitUserFeedback";
                    requestBuilder.essential = true;
                    requestBuilder.appendDefaults = true;
                    requestBuilder.tag = requestTag;
                    baseBuilder.contentType = "application/json";
                    // The params map is serialised to a JSON string, and the string converter
                    // writes that as the body.
                    requestBuilder.baseBuilder.body(Utils.toJson(params), new ToStringRequestBodyConverter<>());
                    // The response body is parsed as a plain Object and passed to
                    // FeedbackResponseListener.
                    new LannovelRequest(requestBuilder).execute(new FeedbackResponseListener(), new GsonResponseBodyConverter<>(Object.class));
                    //</editor-fold>


                    //<editor-fold desc="Redirect to Email to send feedback">
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped
                    // in a String[].
                    String[] to = {"support@example.com"};
                    try {
                        // The intent is pinned to one mail app's package. If that app is missing,
                        // startActivity throws ActivityNotFoundException, which the catch below
                        // swallows, leaving the form open.
                        intent.setType("message/rfc822");
                        intent.setPackage("com.google.android.gm");
                        intent.putExtra(Intent.EXTRA_EMAIL, to);

                        // The device info string goes on the last line of the body; no subject
                        // extra is set.
                        String subject = Utils.getDeviceInfo(getActivity());

                        String category = "Category: " + categoryInput.getText().toString();
                        String issue = "Issue with: " + issueInput.getText().toString();
                        String comment = "Comment: " + commentInput.getText().toString();

                        String escapeNewLine = "\n";
                        // The body reads: a blank line, then "Category: …", "Issue with: …",
                        // "Comment: …" and the device info, each followed by a newline.
                        String Body = escapeNewLine +
                                category + escapeNewLine +
                                issue +
                                escapeNewLine +
                                comment +
                                escapeNewLine
                                +
                                subject +
                                escapeNewLine
                                ;

                        intent.putExtra(Intent.EXTRA_TEXT, Body);
                        startActivity(intent);

                        // The host activity finishes only after startActivity returns without
                        // throwing.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        // App not available
                        e.printStackTrace();
                    }
                    //</editor-fold>
                }

                break;
        }
    }
}
