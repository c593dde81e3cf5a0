/*
 * Fills a company profile card from a listing Data object: the name, locality, working hours,
 * employee count, establishment year, and either a logo or a lettered avatar. setData drives all
 * of this once onFinishInflate has bound the child views. It derives each text from Data and then
 * scans the content details for a company logo. When no logo is found, it falls back to
 * setProfileFirstLetter, which the static refreshProfileLetter also exposes to code outside the
 * instance.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import callbacks.LogoLoadCallback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.android.selravo.base.widgets.LannovelImageView;
import com.lannovel.android.selravo.ul.models.remote.smelisting.ContentDetail;
import com.lannovel.android.selravo.ul.models.remote.smelisting.Data;
import com.lannovel.android.selravo.ul.models.remote.smelisting.Service;
import com.lannovel.android.selravo.ul.ui.utils.UiUtils;
import com.lannovel.android.selravo.ul.utils.DataUtils;
import com.lannovel.selravo.di.AppContextImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CompanyDetailsWidget extends LinearLayout {

    public TextView profileLetterView;

    public TextView companyNameView;

    public TextView localityView;

    public TextView workingHoursView;

    public TextView employeeCountView;

    public TextView establishYearView;

    public LannovelImageView logoImage;

    public RelativeLayout profileLayout;

    public CompanyDetailsWidget(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.companyNameView = findViewById(R.id.company_name);
        this.localityView = findViewById(R.id.locality);
        this.workingHoursView = findViewById(R.id.working_hours);
        this.employeeCountView = findViewById(R.id.employee_count);
        this.establishYearView = findViewById(R.id.establish_year);
        this.profileLetterView = findViewById(R.id.profile_letter);
        this.logoImage = findViewById(R.id.logo_image);
        this.profileLayout = findViewById(R.id.profile_layout);
    }

    public void setData(final Data data) {

        String companyName = getCompanyDisplayName(data);
        this.companyNameView.setText(companyName);

        // Locality is shown only when both locality and city are non-empty, as "Locality, City".
        // Otherwise the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(data.getLocality()) && (!TextUtils.isEmpty(data.getCity()))) {
            this.localityView.setText(data.getLocality() + ", " + data.getCity());
        }

        String workingHours;
        try {
            List<Service> services = data.getServices();
            if (services != null && !services.isEmpty()) {
                List<Object> hours = services.get(0).getWorkingHours();
                // Each entry reads as "{day=from-to}"; the first entry gives the hours range
                String[] timing;
                if (!hours.isEmpty()) {
                    // Takes the part after "=" and drops the trailing brace, so
                    // "{Mon=09:00-18:00}" gives "09:00-18:00", which is then split into open and
                    // close times.
                    String firstEntry = hours.get(0).toString().split("=")[1];
                    timing = firstEntry.substring(0, firstEntry.length() - 1).split("-");
                } else {
                    timing = null;
                }
                ArrayList<String> days = new ArrayList<>(hours.size());
                for (Object hour : hours) {
                    String entry = hour.toString();
                    // Each day name is the text between the leading brace and the last "=", so
                    // "{Mon=09:00-18:00}" yields "Mon".
                    days.add(entry.substring(1, entry.lastIndexOf('=')));
                }
                String openTime = DataUtils.to12HourTime(timing[0]);
                String closeTime = DataUtils.to12HourTime(timing[1]);
                // Only the first and last days are shown, so entries Mon through Sat give "Mon-Sat
                // (open-close)". The hours of later entries are never read.
                workingHours = String.format(Locale.getDefault(), "%s-%s (%s-%s)",
                        days.get(0), days.get(days.size() - 1), openTime, closeTime);
            } else {
                // A null or empty services list gives the fixed default text.
                workingHours = "Mon-Fri (8AM-9PM)";
            }
        } catch (Exception e) {
            // Any exception while parsing falls back to the same default. This includes an empty
            // hours list that leaves timing null, and an entry without "=".
            workingHours = "Mon-Fri (8AM-9PM)";
        }
        this.workingHoursView.setText(workingHours);

        long noOfEmployees = data.getNoOfEmployees();
        String employeeCount = String.valueOf(noOfEmployees);
        // A count equal to one of the EMPLOYEE_COUNT values is shown with that constant's label.
        // Any other number is shown as plain digits.
        for (DataUtils.EMPLOYEE_COUNT count : DataUtils.EMPLOYEE_COUNT.values()) {
            if (count.getValue() == noOfEmployees) {
                employeeCount = count.getLabel();
                break;
            }
        }
        this.employeeCountView.setText(employeeCount);
        this.establishYearView.setText(String.valueOf(data.getEstablishYear()));

        // An empty string means no logo. The first IMAGE content with subtype COMPANY_LOGO wins:
        // its path is prefixed with the app's base image URL and passed through
        // DataUtils.getSmallImageName.
        String iconUrl = "";
        List<ContentDetail> contentDetails = data.getSMEContentDetails();
        if (contentDetails != null) {
            for (ContentDetail contentDetail : contentDetails) {
                if ("IMAGE".equals(contentDetail.getContentType())
                        && "COMPANY_LOGO".equals(contentDetail.getContentSubType())) {
                    iconUrl = DataUtils.getSmallImageName(AppContextImpl.INSTANCE.getBaseImageUrl() + contentDetail.getContent());
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(iconUrl)) {
            setProfileFirstLetter(data);
        } else {
            // With a logo, the image layout is shown and the letter hidden before the load starts.
            // The load callback receives this widget and the data.
            this.profileLayout.setVisibility(View.VISIBLE);
            this.profileLetterView.setVisibility(View.GONE);
            this.logoImage.loadImage(iconUrl, new LogoLoadCallback(this, data));
        }

    }

    /**
     * A static way into the private letter fallback for a given widget and data.
     */
    public static void refreshProfileLetter(CompanyDetailsWidget widget, Data data) {
        widget.setProfileFirstLetter(data);
    }

    /**
     * Returns the trimmed company name, or the trimmed owner name when the company name is null or
     * blank, or "" when both are missing. For example, company "  " with owner " Studio " gives
     * "Studio".
     */
    public static String getCompanyDisplayName(Data data) {
        String companyName = data.getCompanyName() != null ? data.getCompanyName().trim() : "";
        if (TextUtils.isEmpty(companyName) && data.getOwnerName() != null) {
            companyName = data.getOwnerName().trim();
        }
        return companyName;
    }

    /**
     * Shows the first character of the display name in place of the logo. With an empty name,
     * visibility is left as it was, but the letter's background is still recolored.
     */
    private void setProfileFirstLetter(final Data data) {
        String companyName = getCompanyDisplayName(data);
        if (!TextUtils.isEmpty(companyName)) {
            this.profileLayout.setVisibility(View.GONE);
            this.profileLetterView.setVisibility(View.VISIBLE);
            this.profileLetterView.setText(companyName.substring(0, 1));
        }
        // The background must be a GradientDrawable or the cast throws. mutate() gives this view
        // its own drawable state, so the random color and the 2 px grey stroke do not spread to
        // other views that share the resource.
        GradientDrawable drawable = (GradientDrawable) profileLetterView.getBackground().mutate();
        drawable.setColor(Color.parseColor(UiUtils.getRandomProfileColor().getHexCode()));
        drawable.setStroke(2, Color.parseColor("#DDDDDD"));
    }

}
