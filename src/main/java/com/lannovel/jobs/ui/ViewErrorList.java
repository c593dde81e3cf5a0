/*
 * Keeps at most one error TextView per field, inserted directly after the field in the field's
 * parent and tracked in errorViews under the field view. validate takes field views and question
 * maps that match by position and dispatches on "answerType". For each field it shows or clears an
 * error through showError and clearError, and it returns whether any error was shown. Every call
 * assumes the field view is attached to a ViewGroup parent.
 */
package com.lannovel.jobs.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.R;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.ui.GenericErrorList;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.jivesoftware.smack.util.StringUtils;

/**
 * Deals with adding and removing error view for a particular view. Error view is a textview
 *
 */

public class ViewErrorList {
  //the map to store views and errors
  public final HashMap errorViews;
  /**
   * Supplies the error strings and the context for the error views it creates.
   */
  public final FragmentActivity activity;

  public ViewErrorList(FragmentActivity activity) {
    super();
    this.activity = activity;
    this.errorViews = new HashMap();
  }

  /**
   * Creates error view and adds it to ui
   */
  public final void showError(View view, String message) {
    ViewGroup parent = (ViewGroup) view.getParent();

    // Removing the earlier error first keeps repeated validation from stacking error views under
    // one field.
    if (errorViews.get(view) != null) {
      parent.removeView((View) errorViews.get(view));
      errorViews.remove(view);
    }
    TextViewCustom errorView = GenericErrorList.createErrorView(activity, message);
    // Index plus one places the error immediately below its field.
    parent.addView(errorView, parent.indexOfChild(view) + 1);
    errorViews.put(view, errorView);
  }

  /**
   * removes error view from the map and ui
   */
  public final void clearError(View view) {
    ViewGroup parent = (ViewGroup) view.getParent();
    int indexOfChild = parent.indexOfChild(view);
    // The error view is removed only while the field is still a child of that parent. The map
    // entry is dropped either way.
    if (indexOfChild != -1) {
      parent.removeView((View) errorViews.get(view));
    }
    errorViews.remove(view);

  }

  /**
   * Validates the additional fields views based on its data Valid - clear error Invalid - add error
   * view and the error message
   *
   * @return true if at least one field got an error
   */

  public final boolean validate(ArrayList views, ArrayList fields) {
    // True means at least one field failed. The loop does not stop at the first failure, so every
    // field gets its error shown or cleared.
    boolean success = false;

    if (views != null) {
      // views and fields are parallel lists: fields.get(i) describes views.get(i), so fields must
      // be at least as long as views.
      for (int position = 0; position < views.size(); ++position) {

        View view = (View) views.get(position);
        HashMap questionDetail = (HashMap) fields.get(position);
        String answerType = (String) questionDetail.get("answerType");

        switch (answerType) {
          case "TEXT":
            // "required" must be present as a Boolean, because unboxing a missing value throws.
            if (((Boolean) questionDetail.get("required"))) {
              if (view.findViewById(R.id.val_job_custom_field) instanceof EditText) {
                if (TextUtils.isEmpty(
                    ((EditText) view.findViewById(R.id.val_job_custom_field)).getText()
                        .toString()
                        .trim())) {
                  // With a hint, the message is the please_enter string, a space and the hint
                  // text. Without one, it falls back to the generic please_type_text message.
                  if (((EditText) view.findViewById(R.id.val_job_custom_field)).getHint() != null
                      && ((EditText) view.findViewById(R.id.val_job_custom_field)).getHint()
                      .length() > 0) {

                    showError(view, activity.getString(R.string.please_enter) + " " + ((EditText) view.findViewById(
                        R.id.val_job_custom_field)).getHint().toString());
                  } else {
                    showError(view, activity.getString(R.string.please_type_text));
                  }

                  success = true;
                } else {
                  clearError(view);
                }
              } else if (view.findViewById(R.id.val_job_custom_field) instanceof SpinnerCustom) {
                // A spinner field counts as unanswered while its title TextView still shows the
                // same text as the "question" value.
                String data = ((TextView) view.findViewById(R.id.additional_field_title)).getText()
                    .toString();

                if (!data.equals(questionDetail.get("question").toString())) {
                  clearError(view);
                } else {
                  success = true;
                  showError(view, activity.getString(R.string.select_option));
                }
              } else if (view.findViewById(R.id.val_job_custom_field) instanceof RadioGroup) {
                // RadioGroup reports -1 when no button is checked.
                if (((RadioGroup) view.findViewById(R.id.val_job_custom_field)).getCheckedRadioButtonId()
                    == -1) {
                  success = true;

                  showError(view, activity.getString(R.string.select_option));

                } else {
                  clearError(view);
                }
              }
            }

            break;

          case "EMAIL":

            if (view.findViewById(R.id.val_job_custom_field) instanceof EditText) {
              String text = ((EditText) view.findViewById(R.id.val_job_custom_field)).getText()
                  .toString();
              // Checked when the field is required or has text. An optional empty email is left as
              // it is, including any error already shown.
              if (((Boolean) questionDetail.get("required")) || StringUtils.isNotEmpty(text)) {
                if (!FieldManager.isValidEmail(text)) {
                  //Setting field as invalid
                  showError(view, activity.getString(R.string.enter_valid_mail_id));
                  success = true;
                } else {
                  clearError(view);
                }
              }
            } else {
              new Exception("View not matching the expected type for validation");
            }
            break;

          case "MOBILE":

            if (view.findViewById(R.id.val_job_custom_field) instanceof EditText) {
              String text = CommonHelpers.trimmedText(
                  (EditText) view.findViewById(R.id.val_job_custom_field));
              // Same rule as EMAIL, applied to the text from CommonHelpers.trimmedText.
              if (((Boolean) questionDetail.get("required")) || StringUtils.isNotEmpty(text)) {
                // A failed FieldManager.isValidMobile check shows the valid_phone message.
                if (!FieldManager.isValidMobile(text)) {
                  //Setting field as invalid
                  showError(view, activity.getString(R.string.valid_phone));
                  success = true;
                } else {
                  clearError(view);
                }
              }
            } else {
              new Exception("View not matching the expected type for validation");
            }
            break;

          case "NUMBER":
            // Optional NUMBER fields are never checked here.
            if (!((Boolean) questionDetail.get("required"))) {
              break;
            }

            if (view.findViewById(R.id.val_job_custom_field) instanceof EditText) {
              String text = ((EditText) view.findViewById(R.id.val_job_custom_field)).getText()
                  .toString();
              // Accepts 1 to 6 ASCII digits. "123456" passes, while "", "1234567" and "12.5" fail.
              String patternStr = "^[0-9]{1,6}$";
              if ((Boolean) questionDetail.get("required")) {
                if (!Pattern.compile(patternStr).matcher(text).matches()) {
                  //Setting field as invalid
                  showError(view, activity.getString(R.string.please_enter_valid_number));
                  success = true;
                } else {
                  clearError(view);
                }
              } else if (!StringUtils.isNotEmpty(text)) {
                if (!Pattern.compile(patternStr).matcher(text).matches()) {
                  //Setting field as invalid
                  showError(view, activity.getString(R.string.please_enter_valid_number));
                  success = true;
                } else {
                  clearError(view);
                }
              }

            } else {
              new Exception("View not matching the expected type for validation");
            }
            break;

          default:
            break;
        }

      }
    }

    return success;
  }


}
