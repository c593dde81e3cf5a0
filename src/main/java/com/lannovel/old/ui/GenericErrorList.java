/*
 * Validates form fields and shows their errors, keeping in a shared weak map, keyed by field, a
 * reference to the latest error text view built for each field. The validators choose a rule by
 * field id, build a text view holding the message, store it in the map and call showError, which
 * reads the message back and passes it to displayError. A field that passes is cleared and its map
 * value is set to null. displayError puts the message on the field's TextInputLayout when the
 * field sits two levels below one, and shows a toast otherwise.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.old.utils.FieldManager;
import helpers.AddressTextSetter;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

public class GenericErrorList {

    /**
     * Keys are held weakly, so an entry disappears once its field is collected; values are
     * WeakReferences to error views, or null for a registered field with no current error. The map
     * is shared by all screens, and only clearError is synchronized.
     */
    public static final WeakHashMap errorViews = new WeakHashMap();

    /**
     * Its activity and field are filled in by attachErrorWatcher right after construction.
     */
    public static class EditTextErrorWatcher implements TextWatcher {

        public FragmentActivity activity;
        public EditText editText;
        /**
         * The latest pending timer; each edit replaces it, so only the last edit within one second
         * leads to a check.
         */
        public Timer timer;

        @Override
        public final void afterTextChanged(Editable s) {
            // Cancelling the previous timer drops the check that the previous keystroke queued.
            if (this.timer != null) {
                this.timer.cancel();
            }
            final Timer current = this.timer = new Timer();
            final ErrorCheckTask task = new ErrorCheckTask(this);
            // Runs on the Timer's own background thread, not the UI thread; cancelling in finally
            // ends that thread after the single run, even if the task throws.
            current.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        current.cancel();
                    }
                }
            }, 1000L);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Both the before-change and on-change callbacks clear a shown error, so the message
            // goes away as soon as the user edits.
            GenericErrorList.clearError(this.activity, this.editText);
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            GenericErrorList.clearError(this.activity, this.editText);
        }
    }

    /**
     * Acts only on a field that has a live recorded error view and a TextInputLayout as
     * grandparent; the map entry is left as it is, so callers that want it gone set it to null
     * afterwards.
     */
    public static synchronized void clearError(Context activity, View view) {
        View errorView;
        WeakReference<View> errorViewRef = (WeakReference<View>) errorViews.get(view);
        if (errorViewRef != null) {
            errorView = errorViewRef.get();
        } else {
            errorView = null;
        }
        if (errorView != null && view.getParent() != null && view.getParent().getParent() instanceof TextInputLayout) {
            displayError(activity, null, view);
        }
    }

    /**
     * Builds the view that carries the message; validators store it in the map, and showError
     * later reads its text.
     */
    public static TextViewCustom createErrorView(Context activity, String message) {
        TextViewCustom errorView = new TextViewCustom(activity, null, 0);
        errorView.setTextColor(-65536);
        errorView.setText(message);
        errorView.setPadding(0, 5, 0, 5);
        return errorView;
    }

    public static View getErrorView(View view) {
        WeakReference<View> errorViewRef = (WeakReference<View>) errorViews.get(view);
        if (errorViewRef == null) {
            return null;
        }
        return errorViewRef.get();
    }

    /** Shows message as the field's error (replacing an earlier one). */
    public static void showError(Context activity, String message, EditText editText) {
        // The old view is detached from its parent before the new one replaces it in the map.
        TextViewCustom errorView = createErrorView(activity, message);
        WeakReference<View> previousRef = (WeakReference<View>) errorViews.get(editText);
        View previous = previousRef != null ? previousRef.get() : null;
        if (previous != null && previous.getParent() != null) {
            ((ViewGroup) previous.getParent()).removeView(previous);
        }
        errorViews.put(editText, new WeakReference<View>(errorView));
        displayError(activity, message, editText);
    }

    /**
     * Shows the recorded error again: the message comes from the stored view's text, so a field
     * with no live recorded view or no parent shows nothing.
     */
    public static void showError(Context activity, EditText editText) {
        View errorView;
        WeakReference<View> errorViewRef = (WeakReference<View>) errorViews.get(editText);
        if (errorViewRef != null) {
            errorView = errorViewRef.get();
        } else {
            errorView = null;
        }
        if (errorView != null && editText.getParent() != null) {
            ViewGroup parent = (ViewGroup) editText.getParent();
            parent.indexOfChild(editText);
            // The padding applies only to the field with one specific id; the error view is not
            // added to any layout here.
            int padding = (int) activity.getResources().getDimension(2131165824);
            if (editText.getId() == 2131297789) {
                errorView.setPadding(padding, 0, 0, 0);
            }
            displayError(activity, ((TextView) errorView).getText().toString(), editText);
        }
    }

    /**
     * Chooses the rule by field id: one id goes to validatePhone, one to a minimum of 30 trimmed
     * characters, one to validatePincode, and every other field to a non-empty check that some ids
     * extend with an email or mobile format check.
     */
    public static void validateField(Context activity, EditText editText) {
        View errorView;
        if (editText.getId() == 2131296474) {
            validatePhone(activity, editText);
        } else if (editText.getId() == 2131296451) {
            TextViewCustom errorView2 = null;
            boolean isInvalid = false;
            if (editText.getText().toString() == null || AddressTextSetter.trimmedLength(editText) == 0) {
                errorView2 = createErrorView(activity, "" + activity.getResources().getString(2131756211));
                errorView2.setId(10002);
                isInvalid = true;
            } else {
                String msg = CommonHelpers.trimmedText(editText);
                // Example: 24 trimmed characters give diffChars 6 and the plural message; 29 give
                // 1 and the singular one.
                if (msg.length() < 30) {
                    int diffChars = 30 - msg.length();
                    if (diffChars == 1) {
                        errorView2 = createErrorView(activity, AddressTextSetter.countBuilder(diffChars, "", " ").append(activity.getResources().getString(2131756219)).toString());
                    } else {
                        errorView2 = createErrorView(activity, AddressTextSetter.countBuilder(diffChars, "", " ").append(activity.getResources().getString(2131756220)).toString());
                    }
                    errorView2.setId(10002);
                    isInvalid = true;
                }
            }
            if (isInvalid) {
                WeakReference<View> errorViewRef = (WeakReference<View>) errorViews.get(editText);
                if (errorViewRef != null) {
                    errorView = errorViewRef.get();
                } else {
                    errorView = null;
                }
                if (errorView != null && errorView.getParent() != null) {
                    ((ViewGroup) errorView.getParent()).removeView(errorView);
                }
                // The new view replaces the old entry before showError, which reads it back from
                // the map.
                errorViews.put(editText, new WeakReference(errorView2));
                showError(activity, editText);
                return;
            }
            // clearError runs before the entry is set to null, because it needs the recorded view
            // to decide whether to clear.
            clearError(activity, editText);
            errorViews.put(editText, null);
        } else if (editText.getId() == 2131298561) {
            validatePincode(activity, editText);
        } else {
            TextViewCustom errorView4 = null;
            boolean isInvalid2 = false;
            // Emptiness is checked first; the id-specific checks below can overwrite the message,
            // so an empty field with one of those ids shows that field's own message.
            if (editText.getText().toString() == null || editText.getText().toString().trim().length() == 0) {
                isInvalid2 = true;
                // A field tagged "price" gets its own empty-field message.
                if ("price".equals(editText.getTag())) {
                    errorView4 = createErrorView(activity, activity.getResources().getString(2131757453));
                } else {
                    errorView4 = createErrorView(activity, activity.getResources().getString(2131757386));
                }
            }
            if (editText.getId() == 2131298546) {
                if (AddressTextSetter.trimmedLength(editText) == 0) {
                    errorView4 = createErrorView(activity, activity.getResources().getString(2131757796));
                    isInvalid2 = true;
                } else if (!FieldManager.isValidEmail(editText.getText().toString().trim())) {
                    errorView4 = createErrorView(activity, activity.getResources().getString(2131755037));
                    isInvalid2 = true;
                }
            }
            if (editText.getId() == 2131297950) {
                if (AddressTextSetter.trimmedLength(editText) == 0) {
                    errorView4 = createErrorView(activity, activity.getResources().getString(2131757386));
                    isInvalid2 = true;
                } else if (!FieldManager.isValidEmail(editText.getText().toString().trim())) {
                    errorView4 = createErrorView(activity, activity.getResources().getString(2131755037));
                    isInvalid2 = true;
                }
            }
            if (editText.getId() == 2131298560) {
                if (AddressTextSetter.trimmedLength(editText) == 0) {
                    errorView4 = createErrorView(activity, activity.getResources().getString(2131757386));
                    isInvalid2 = true;
                } else if (!FieldManager.isValidMobile(editText.getText().toString().trim())) {
                    errorView4 = createErrorView(activity, "Please enter valid number");
                    isInvalid2 = true;
                }
            }
            if (editText.getId() == 2131299453) {
                if (AddressTextSetter.trimmedLength(editText) == 0) {
                    errorView4 = createErrorView(activity, activity.getResources().getString(2131757386));
                    isInvalid2 = true;
                } else if (!FieldManager.isValidMobile(editText.getText().toString().trim())) {
                    errorView4 = createErrorView(activity, activity.getResources().getString(2131756191));
                    isInvalid2 = true;
                }
            }
            if (isInvalid2) {
                WeakReference<View> errorViewRef2 = (WeakReference<View>) errorViews.get(editText);
                if (errorViewRef2 != null) {
                    errorView = errorViewRef2.get();
                } else {
                    errorView = null;
                }
                // An earlier error that is still attached is first cleared on the layout and then
                // replaced by the new view.
                if (!(errorView == null || errorView.getParent() == null)) {
                    displayError(activity, null, editText);
                }
                errorViews.put(editText, new WeakReference(errorView4));
                showError(activity, editText);
                return;
            }
            clearError(activity, editText);
            errorViews.put(editText, null);
        }
    }

    /**
     * Same flow as validatePhone, with a 6-character minimum and literal messages. Example: "1234"
     * gives diffChars 2 and the plural suffix. A null field skips both checks and takes the
     * passing branch.
     */
    public static void validatePincode(Context activity, EditText editText) {
        TextViewCustom errorView = null;
        boolean isInvalid = false;
        if (editText != null && (editText.getText().toString() == null || AddressTextSetter.trimmedLength(editText) == 0)) {
            errorView = createErrorView(activity, "Please enter Valid Pincode");
            errorView.setId(10001);
            isInvalid = true;
        } else if (editText != null) {
            String msg = CommonHelpers.trimmedText(editText);
            if (msg.length() < 6) {
                int diffChars = 6 - msg.length();
                if (diffChars == 1) {
                    errorView = createErrorView(activity, AddressTextSetter.countMessage(diffChars, "", " more character is required "));
                } else {
                    errorView = createErrorView(activity, AddressTextSetter.countMessage(diffChars, "", " more characters are required "));
                }
                errorView.setId(10001);
                isInvalid = true;
            }
        }
        View errorView2 = null;
        if (isInvalid) {
            WeakReference<View> errorViewRef = (WeakReference<View>) errorViews.get(editText);
            if (errorViewRef != null) {
                errorView2 = errorViewRef.get();
            }
            if (errorView2 != null && errorView2.getParent() != null) {
                ((ViewGroup) errorView2.getParent()).removeView(errorView2);
            }
            errorViews.put(editText, new WeakReference(errorView));
            showError(activity, editText);
            return;
        }
        clearError(activity, editText);
        errorViews.put(editText, null);
    }

    /**
     * Needs at least 10 trimmed characters: an empty field gets the resource message, and a short
     * one gets a count of missing characters.
     */
    public static void validatePhone(Context activity, EditText editText) {
        TextViewCustom errorView = null;
        boolean isInvalid = false;
        if (editText != null && (editText.getText().toString() == null || AddressTextSetter.trimmedLength(editText) == 0)) {
            errorView = createErrorView(activity, activity.getResources().getString(2131756210));
            errorView.setId(10001);
            isInvalid = true;
        } else if (editText != null) {
            String msg = CommonHelpers.trimmedText(editText);
            if (msg.length() < 10) {
                int diffChars = 10 - msg.length();
                if (diffChars == 1) {
                    errorView = createErrorView(activity, AddressTextSetter.countBuilder(diffChars, "", " ").append(activity.getResources().getString(2131756219)).toString());
                } else {
                    errorView = createErrorView(activity, AddressTextSetter.countBuilder(diffChars, "", " ").append(activity.getResources().getString(2131756220)).toString());
                }
                errorView.setId(10001);
                isInvalid = true;
            }
        }
        View errorView2 = null;
        if (isInvalid) {
            WeakReference<View> errorViewRef = (WeakReference<View>) errorViews.get(editText);
            if (errorViewRef != null) {
                errorView2 = errorViewRef.get();
            }
            if (errorView2 != null && errorView2.getParent() != null) {
                ((ViewGroup) errorView2.getParent()).removeView(errorView2);
            }
            errorViews.put(editText, new WeakReference(errorView));
            showError(activity, editText);
            return;
        }
        clearError(activity, editText);
        errorViews.put(editText, null);
    }

    /**
     * Registering with null marks the field as known with no error. Only an EditText gets a
     * watcher attached, and its fields are set after construction because the watcher takes no
     * constructor arguments.
     */
    public static void attachErrorWatcher(View view, FragmentActivity activity) {
        errorViews.put(view, null);
        if (view instanceof EditText) {
            EditTextErrorWatcher watcher = new EditTextErrorWatcher();
            EditText editText = watcher.editText = (EditText) view;
            watcher.activity = activity;
            editText.addTextChangedListener(watcher);
        } else if (view.equals(view.findViewById(2131297789))) {
            new EditTextErrorWatcher();
        }
    }

    /**
     * Without a TextInputLayout two levels up, or with a null view, the message goes to a short
     * toast, with a string resource as fallback when it is empty. With one, a non-empty message
     * enables and sets the layout's error, and an empty or null one removes it.
     */
    public static void displayError(Context activity, String msg, View view) {
        if (view == null || !(view.getParent().getParent() instanceof TextInputLayout)) {
            Context context = activity;
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, activity.getString(2131757389), Toast.LENGTH_SHORT).show();
            }
        } else {
            TextInputLayout textInputLayout = (TextInputLayout) view.getParent().getParent();
            if (!TextUtils.isEmpty(msg)) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(msg);
                return;
            }
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }
}
