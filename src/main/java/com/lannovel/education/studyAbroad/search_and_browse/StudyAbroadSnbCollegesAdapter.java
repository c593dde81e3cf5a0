/*
 * A RecyclerView adapter that lists study-abroad college results, one card per college, with an
 * optional load-more footer after the last card. Each card shows a name, a location, a logo, a
 * stack of labelled detail rows, up to four image thumbnails and two buttons. The helper in this
 * package fills the public fields (activity, colleges, inflater, imageUrls) before use, and
 * colleges is the same list object the helper appends to and clears. Binding stores each row's
 * index as a tag on its thumbnails. onClick copies that tag into imageCollegePosition, and
 * openImageViewer then reads it to pick the college whose image is opened. openInstituteForm is
 * static and starts a form activity for one result through the adapter's activity.
 */
package com.lannovel.education.studyAbroad.search_and_browse;

import collegesnb.CollegeClickListener;
import collegesnb.CollegeItemClickListener;
import collegesnb.CollegeViewHolder;
import collegesnb.FacilitiesSpanClickListener;
import collegesnb.InstituteClickListener;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.models.Campus;
import com.lannovel.education.models.FacilitiesItem;
import com.lannovel.education.models.Hostel;
import com.lannovel.education.models.List;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.ui.ImageViewerActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBInteraction;
import com.lannovel.ui.snbv2.view.ViewManager;

import java.util.ArrayList;

import textutil.AddressTextSetter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own View.OnClickListener so that one instance handles the four thumbnails of every
 * row; row, button and facility-span clicks go to separate listener objects that are given this
 * adapter.
 */
public class StudyAbroadSnbCollegesAdapter extends MixableAdapter implements View.OnClickListener, SnBInteraction {

    /**
     * Needed for the system inflater service, colour resources and starting activities, so it must
     * be set before any bind or click.
     */
    public SearchAndBrowseActivity activity;
    public ViewManager viewManager;
    /**
     * Raw list whose elements are cast to the model type List on every access; a null list makes
     * getItemCount return 0.
     */
    public ArrayList colleges;
    public LayoutInflater inflater;

    /**
     * Overwritten with the image list of each college bound, so it always holds the list of the
     * most recently bound row, not of any particular row.
     */
    public ArrayList imageUrls;

    /**
     * Set from a thumbnail's tag in onClick and read immediately afterwards by openImageViewer; it
     * holds the index of the last tapped row.
     */
    private int imageCollegePosition;

    /**
     * When true, one extra item (the load-more footer) is counted after the last college.
     */
    public boolean showFooter;

    @Override
    public final void setInteractionEnabled(boolean enabled) {
        // The interaction flag doubles as footer visibility: enabling interaction shows the
        // footer, disabling it hides it.
        showFooter = enabled;
    }

    @Override
    public final void setClickListener(SnBAdapter.SnBClickListener snBClickListener) {
        // The listener passed in must actually be a ViewManager; any other implementation throws
        // ClassCastException here.
        this.viewManager = (ViewManager) snBClickListener;
    }

    @Override
    public final void setProgressVisible(boolean progressVisible) {
    }

    @Override
    public final int getSpanCount() {
        return 2;
    }

    /**
     * Footer view.
     */
    private static final int FOOTER_VIEW = 0;

    /**
     * List item view.
     */
    private static final int LIST_ITEM_VIEW = 1;

    @Override
    public final int getItemViewType(int position) {
        // The footer sits one past the last college: with 10 colleges, positions 0 to 9 are cards
        // and 10 is the footer, which getItemCount only exposes when showFooter is true.
        boolean isFooter = position == colleges.size();
        return (isFooter) ? FOOTER_VIEW : LIST_ITEM_VIEW;
    }

    @Override
    public final long getItemId(int position) {
        // The item ID is the index, so with stable IDs enabled by the helper, an ID stays tied to
        // a college only while new results are appended at the end.
        return position;
    }

