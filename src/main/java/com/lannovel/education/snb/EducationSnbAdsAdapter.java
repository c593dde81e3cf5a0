/*
 * Binds education institute listings into recycler rows for the search-and-browse screen, with an
 * optional footer row after the last listing. onCreateViewHolder builds either a footer holder or
 * an AdViewHolder whose views are looked up once. onBindViewHolder fills that holder from the
 * model at the same position in ads: name, location, logo, a stack of label/value info rows and up
 * to four thumbnails. Apply and brochure taps go through openBrochureForm to a form screen.
 * Thumbnail taps come back to this adapter's onClick, which stores the ad position in
 * imageAdPosition before openImageViewer reads it.
 */
package com.lannovel.education.snb;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

import textutil.AddressTextSetter;

import org.json.JSONException;
import org.json.JSONObject;

import support.AdViewHolder;
import support.AnimationEndListener;
import support.EmptyButtonListener;

public class EducationSnbAdsAdapter extends MixableAdapter implements View.OnClickListener, SnBInteraction {
    /**
     * Holds the listing models, cast to the education List model on every read; getItemCount
     * treats null as empty, but binding and openImageViewer index it directly.
     */
    public ArrayList ads;
    /**
     * When true, one extra row past the last ad is counted so the footer holder appears; set
     * through setInteractionEnabled.
     */
    public boolean showFooter;
    public LayoutInflater inflater;
    /**
     * Overwritten on each bind that has images, so it only reflects the most recently bound row
     * with images.
     */
    public ArrayList imageUrls;

    /**
     * Adapter position of the card whose thumbnail was tapped last; written by onClick and read by
     * openImageViewer, so the two must run in that order.
     */
    private int imageAdPosition;
    public ViewManager clickListener;
    public SearchAndBrowseActivity activity;

