/*
 * Listener for a form field that acts as both focus listener and text watcher. It records in
 * textChanged that the text was edited, and can send one analytics event with the category and
 * action given at construction. The focus and other text callbacks are empty, so the event is sent
 * only when a caller invokes trackEvent.
 */
package com.lannovel.jobs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lannovel.old.utils.GATracker;

/**
 * Event for tracking the generic actions performed on the UI
 * for use in form fields as both a FocusChangeListener and TextWatcher
 */

public class FieldsEditorFocusChangeListenerGA implements View.OnFocusChangeListener, TextWatcher {
    public final String category;
    public final String action;

    /**
     * Set to true on any text edit and never reset by this class.
     */
    public boolean textChanged;

    public FieldsEditorFocusChangeListenerGA(String category, String action) {
        this.category = category;
        this.action = action;
    }


    public final void trackEvent() {
        // Custom dimension 2 is set to "jobs" immediately before each event is sent.
        GATracker.setCustomDimension(2, "jobs");
        GATracker.sendEvent("lannovelJobs",category, action);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        textChanged = true;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
