/*
 * Child fragment that builds the education form inside a parent dialog and styles that dialog's
 * window. When the activity is created, it reads a JSON string from its arguments and parses it
 * into an AttribResponse. It then inflates the form layout into the parent fragment's ViewStub and
 * shows a clickable title only when the response has one. On start, it turns the parent
 * DialogFragment's window into a full-width sheet docked at the bottom. It needs a parent
 * DialogFragment whose view holds the stub, and the arguments must be set before the fragment is
 * created.
 */
package com.lannovel.education.horizontalSNB;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.education.adapters.EducationCategoriesAdapter;
import com.lannovel.education.models.DialogueAttribute.AttribResponse;

import java.util.HashMap;

import dialogactions.CardFormWatcher;

public class DialogUseCaseHelper extends Fragment implements UseCaseHelper {

    /**
     * Set only in onAttach, so it is null until the fragment attaches.
     */
    public Context context;
    public String responseString;
    public AttribResponse attribResponse;

    public DialogUseCaseHelper() {
        new HashMap<>();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bundle is dereferenced directly, so arguments carrying "responseString" are required
        // before this runs.
        Bundle bundle = getArguments();
        bundle.getInt("subCategory", EducationCategoriesAdapter.Category.COLLEGES.getId());
        responseString = bundle.getString("responseString");
        // The title check below dereferences the parsed object, so responseString must hold a JSON
        // object for the lookup to work.
        attribResponse = new Gson().fromJson(responseString, AttribResponse.class);

        // The stub lives in the parent's view, so that view must already exist; a ViewStub is
        // replaced when inflated, so a second run against the same parent view would not find it.
        ViewStub stub = getParentFragment().getView().findViewById(R.id.detailsStub);
        stub.setLayoutResource(R.layout.lannovel_horizontal_education_form);
        LinearLayout formHeader = (LinearLayout) stub.inflate();

        // A blank title such as "  " fails the trimmed-length test, so the header text view keeps
        // its layout default and gets no click listener.
        if (attribResponse.getTitle() != null && attribResponse.getTitle().trim().length() > 0) {
            TextView textView = (TextView) formHeader.findViewById(R.id.horizontal_bottom_edu_header_dialouge_title);
            textView.setText(attribResponse.getTitle());
            textView.setOnClickListener(new CardFormWatcher(this));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The cast requires the parent to be a DialogFragment whose dialog has already been
        // created.
        Window dialogWindow = ((DialogFragment) getParentFragment()).getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (dialogWindow != null) {
            layoutParams = dialogWindow.getAttributes();
        }
        if (dialogWindow != null) {
            // Full width with wrapped height, combined with BOTTOM gravity below, docks the dialog
            // at the bottom edge of the screen.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            layoutParams.windowAnimations = R.style.DialogUseCaseAnimation;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawableResource(android.R.color.white);
            // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the form fields
            // stay visible above it.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
