/*
 * Lists a course's expenses and scholarships as rows under a fixed heading. The facts come from
 * the course-page response. Each fact whose alignment is "right" becomes a single-line row, and
 * every other fact becomes a titled read-more block. Each added row is followed by a thin
 * separator, and the last one is removed at the end. The Context saved in onAttach builds these
 * views, so binding must happen after attach and after onCreateView.
 */
package com.lannovel.education.studyAbroad.CoursePage.sections;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse;
import com.lannovel.education.studyAbroad.models.GetInstituteById.QUICKFACT;
import com.lannovel.education.util.ReadMoreWithTitle;
import com.lannovel.education.util.SingleRowQuickFact;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.vapv2.VapSection;

import java.util.List;

public class ExpenseScholarships extends VapSection {
    public View rootView;
    public List<QUICKFACT> expenses;
    public LinearLayout container;
    public Context context;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Used to build the row and separator views in bindSection.
        this.context = context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.course_expense_scholarships,container,false);
        TextViewRobotoMedium textViewRobotoMedium = rootView.findViewById(R.id.heading);
        textViewRobotoMedium.setText("Expenses & Scholarships");
        this.container = rootView.findViewById(R.id.llt_container);
        // Dividers shown only after the last child, in addition to the hand-made separators
        // between rows.
        this.container.setShowDividers(LinearLayout.SHOW_DIVIDER_END);
        return rootView;
    }

    @Override
    public final void bindSection() {
        CoursePageResponse coursePageResponse = (CoursePageResponse) adModel.getResponse().GetAd;
        // With no response the method returns before clearing, so rows from an earlier bind stay
        // on screen.
        if(coursePageResponse == null)return;
        expenses = coursePageResponse.getExpensesScholarships();
        // Clearing first keeps repeated binds from stacking duplicate rows.
        container.removeAllViews();
        for(QUICKFACT expense : expenses) {
            View separator = new View(context);
            // Separator is 1dp high, full width, inset 14dp on the left and right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UserUtils.dpToPx(1));
            params.setMargins(UserUtils.dpToPx(14), 0, UserUtils.dpToPx(14), 0);
            separator.setLayoutParams(params);
            separator.setBackgroundColor(getResources().getColor(R.color.light_grey));
            // Only the exact lowercase "right" picks the single-row layout; any other alignment
            // gets the read-more block.
            if (expense.alignment.equals("right")) {
                SingleRowQuickFact singleRowQuickFact = new SingleRowQuickFact(context);
                singleRowQuickFact.setTitleText(expense.title);
                StringBuilder stringBuilder = new StringBuilder();
                // Text is the value followed by each list item plus ", ". For example, a null
                // value with list ["A","B"] gives "A, B, ", trailing separator included.
                stringBuilder.append(expense.value != null ?expense.value : "");
                if (expense.listValue != null){
                    for (String item : expense.listValue){
                        stringBuilder.append(item);
                        stringBuilder.append(", ");
                    }
                }
                // A row is added only when the text is non-empty and its trimmed form is not the
                // word "null" in any case. A fact with neither value nor list items is dropped
                // together with its separator.
                if(!stringBuilder.toString().trim().equals(null) && !TextUtils.isEmpty(stringBuilder.toString()) && !stringBuilder.toString().trim().equalsIgnoreCase("null")) {
                    singleRowQuickFact.setContentText(stringBuilder.toString());
                    container.addView(singleRowQuickFact);
                    // Every added row brings one separator, so children alternate row, separator,
                    // row, separator.
                    container.addView(separator);
                }
            } else {
                ReadMoreWithTitle readMoreWithTitle = new ReadMoreWithTitle(context);
                readMoreWithTitle.setTitleText(expense.title);
                readMoreWithTitle.setBackgroundColor(getResources().getColor(R.color.light_white));
                // Read-more blocks get a light background and 14dp padding on every side, unlike
                // the single rows.
                readMoreWithTitle.setPadding(UserUtils.dpToPx(14),UserUtils.dpToPx(14),UserUtils.dpToPx(14),UserUtils.dpToPx(14));
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(expense.value != null ?expense.value : "");
                if (expense.listValue != null){
                    for (String item : expense.listValue){
                        stringBuilder.append(item);
                        stringBuilder.append(", ");
                    }
                }
                if(!stringBuilder.toString().trim().equals(null) && !TextUtils.isEmpty(stringBuilder.toString()) && !stringBuilder.toString().trim().equalsIgnoreCase("null")) {
                    readMoreWithTitle.setContentText(stringBuilder.toString());
                    container.addView(readMoreWithTitle);
                    container.addView(separator);
                }
            }
        }
        // drop the trailing separator
        if (container.getChildCount() > 0) {
            // Given the alternation, the last child is always a separator whenever any row was
            // added.
            container.removeViewAt(container.getChildCount()-1);
        }
    }
}