    /**
     * Worked example: with three ads and the footer on, getItemCount is 4, and position 3 equals
     * ads.size(), so it gets type 0 and onCreateViewHolder builds the footer holder.
     */
    @Override
    public int getItemViewType(int position) {
        // 0 is the footer row after the last ad, 1 is an ad row
        return position == ads.size() ? 0 : 1;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public void setInteractionEnabled(boolean enabled) {
        showFooter = enabled;
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    /**
     * The listener must be a ViewManager; any other SnBClickListener makes the cast throw
     * ClassCastException.
     */
    @Override
    public void setClickListener(SnBAdapter.SnBClickListener listener) {
        clickListener = (ViewManager) listener;
    }


    @Override
    public int getItemCount() {
        // Example: five ads give 5, or 6 when showFooter is true; a null list gives 0 whether or
        // not the footer is enabled.
        return ads == null ? 0 : ads.size() + (showFooter ? 1 : 0);

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so with stable ids turned on an item keeps its id only while its
        // position stays the same.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer holders fall through untouched; only ad rows are filled.
        if (holder instanceof AdViewHolder) {

            ((AdViewHolder) holder).nameText.setText(((List) ads.get(position)).getInstituteName());
            ((AdViewHolder) holder).locationText.setText(((List) ads.get(position)).getLocation());
            // A null logo URL hides the logo; because holders are recycled, the visible branch
            // must also restore VISIBLE after an earlier row hid it.
            if (((List) ads.get(position)).getLogoUrl() != null) {
                ((AdViewHolder) holder).logoImage.setVisibility(View.VISIBLE);
                ((AdViewHolder) holder).logoImage.loadImage(((List) ads.get(position)).getLogoUrl());
            } else {
                ((AdViewHolder) holder).logoImage.setVisibility(View.GONE);
            }
            ((AdViewHolder) holder).applyButton.setOnClickListener(new View.OnClickListener() { // apply button listener
                @Override
                public void onClick(View v) {
                    // Both buttons open the same form and differ only in the action label passed
                    // on: 'Brochure' here, 'College Brochure' for the brochure button. Each reads
                    // ads at the position captured when the row was bound, so it uses whatever
                    // model sits at that index when tapped.
                    openBrochureForm(EducationSnbAdsAdapter.this, "Brochure", ((List) ads.get(position)).getInstituteId(), ((List) ads.get(position)).getInstituteName());
                }
            });

            ((AdViewHolder) holder).brochureButton.setOnClickListener(new View.OnClickListener() { // brochure button listener
                @Override
                public void onClick(View v) {
                    openBrochureForm(EducationSnbAdsAdapter.this, "College Brochure", ((List) ads.get(position)).getInstituteId(), ((List) ads.get(position)).getInstituteName());

                }
            });
            ((AdViewHolder) holder).infoContainer.removeAllViews();

            // The info rows are rebuilt on each bind; the container was just emptied so that a
            // recycled card does not keep rows from its previous ad.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each non-null field adds one header/value row, in the fixed order course, fee,
            // affiliation, facilities; a null field adds nothing.
            if (((List) ads.get(position)).getCourseName() != null) {
                // Inflated without a parent, so the layout parameters on the row's XML root are
                // not applied, and the container's defaults are used when the row is added.
                View v = inflater.inflate(R.layout.edu_snb_ad_wise_layout, null);
                ((TextView) v.findViewById(R.id.content_header)).setText("Course :");
                ((TextView) v.findViewById(R.id.content_details)).setText(((List) ads.get(position)).getCourseName());
                ((AdViewHolder) holder).infoContainer.addView(v);
            }

            if (((List) ads.get(position)).getFee() != null) {
                View v = inflater.inflate(R.layout.edu_snb_ad_wise_layout, null);
                ((TextView) v.findViewById(R.id.content_header)).setText("Fees :");
                ((TextView) v.findViewById(R.id.content_details)).setText(String.valueOf(((List) ads.get(position)).getFee()));
                ((AdViewHolder) holder).infoContainer.addView(v);
            }

            if (((List) ads.get(position)).getAffiliation() != null) {
                View v = inflater.inflate(R.layout.edu_snb_ad_wise_layout, null);
                ((TextView) v.findViewById(R.id.content_header)).setText("Affiliation :");
                ((TextView) v.findViewById(R.id.content_details)).setText(((List) ads.get(position)).getAffiliation());
                ((AdViewHolder) holder).infoContainer.addView(v);
            }

            // Campus facility names come first, then hostel names, merged into one list; either
            // part may be null and is then skipped.
            if (((List) ads.get(position)).getInstituteFacilities() != null) {
                View v = inflater.inflate(R.layout.edu_snb_ad_wise_layout, null);
                ((TextView) v.findViewById(R.id.content_header)).setText("Facilities :");
                TextView content_details = ((TextView) v.findViewById(R.id.content_details));
                java.util.List<Campus> campusFacilitiesList;
                java.util.List<Hostel> hostelFacilitiesList;
                ArrayList<String> demoList = new ArrayList<>();
                campusFacilitiesList = ((List) ads.get(position)).getInstituteFacilities().getCAMPUS();
                hostelFacilitiesList = ((List) ads.get(position)).getInstituteFacilities().getHOSTEL();

                if (campusFacilitiesList != null) {
                    for (int j = 0; j < campusFacilitiesList.size(); j++) {
                        demoList.add(campusFacilitiesList.get(j).getFacilityName());
                    }
                }
                if (hostelFacilitiesList != null) {
                    for (int j = 0; j < hostelFacilitiesList.size(); j++) {
                        demoList.add(hostelFacilitiesList.get(j).getFacilityName());
                    }
                }

                // Worked example: five names A to E render as 'A, B & 3 more', where the whole '3
                // more' span is clickable and is handled by AnimationEndListener, which receives
                // the full list of five.
                if (demoList.size() > 2) {
                    SpannableString spannableString = new SpannableString((demoList.size() - 2) + " more");
                    ClickableSpan clickableSpan = new AnimationEndListener(this, demoList);
                    spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    content_details.append(demoList.get(0) + ", " + demoList.get(1) + " & ");
                    content_details.append(spannableString);
                    // LinkMovementMethod lets the TextView deliver taps to the ClickableSpan;
                    // without it the 'N more' text would not respond.
                    content_details.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (demoList.size() == 2) {
                    // Two names are joined by AddressTextSetter as the first name plus ', '
                    // followed by the second.
                    AddressTextSetter.appendAndSetText(new StringBuilder().append(demoList.get(0)).append(", "), demoList.get(1), content_details);
                } else if (demoList.size() == 1) {
                    // One name is set directly; with zero names no branch runs, and the row is
                    // still added with only its header.
                    content_details.setText(demoList.get(0));
                }

                ((AdViewHolder) holder).infoContainer.addView(v);

            }

            // A second facilities source, built only for a non-empty list, which is why the final
            // else can read index 0. If both sources are present, the card shows two 'Facilities
            // :' rows.
            if (((List) ads.get(position)).getFacilities() != null && ((List) ads.get(position)).getFacilities().size() > 0) {
                View v = inflater.inflate(R.layout.edu_snb_ad_wise_layout, null);
                ((TextView) v.findViewById(R.id.content_header)).setText("Facilities :");
                TextView content_details = ((TextView) v.findViewById(R.id.content_details));
                java.util.List<FacilitiesItem> facilitiesItemList = ((List) ads.get(position)).getFacilities();
                ArrayList<String> list = new ArrayList<>();
                for (FacilitiesItem name : facilitiesItemList) {
                    list.add(name.facilityName);
                }
                // Same rule as above: more than two names show the first two and a clickable 'N
                // more' span, for example four names give '2 more'.
                if (list.size() > 2) {
                    SpannableString spannableString = new SpannableString((list.size() - 2) + " more");
                    ClickableSpan clickableSpan = new AnimationEndListener(this, list);
                    spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    content_details.append(list.get(0) + ", " + list.get(1) + " & ");
                    content_details.append(spannableString);
                    content_details.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (list.size() == 2) {
                    AddressTextSetter.appendAndSetText(new StringBuilder().append(list.get(0)).append(", "), list.get(1), content_details);
                } else {
                    content_details.setText(list.get(0));
                }

                ((AdViewHolder) holder).infoContainer.addView(v);
            }

            // An ad without images hides the whole image strip and tints the divider with the
            // disabled_light color.
            if (((List) ads.get(position)).getImageUrl().isEmpty()) {
                ((AdViewHolder) holder).imageLayout.setVisibility(View.GONE);
                int color = activity.getResources().getColor(R.color.disabled_light);
                ((AdViewHolder) holder).divider.setBackgroundColor(color);
            } else {
                ((AdViewHolder) holder).imageLayout.setVisibility(View.VISIBLE);
                if (((List) ads.get(position)).getImageUrl().isEmpty()) {
                    ((AdViewHolder) holder).firstImage.setVisibility(View.GONE);
                    ((AdViewHolder) holder).secondImage.setVisibility(View.GONE);
                    ((AdViewHolder) holder).thirdImage.setVisibility(View.GONE);
                    ((AdViewHolder) holder).fourthImage.setVisibility(View.GONE);
                    ((AdViewHolder) holder).moreImagesText.setVisibility(View.GONE);
                } else {
                    // The tag on imageLayout records this row's position so that onClick can find
                    // the ad from a tapped thumbnail's parent.
                    imageUrls = (ArrayList) ((List) ads.get(position)).getImageUrl();
                    ((AdViewHolder) holder).imageLayout.setTag(position);
                    // At most four thumbnails are filled, one slot per index. Slots without a URL
                    // are hidden.
                    ((AdViewHolder) holder).firstImage.setVisibility(View.GONE);
                    ((AdViewHolder) holder).secondImage.setVisibility(View.GONE);
                    ((AdViewHolder) holder).thirdImage.setVisibility(View.GONE);
                    ((AdViewHolder) holder).fourthImage.setVisibility(View.GONE);
                    // Example: six URLs fill slots 0 to 3 and leave the last two unused; two URLs
                    // show only the first two slots.
                    for (int j = 0; j < imageUrls.size() && j < 4; j++) {
                        switch (j) {
                            case 0:
                                ((AdViewHolder) holder).firstImage.setVisibility(View.VISIBLE);
                                ((AdViewHolder) holder).firstImage.loadImage((String) imageUrls.get(j));
                                break;
                            case 1:
                                ((AdViewHolder) holder).secondImage.setVisibility(View.VISIBLE);
                                ((AdViewHolder) holder).secondImage.loadImage((String) imageUrls.get(j));
                                break;
                            case 2:
                                ((AdViewHolder) holder).thirdImage.setVisibility(View.VISIBLE);
                                ((AdViewHolder) holder).thirdImage.loadImage((String) imageUrls.get(j));
                                break;
                            case 3:
                                ((AdViewHolder) holder).fourthImage.setVisibility(View.VISIBLE);
                                ((AdViewHolder) holder).fourthImage.loadImage((String) imageUrls.get(j));
                                break;
                        }

                    }
                    // The '+N' badge comes from getImageLeft, not from the list length, and shows
                    // only for a non-null count above zero; a count of 3 shows '+3'.
                    if ((((List) ads.get(position)).getImageLeft() != null) && (((List) ads.get(position)).getImageLeft() > 0)) {
                        ((AdViewHolder) holder).moreImagesText.setVisibility(View.VISIBLE);
                        ((AdViewHolder) holder).moreImagesText.setText("+" + ((List) ads.get(position)).getImageLeft());
                    } else {
                        ((AdViewHolder) holder).moreImagesText.setVisibility(View.GONE);
                    }
                }
            }

        }


    }

    /**
     * Launches the institute form on the adapter's activity and expects a result under
     * FILTER_REQUEST_CODE. The JSON sent as DATA carries action 'Brochure', while the separate
     * 'action' extra carries the label passed in.
     */
    public static void openBrochureForm(EducationSnbAdsAdapter educationSnbAdsAdapter, String action, long item_id, String title) {
        final Intent intent = new Intent(educationSnbAdsAdapter.activity, GenericFormActivity.class);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
        JSONObject formData = new JSONObject();
        try {
            formData.put("subcategoryId", "");
            formData.put("page", "college-snB");
            formData.put("action", "Brochure");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The form data travels as a JSON string, next to flat extras for the institute id and
        // name, a fixed subcategory value and the page tag.
        intent.putExtra("DATA", formData.toString());
        intent.putExtra("instituteId", item_id);
        intent.putExtra("instituteName", title);
        intent.putExtra("subCategory", 194001);
        intent.putExtra("page", "college-snB");
        intent.putExtra("action", action);
        educationSnbAdsAdapter.activity.startActivityForResult(intent, SearchAndBrowseActivity.FILTER_REQUEST_CODE);

    }


    @Override
    public void onClick(View v) {
        // The tapped thumbnail's parent must carry an Integer tag, which onBindViewHolder sets on
        // imageLayout as the ad position; a missing tag makes the unboxing throw.
        imageAdPosition = (Integer) ((View) v.getParent()).getTag();
        // Each of the four thumbnail ids maps to its index in the ad's image list; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.image1:
                openImageViewer(0);
                break;
            case R.id.image2:
                openImageViewer(1);
                break;
            case R.id.image3:
                openImageViewer(2);
                break;
            case R.id.image4:
                openImageViewer(3);
                break;
        }
    }

    /**
     * The viewer receives a one-element list. The URL is read from the tapped card's ad, at image
     * index i of that ad.
     */
    public void openImageViewer(int i) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        ArrayList<String> imagesList = new ArrayList<>();
        // Relies on imageAdPosition having been set by onClick just before this call.
        imagesList.add(((List) ads.get(imageAdPosition)).getImageUrl().get(i));
        intent.putStringArrayListExtra("args_url_list", imagesList);
        activity.startActivity(intent);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the adapter's inflater field, which the adapter's creator sets, not a local
        // inflater like the one built in onBindViewHolder.
        LayoutInflater inflater = this.inflater;
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.hl_snb_item_footer, parent, false);
            return new SnBAdapter.FooterHolder(v);
        }
        View v = inflater.inflate(R.layout.education_college_list, parent, false);

        AdViewHolder adViewHolder = new AdViewHolder(v);
        // Each view is looked up once here, so binding only sets values on cached references.
        adViewHolder.nameText = (TextView) v.findViewById(R.id.applyBtn);
        adViewHolder.locationText = (TextView) v.findViewById(R.id.location);
        adViewHolder.logoImage = (LannovelImageView) v.findViewById(R.id.clgLogo);
        adViewHolder.infoContainer = (LinearLayout) v.findViewById(R.id.instituteListOtherInfo);
        adViewHolder.imageLayout = (LinearLayout) v.findViewById(R.id.edu_img_layout);
        adViewHolder.applyButton = (TextView) v.findViewById(R.id.apply);
        adViewHolder.brochureButton = (TextView) v.findViewById(R.id.college_brochure);

        adViewHolder.firstImage = (LannovelImageView) v.findViewById(R.id.image1);
        // All four thumbnails start hidden with a blank placeholder; onBindViewHolder reveals only
        // the slots it has URLs for.
        adViewHolder.firstImage.placeholderResId = R.drawable.card_blank_placeholder;
        adViewHolder.firstImage.setVisibility(View.GONE);
        adViewHolder.secondImage = (LannovelImageView) v.findViewById(R.id.image2);
        adViewHolder.secondImage.placeholderResId = R.drawable.card_blank_placeholder;
        adViewHolder.secondImage.setVisibility(View.GONE);
        adViewHolder.thirdImage = (LannovelImageView) v.findViewById(R.id.image3);
        adViewHolder.thirdImage.placeholderResId = R.drawable.card_blank_placeholder;
        adViewHolder.thirdImage.setVisibility(View.GONE);
        adViewHolder.fourthImage = (LannovelImageView) v.findViewById(R.id.image4);
        adViewHolder.fourthImage.placeholderResId = R.drawable.card_blank_placeholder;
        adViewHolder.fourthImage.setVisibility(View.GONE);
        // The adapter itself handles thumbnail clicks and routes them in onClick by view id.
        adViewHolder.firstImage.setOnClickListener(this);
        adViewHolder.secondImage.setOnClickListener(this);
        adViewHolder.thirdImage.setOnClickListener(this);
        adViewHolder.fourthImage.setOnClickListener(this);
        adViewHolder.divider = v.findViewById(R.id.view);
        adViewHolder.moreImagesText = (TextView) v.findViewById(R.id.tv_more);
        // A tap on the card itself goes to EmptyButtonListener, which is given this holder and
        // this adapter.
        v.setOnClickListener(new EmptyButtonListener(adViewHolder, this));

        return adViewHolder;
    }

}