    @Override
    public final int getItemCount() {
        if (colleges == null) {
            return 0;
        }
        // For example, 10 colleges with showFooter true gives 11 items, and 10 items without the
        // footer.
        return colleges.size() + ((showFooter) ? 1 : 0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Footer holders fail this check and are left as inflated, since they carry no data.
        if (viewHolder instanceof CollegeViewHolder) {

            CollegeViewHolder iViewHolder = (CollegeViewHolder) viewHolder;

            bindListItemViewHolder(iViewHolder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The view to inflate.
        View v;

        // Any view type other than LIST_ITEM_VIEW gets the footer layout.
        if (viewType == LIST_ITEM_VIEW) {

            v = inflater.inflate(R.layout.snb_list_item_sa_college, viewGroup, false);

            CollegeViewHolder viewHolder = new CollegeViewHolder(v);

            viewHolder.nameView = v.findViewById(R.id.institute_name);
            viewHolder.locationView = v.findViewById(R.id.institute_location);
            viewHolder.logoView = v.findViewById(R.id.logo_item_0);
            viewHolder.detailsContainer = v.findViewById(R.id.details_container);
            viewHolder.imageContainer = v.findViewById(R.id.images_container);
            viewHolder.primaryButton = v.findViewById(R.id.primary_button);
            viewHolder.secondaryButton = v.findViewById(R.id.secondary_button);
            viewHolder.imageOne = v.findViewById(R.id.image_one);
            // Each thumbnail shows the search placeholder until its image loads.
            viewHolder.imageOne.placeholderResId = R.drawable.ic_placeholder_search;
            viewHolder.imageTwo = v.findViewById(R.id.image_two);
            viewHolder.imageTwo.placeholderResId = R.drawable.ic_placeholder_search;
            viewHolder.imageThree = v.findViewById(R.id.image_three);
            viewHolder.imageThree.placeholderResId = R.drawable.ic_placeholder_search;
            viewHolder.imageFour = v.findViewById(R.id.image_four);
            viewHolder.imageFour.placeholderResId = R.drawable.ic_placeholder_search;
            viewHolder.divider = v.findViewById(R.id.divider_one);
            viewHolder.imageCountView = v.findViewById(R.id.image_count);
            // All four thumbnails route to this adapter's onClick, which tells them apart by view
            // ID.
            viewHolder.imageOne.setOnClickListener(this);
            viewHolder.imageTwo.setOnClickListener(this);
            viewHolder.imageThree.setOnClickListener(this);
            viewHolder.imageFour.setOnClickListener(this);

            // A tap anywhere else on the card goes to CollegeItemClickListener, which gets both
            // the holder and this adapter.
            v.setOnClickListener(new CollegeItemClickListener(viewHolder, this));

            return viewHolder;

        } else {

            v = inflater.inflate(R.layout.widget_load_more_view, viewGroup, false);

            return new SnBAdapter.FooterHolder(v);
        }
    }

    /**
     * Rewrites every part of the card, including visibility on each branch, because recycled
     * holders still carry the previous college's views and state.
     */
    private void bindListItemViewHolder(final CollegeViewHolder holder, final int position) {
        holder.nameView.setText(((List) colleges.get(position)).getInstituteName());

        // Location: "city, state", or whichever part is present.
        holder.locationView.setVisibility(View.VISIBLE);
        if (((List) colleges.get(position)).getCityName() != null && ((List) colleges.get(position)).getStateName() != null) {
            holder.locationView.setText(((List) colleges.get(position)).getCityName() + ", " + ((List) colleges.get(position)).getStateName());
        } else if (((List) colleges.get(position)).getCityName() != null) {
            holder.locationView.setText(((List) colleges.get(position)).getCityName());
        } else if (((List) colleges.get(position)).getStateName() != null) {
            holder.locationView.setText(((List) colleges.get(position)).getStateName());
        } else {
            holder.locationView.setVisibility(View.GONE);
        }

        if (((List) colleges.get(position)).getLogoUrl() != null) {
            holder.logoView.setVisibility(View.VISIBLE);
            holder.logoView.loadImage(((List) colleges.get(position)).getLogoUrl());
        } else {
            holder.logoView.setVisibility(View.GONE);
        }

        // Both listeners capture the position at bind time, so they are recreated on every bind
        // instead of once in onCreateViewHolder.
        holder.primaryButton.setOnClickListener(new InstituteClickListener(this, position));
        holder.secondaryButton.setOnClickListener(new CollegeClickListener(this, position));
        // The tag keyed by R.id.images_container is how onClick learns which row a tapped
        // thumbnail belongs to.
        holder.imageOne.setTag(R.id.images_container, position);
        holder.imageTwo.setTag(R.id.images_container, position);
        holder.imageThree.setTag(R.id.images_container, position);
        holder.imageFour.setTag(R.id.images_container, position);

        // Without clearing, a recycled card would keep the previous college's detail rows and add
        // new ones below them.
        holder.detailsContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Each detail block inflates the same header and value layout and appends it. The display
        // order is Course, Exam required, Fees, Fees in rupees, Affiliation, Facilities (two
        // sources) and Duration; a block is skipped when its data is absent.
        if (((List) colleges.get(position)).getCourseName() != null) {
            View itemView = inflater.inflate(R.layout.list_details_item_college, null);
            TextView header = itemView.findViewById(R.id.colg_details_header);
            header.setText("Course");
            TextView details = itemView.findViewById(R.id.colg_details_info);
            details.setText(((List) colleges.get(position)).getCourseName());
            holder.detailsContainer.addView(itemView);
        }

        if (((List) colleges.get(position)).getExams() != null && ((List) colleges.get(position)).getExams().size() > 0) {
            View itemView = inflater.inflate(R.layout.list_details_item_college, null);
            TextView header = itemView.findViewById(R.id.colg_details_header);
            header.setText("Exam required");
            TextView details = itemView.findViewById(R.id.colg_details_info);
            StringBuilder exams = new StringBuilder();
            // Each exam is followed by ", " and the regex strips the trailing one: ["IELTS",
            // "TOEFL"] becomes "IELTS, TOEFL, " and then "IELTS, TOEFL".
            for (String exam : ((List) colleges.get(position)).getExams()) {
                exams.append(exam + ", ");
            }
            details.setText(exams.toString().replaceAll(", $", ""));
            holder.detailsContainer.addView(itemView);
        }

        if (((List) colleges.get(position)).getFee() != null) {
            View itemView = inflater.inflate(R.layout.list_details_item_college, null);
            TextView header = itemView.findViewById(R.id.colg_details_header);
            header.setText("Fees");
            TextView details = itemView.findViewById(R.id.colg_details_info);
            details.setText(String.valueOf(((List) colleges.get(position)).getFee()));
            holder.detailsContainer.addView(itemView);
        }

        // This block is independent of the one above, so a college with both values shows two rows
        // headed "Fees", the second prefixed with the rupee sign.
        if (((List) colleges.get(position)).getFeeInInr() != null) {
            View itemView = inflater.inflate(R.layout.list_details_item_college, null);
            TextView header = itemView.findViewById(R.id.colg_details_header);
            header.setText("Fees");
            TextView details = itemView.findViewById(R.id.colg_details_info);
            details.setText("\u20B9 " + String.valueOf(((List) colleges.get(position)).getFeeInInr()));
            holder.detailsContainer.addView(itemView);
        }

        if (((List) colleges.get(position)).getAffiliation() != null) {
            View itemView = inflater.inflate(R.layout.list_details_item_college, null);
            TextView header = itemView.findViewById(R.id.colg_details_header);
            header.setText("Affiliation");
            TextView details = itemView.findViewById(R.id.colg_details_info);
            details.setText(((List) colleges.get(position)).getAffiliation());
            holder.detailsContainer.addView(itemView);
        }

        if (((List) colleges.get(position)).getInstituteFacilities() != null) {
            View itemView = inflater.inflate(R.layout.list_details_item_college, null);
            TextView header = itemView.findViewById(R.id.colg_details_header);
            header.setText("Facilities");
            TextView details = itemView.findViewById(R.id.colg_details_info);
            ArrayList<String> facilityList = new ArrayList<>();
            // Campus facility names come first in facilityList, then hostel names; either list may
            // be null and is then skipped.
            java.util.List<Campus> campusList = ((List) colleges.get(position)).getInstituteFacilities().getCAMPUS();
            java.util.List<Hostel> hostelList = ((List) colleges.get(position)).getInstituteFacilities().getHOSTEL();
            if (campusList != null) {
                for (int i = 0; i < campusList.size(); i++) {
                    facilityList.add(campusList.get(i).getFacilityName());
                }
            }

            if (hostelList != null) {
                for (int i = 0; i < hostelList.size(); i++) {
                    facilityList.add(hostelList.get(i).getFacilityName());
                }
            }

            // With five names A to E the value reads "A, B & 3 more", and only "3 more" is a
            // clickable span that hands the full list to FacilitiesSpanClickListener.
            if (facilityList.size() > 2) {
                String str = (facilityList.size() - 2) + " more";
                SpannableString spans = new SpannableString(str);
                ArrayList<String> facilitiesString = facilityList;
                ClickableSpan clickableSpan = new FacilitiesSpanClickListener(this, facilitiesString);
                spans.setSpan(clickableSpan, 0, spans.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                String moreFacilities = facilityList.get(0) + ", " + facilityList.get(1) + " & ";
                details.append(moreFacilities);
                details.append(spans);
                // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan;
                // without it "N more" would not respond.
                details.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (facilityList.size() == 2) {
                // Two names are passed to AddressTextSetter as "A, " plus "B" together with the
                // target view.
                AddressTextSetter.appendAndSetText(new StringBuilder().append(facilityList.get(0)).append(", "), facilityList.get(1), details);
            } else if (facilityList.size() == 1) {
                details.setText(facilityList.get(0));
            }
            // If both campus and hostel lists are empty or null, the "Facilities" header is still
            // added with an empty value.
            holder.detailsContainer.addView(itemView);
        }

        // The size > 0 guard means the final else below always has at least one name, so get(0)
        // there is in range.
        if (((List) colleges.get(position)).getFacilities() != null && ((List) colleges.get(position)).getFacilities().size() > 0) {
            View itemView = inflater.inflate(R.layout.list_details_item_college, null);
            TextView header = itemView.findViewById(R.id.colg_details_header);
            header.setText("Facilities");
            TextView details = itemView.findViewById(R.id.colg_details_info);
            java.util.List<FacilitiesItem> facilities = ((List) colleges.get(position)).getFacilities();
            ArrayList<String> facilityList = new ArrayList<>();
            for (FacilitiesItem facility : facilities) {
                facilityList.add(facility.facilityName);
            }

            if (facilityList.size() > 2) {
                String str = (facilityList.size() - 2) + " more";
                SpannableString spans = new SpannableString(str);
                ArrayList<String> facilitiesString = facilityList;
                ClickableSpan clickableSpan = new FacilitiesSpanClickListener(this, facilitiesString);
                spans.setSpan(clickableSpan, 0, spans.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                String moreFacilities = facilityList.get(0) + ", " + facilityList.get(1) + " & ";
                details.append(moreFacilities);
                details.append(spans);
                details.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (facilityList.size() == 2) {
                AddressTextSetter.appendAndSetText(new StringBuilder().append(facilityList.get(0)).append(", "), facilityList.get(1), details);
            } else {
                details.setText(facilityList.get(0));
            }
            holder.detailsContainer.addView(itemView);
        }

        // Both parts are required: for example, 2 and "Years" give "2 Years".
        if (((List) colleges.get(position)).getMinDuration() != null && ((List) colleges.get(position)).getDurationUnit() != null) {
            View itemView = inflater.inflate(R.layout.list_details_item_college, null);
            TextView header = itemView.findViewById(R.id.colg_details_header);
            header.setText("Duration");
            TextView details = itemView.findViewById(R.id.colg_details_info);
            String duration = ((List) colleges.get(position)).getMinDuration() + " " + ((List) colleges.get(position)).getDurationUnit();
            details.setText(duration);
            holder.detailsContainer.addView(itemView);
        }

        // With no images, the thumbnail strip is hidden and the divider uses divider_color;
        // otherwise the strip shows and the divider uses disabled_light.
        if (((List) colleges.get(position)).getImageUrl().isEmpty()) {
            holder.imageContainer.setVisibility(View.GONE);
            int color = activity.getResources().getColor(R.color.divider_color);
            holder.divider.setBackgroundColor(color);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.divider.setBackgroundColor(activity.getResources().getColor(R.color.disabled_light));
            if (((List) colleges.get(position)).getImageUrl().isEmpty()) {

                holder.imageOne.setVisibility(View.GONE);
                holder.imageTwo.setVisibility(View.GONE);
                holder.imageThree.setVisibility(View.GONE);
                holder.imageFour.setVisibility(View.GONE);
                holder.imageCountView.setVisibility(View.GONE);
            } else {
                imageUrls = (ArrayList) ((List) colleges.get(position)).getImageUrl();
                // Thumbnails two to four show only when the list reaches their index: for example,
                // three URLs show two and three and hide four.
                holder.imageTwo.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);
                holder.imageThree.setVisibility(imageUrls.size() > 2 ? View.VISIBLE : View.GONE);
                holder.imageFour.setVisibility(imageUrls.size() > 3 ? View.VISIBLE : View.GONE);
                // At most four URLs are loaded; the "+N" badge below takes its number from
                // getImageLeft, not from the length of this list.
                for (int i = 0; i < imageUrls.size() && i < 4; i++) {
                    switch (i) {
                        case 0:
                            holder.imageOne.loadImage((String) imageUrls.get(i));
                            break;
                        case 1:
                            holder.imageTwo.loadImage((String) imageUrls.get(i));
                            break;
                        case 2:
                            holder.imageThree.loadImage((String) imageUrls.get(i));
                            break;
                        case 3:
                            holder.imageFour.loadImage((String) imageUrls.get(i));
                            break;
                    }
                }
                // For example, an imageLeft of 7 shows "+7"; null or 0 hides the badge.
                if (((List) colleges.get(position)).getImageLeft() != null && ((List) colleges.get(position)).getImageLeft() > 0) {
                    holder.imageCountView.setVisibility(View.VISIBLE);
                    holder.imageCountView.setText("+" + ((List) colleges.get(position)).getImageLeft());
                } else
                    holder.imageCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // A view without an Integer tag leaves the previously stored row index in place.
        Object collegeTag = view.getTag(R.id.images_container);
        if (collegeTag instanceof Integer) {
            imageCollegePosition = (Integer) collegeTag;
        }
        // Each thumbnail ID maps to an index 0 to 3 in that college's URL list; any other view ID
        // does nothing.
        switch (view.getId()) {
            case R.id.image_one:
                openImageViewer(0);
                break;

            case R.id.image_two:
                openImageViewer(1);
                break;

            case R.id.image_three:
                openImageViewer(2);
                break;

            case R.id.image_four:
                openImageViewer(3);
                break;
        }
    }

    /**
     * The viewer receives a one-element list holding only the tapped URL, not the college's whole
     * image list.
     */
    public final void openImageViewer(int pos) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        ArrayList<String> imgUrls = new ArrayList<>();
        imgUrls.add(((List) colleges.get(imageCollegePosition)).getImageUrl().get(pos));
        intent.putStringArrayListExtra("args_url_list", imgUrls);
        activity.startActivity(intent);
    }

    /**
     * Static, and takes the adapter only to reach its activity. The action is sent twice, inside
     * the DATA JSON and as a plain extra, and the result returns to the activity under
     * FILTER_REQUEST_CODE.
     */
    public static void openInstituteForm(StudyAbroadSnbCollegesAdapter adapter, String action, long id, String name) {

        Intent intent = new Intent(adapter.activity, GenericFormActivity.class);

        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subcategoryId", "");
            jsonObject.put("page", "sa-college-snb");
            jsonObject.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("DATA", jsonObject.toString());
        intent.putExtra("instituteId", id);
        intent.putExtra("instituteName", name);
        // The same number the helper passes to GlfWidgetAdapter, sent under both subCategory and
        // subcategoryId.
        intent.putExtra("subCategory", 194002);
        intent.putExtra("subcategoryId", 194002);
        intent.putExtra("page", "sa-college-snb");
        intent.putExtra("action", action);

        adapter.activity.startActivityForResult(intent, SearchAndBrowseActivity.FILTER_REQUEST_CODE);
    }
}
