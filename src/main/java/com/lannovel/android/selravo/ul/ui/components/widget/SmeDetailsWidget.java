/*
 * Fills an inflated detailsLayout with cards that describe a service. In order, setData appends
 * one card for each attribute with a value, then a card of city chips for preferred localities,
 * then a service-details card taken from the first TEXT/ABOUT_SERVICE content entry, and then, if
 * showGallery is set, fills a four-slot image gallery. Cards are appended and never removed, so
 * calling setData twice adds a second set. createAttributeView is the helper that builds each
 * key/value card and skips blank values.
 */
package com.lannovel.android.selravo.ul.ui.components.widget;

import actions.ItemClickListener;

import callbacks.AttributeReviewClickListener;

import handlers.DialogHost;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.android.selravo.base.widgets.FlowLayout;
import com.lannovel.android.selravo.ul.models.remote.smelisting.AttList;
import com.lannovel.android.selravo.ul.models.remote.smelisting.ContentDetail;
import com.lannovel.android.selravo.ul.models.remote.smelisting.PreferredLocality;
import com.lannovel.android.selravo.ul.models.remote.smelisting.Service;
import com.lannovel.android.selravo.ul.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SmeDetailsWidget extends LinearLayout {

    /**
     * Read only inside setData and false by default, so it must be set before setData for the
     * gallery to be filled.
     */
    public boolean showGallery;

    public SmeDetailsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Service sme) {
        // A null service leaves the view unchanged.
        if (sme == null) {
            return;
        }

        LinearLayout detailsLayout = findViewById(R.id.detailsLayout);
        if (sme.getAttList() != null) {
            for (AttList attList : sme.getAttList()) {
                View attView = null;
                // Attributes whose value list is null or empty are skipped before any view is
                // built.
                if (attList.getValues() != null && !attList.getValues().isEmpty()) {
                    String key = attList.getName();
                    String value = attList.getValues().toString();
                    // List.toString gives "[a, b]", and stripping the brackets leaves "a, b".
                    // Every bracket is removed, including any inside a value. A list holding only
                    // null becomes "null", which createAttributeView rejects.
                    value = value.replace("[", "").replace("]", "");
                        attView = createAttributeView(key, value);
                    if (attView != null) {
                        detailsLayout.addView(attView);
                    }
                }
            }
        }

        View serviceLocalitiesView = null;
        List<PreferredLocality> preferredLocalities = sme.getPreferredLocalities();
        if (preferredLocalities != null) {
            // The card is inflated against this view for its layout params but not attached; it is
            // added to detailsLayout further down. A non-null but empty list still yields a titled
            // card with no chips.
            serviceLocalitiesView = LayoutInflater.from(getContext()).inflate(R.layout.card_item_service_localities, this, false);

            TextView titleTextView = serviceLocalitiesView.findViewById(R.id.titleTextView);
            titleTextView.setText("PRESENT IN");

            FlowLayout serviceLocalitiesFlowLayout = serviceLocalitiesView.findViewById(R.id.serviceLocalitiesFlowLayout);
            int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_8);
            // A single params object is shared by every chip, giving each one a right and bottom
            // margin of spacing_8 pixels.
            FlowLayout.LayoutParams layoutParams =
                new FlowLayout.LayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 0, spacing, spacing);
            for (PreferredLocality serviceLocality : preferredLocalities) {
                TextView localityTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_service_locality, this, false);
                localityTextView.setLayoutParams(layoutParams);
                // A city limited to some localities shows their count; "All" alone shows just the city
                String localityTitle = "";
                if (serviceLocality != null) {
                    if (serviceLocality.getLocalities() != null && !serviceLocality.getLocalities().isEmpty()) {
                        // Example: city Pune with localities [A, B, C] gives "Pune (3)", and
                        // ["All"] gives "Pune". ["All", "X"] matches neither branch, so the title
                        // stays "". A null locality also gets an empty title.
                        if (!"All".equalsIgnoreCase(serviceLocality.getLocalities().get(0))) {
                            localityTitle = serviceLocality.getCity() + " (" +  serviceLocality.getLocalities().size() + ")";
                        } else {
                            if (serviceLocality.getLocalities().size() == 1 && "All".equalsIgnoreCase(serviceLocality.getLocalities().get(0))) {
                                localityTitle = serviceLocality.getCity();
                            }
                        }
                    } else {
                        localityTitle = serviceLocality.getCity();
                    }
                }
                localityTextView.setText(localityTitle);
                localityTextView.setTag(serviceLocality);
                // Only chips whose title differs from the city, such as the counted form, become
                // clickable. The chip's tag carries the locality object.
                if (serviceLocality != null && !TextUtils.equals(localityTitle, serviceLocality.getCity())) {
                    localityTextView.setOnClickListener(
                        new AttributeReviewClickListener(this, 12));
                }
                serviceLocalitiesFlowLayout.addView(localityTextView);
            }
        }
        if (serviceLocalitiesView != null) {
            detailsLayout.addView(serviceLocalitiesView);
        }

        String serviceDetails = null;
        List<ContentDetail> contentDetails = sme.getContentDetails();
        if (contentDetails != null) {
            for (ContentDetail contentDetail : contentDetails) {
                // The first entry that matches both type and subtype wins, and comparing from the
                // literal side keeps a null type or subtype from throwing.
                if ("TEXT".equals(contentDetail.getContentType()) && "ABOUT_SERVICE".equals(contentDetail.getContentSubType())) {
                    serviceDetails = contentDetail.getContent();
                    break;
                }
            }
        }
        if (serviceDetails != null) {
            // Content that is only whitespace trims to empty, so no details card is made for it.
            serviceDetails = serviceDetails.trim();
        }
        View servieDetailsView = null;
        if (!TextUtils.isEmpty(serviceDetails)) {
            servieDetailsView = LayoutInflater.from(getContext()).inflate(R.layout.card_item_service_details, this, false);
            TextView titleTextView = servieDetailsView.findViewById(R.id.titleTextView);
            TextView detailsTextView = servieDetailsView.findViewById(R.id.detailsTextView);
            TextView readMore = servieDetailsView.findViewById(R.id.readMoreButton);
            titleTextView.setText("SERVICE DETAILS");
            detailsTextView.setText(serviceDetails);
            detailsTextView.setMaxLines(3);
            // Posting queues the call on the text view, so it runs later on the UI thread, after
            // setData returns. It gets both the three-line text view and the read-more button.
            detailsTextView.post(new DialogHost(detailsTextView, readMore));
        }
        if (servieDetailsView != null) {
            detailsLayout.addView(servieDetailsView);
        }

        if (showGallery) {

            HorizontalImageGallery gallery = findViewById(R.id.gallery);

            // Thumbnails use the medium names derived from these URLs, while the gallery click
            // listener gets the full URL list.
            ArrayList<String> imageUrls = DataUtils.getImageUrls(sme);

            ArrayList<String> smallImageUrls = new ArrayList<>();

            if (imageUrls.isEmpty()) {
                gallery.setVisibility(View.GONE);
            } else {
                gallery.setVisibility(View.VISIBLE);
                for (String url : imageUrls) {
                    smallImageUrls.add(DataUtils.getMediumImageName(url));
                }

                // Up to four thumbnails are shown; the rest are counted in moreCountView
                for (int i = 0; i < smallImageUrls.size() && i < 4; i++) {
                    // Each index fills its own slot. Example: six URLs fill all four slots and
                    // moreCountView reads "+ 2". Three URLs leave the fourth slot untouched.
                    switch (i) {
                        case 0:
                            gallery.firstImage.loadImage(smallImageUrls.get(i), null);
                            break;
                        case 1:
                            gallery.secondImage.loadImage(smallImageUrls.get(i), null);
                            break;
                        case 2:
                            gallery.thirdImage.loadImage(smallImageUrls.get(i), null);
                            break;
                        case 3:
                            gallery.fourthImage.loadImage(smallImageUrls.get(i), null);
                            break;
                        default:
                            break;
                    }
                }

                // With four or fewer images, moreCountView is left in whatever state it already
                // had.
                if (smallImageUrls.size() > 4) {
                    gallery.moreCountView.setVisibility(View.VISIBLE);
                    gallery.moreCountView.setText("+ " + (smallImageUrls.size() - 4));
                }

                gallery.setOnClickListener(new ItemClickListener(9, this, imageUrls, false));
            }
        }

    }

    private View createAttributeView(String key, String value) {
        // Returns null for an empty value or the literal string "null", and setData skips null
        // results.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return null;
        }

        // Reuses the service-details card layout, with the key as its title and the value as its
        // body.
        View attributeView = LayoutInflater.from(getContext()).inflate(R.layout.card_item_service_details, this, false);
        TextView keyTextView = attributeView.findViewById(R.id.titleTextView);
        TextView valueTextView = attributeView.findViewById(R.id.detailsTextView);

        keyTextView.setText(key);
        valueTextView.setText(value);
        return attributeView;
    }
}
