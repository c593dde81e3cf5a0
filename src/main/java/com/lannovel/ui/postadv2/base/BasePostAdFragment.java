/*
 * Base fragment for one form step, bound to the attribute JSON whose key arrives as the
 * "identifier" argument. onActivityCreated takes the view factory and session from the hosting
 * GenericFormActivity, so any other host fails the cast, then looks up the step's JSON. When both
 * the JSON and the view exist it binds at once. Otherwise it registers a property-change listener
 * on the session, which onDestroyView removes.
 */
package com.lannovel.ui.postadv2.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.ViewFactory;

import java.util.Map;

import sessioncallbacks.AnalyticsRefreshListener;

public abstract class BasePostAdFragment extends Fragment {

    public ViewFactory viewFactory;
    public BaseFormSession formSession;
    public JsonObject attributeJson;
    public AnalyticsRefreshListener sessionListener;


    public BasePostAdFragment() {
    }

    public void readAttributes() {
        // Assumes arguments are set; unlike onActivityCreated, this does not check for a null
        // bundle.
        final String identifier = getArguments().getString("identifier");

        Map<String, ?> attributesMap = formSession.formAttributes.toMapOfAttributes();
        attributeJson = (JsonObject) attributesMap.get(identifier);
    }

    /**
     * Checked before the form is submitted; true when the step stopped the submit (it then shows
     * its own dialog and the progress dialog is dismissed).
     */
    public boolean validateBeforeSubmit(androidx.appcompat.app.AlertDialog progressDialog) {
        // The default never blocks submission; steps that must check before submit override this.
        return false;
    }

    public void bindView() {
        // Needs both getView() and attributeJson to be non-null.
        viewFactory.bindWidget(getView(), attributeJson);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewFactory = ((GenericFormActivity) getActivity()).createFormFactory().getViewFactory();
        formSession = ((GenericFormActivity) getActivity()).formSession;

        Bundle bundle = getArguments();
        if (bundle != null) {

            String identifier = bundle.getString("identifier");
            if (!TextUtils.isEmpty(identifier)) {
                if (formSession != null) {
                    if (formSession.formAttributes != null && formSession.formAttributes.toMapOfAttributes() != null)
                        attributeJson = formSession.formAttributes.toMapOfAttributes().get(identifier);
                }
            }

        }

        // Binding waits for both the view and the JSON; a missing JSON makes the session listener
        // below handle later changes.
        if (attributeJson != null && getView() != null) {
            // View and json are both available, so bind.
            readAttributes();
            bindView();
        } else {
            this.sessionListener = new AnalyticsRefreshListener(this, 4);
            formSession.addPropertyChangeListener(this.sessionListener);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a listener registered in onActivityCreated is removed, so a bound fragment skips
        // this.
        if (sessionListener != null) {
            formSession.removePropertyChangeListener(this.sessionListener);
        }
    }


}
