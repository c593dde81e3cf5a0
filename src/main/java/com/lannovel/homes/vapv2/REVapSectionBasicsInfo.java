/*
 * Fills the top summary card of a property listing page from the VapMain model held in adHolder:
 * price, ad-style badge, title, address, bedroom count with area, description, image gallery,
 * relative modified time, and seller details. onCreateView must run first, because bindData writes
 * into the views it looks up. bindData also copies title, locality, bhkCount, area and sellerEmail
 * into public fields, where other code can read them after binding. onClick, registered as this
 * section's click listener, flips the description between a four-line and a full view and tracks
 * the state in descriptionExpanded.
 */
package com.lannovel.homes.vapv2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REProjectDetailModel;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.quikrx.ImageAdapter;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;
import java.util.List;

import tasks.ExpandCollapseRunnable;

public class REVapSectionBasicsInfo extends VapSection implements View.OnClickListener
{

    protected RelativeLayout headerLayout;

    public TextView titleView, addressView, areaView, descriptionView, modifiedTimeView, imageCountView, priceView, descriptionShortView, descriptionFullView, adStyleBadge;

    public CircularNetworkImageView profileImage;

    /**
     * False means the description is in its collapsed four-line state; onClick reads it to choose
     * the next state and then flips it.
     */
    private boolean descriptionExpanded;

    protected ViewPager imagePager;
    /**
     * Built by bindData, from the listing's own images or, when there are none, from builder,
     * project and floor-plan images; galleryImages gets a copy for the pager adapter.
     */
    public final ArrayList<String> imageUrls = new ArrayList<>();
    public final ArrayList<String> galleryImages = new ArrayList<>();

    TextView sellerName, userTypeView;
    public String sellerEmail;
    public boolean showEmail;

    private VapMain vapMain;
    /**
     * Public values set during bindData, with bhkCount always already formatted, such as "3 BHK".
     */
    public String title, bhkCount, locality, area;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Views are looked up once here and kept in fields; bindData uses these fields directly,
        // so it must not run before this method.
        final View view = inflater.inflate(R.layout.homes_vap_section_basics, container, false);
        titleView = view.findViewById(R.id.vap_title);
        addressView = view.findViewById(R.id.vap_address);
        areaView = view.findViewById(R.id.area);
        descriptionView = view.findViewById(R.id.vap_description);

        LinearLayout tagLayout = view.findViewById(R.id.secondaryTagsLayout);

        modifiedTimeView = view.findViewById(R.id.modified_time);
        imagePager = view.findViewById(R.id.image_view_pager);

        headerLayout = view.findViewById(R.id.header_layout);
        descriptionShortView = view.findViewById(R.id.vap_description_short);
        descriptionFullView = view.findViewById(R.id.vap_description_full);
        imageCountView = view.findViewById(R.id.images_count);
        priceView = view.findViewById(R.id.price);
        adStyleBadge = view.findViewById(R.id.adBadge);
        profileImage = view.findViewById(R.id.profile_image);
        sellerName = view.findViewById(R.id.seller_name);
        userTypeView = view.findViewById(R.id.vap_user_type);
        profileImage.setDefaultImageResId(R.drawable.vector_default_profile_pic);
        profileImage.setErrorImageResId(R.drawable.vector_default_profile_pic);

        return view;
    }

    @Override
    public void bindData()
    {
        // Each lookup below assumes adHolder holds a VapMain; only the price path is null-checked
        // at every level, while the other chains expect their getters to return non-null objects.
        vapMain = (VapMain) adHolder;
        String price = "";
        if (vapMain.getData() != null
                && vapMain.getData().getVertical() != null
                && vapMain.getData().getVertical().getPropertySnippet() != null
                && vapMain.getData().getVertical().getPropertySnippet().getMetadata() != null
                && vapMain.getData().getVertical().getPropertySnippet().getMetadata().getPrice() != null)
        {
            price = vapMain.getData().getVertical().getPropertySnippet().getMetadata().getPrice();
        }
        // An empty or missing price shows the "contact for price" string, not a formatted zero.
        if (!TextUtils.isEmpty(price))
        {
            priceView.setText(Utils.formatPriceCompact(price));
        } else
        {
            priceView.setText(getContext().getString(R.string.contact_for_price));
        }

        // The badge appears only when the style list exists and has no "B". Only exact sets match
        // a label: {"H"} gives PREMIUM, {"T"} gives GOLD, {"H","T"} or any three entries with "P"
        // and "T" give PLATINUM. Other sets without "B" still make the badge visible, with no
        // label set here.
        if (vapMain.getData().getHorizontal().getAdStyle() != null
                && !vapMain.getData().getHorizontal().getAdStyle().contains("B"))
        {
            if (vapMain.getData().getHorizontal().getAdStyle().contains("H") && vapMain.getData().getHorizontal().getAdStyle().size() == 1)
            {
                adStyleBadge.setBackgroundColor(Color.parseColor("#801BE109"));
                adStyleBadge.setText("PREMIUM");
            } else if (vapMain.getData().getHorizontal().getAdStyle().contains("T")
                    && vapMain.getData().getHorizontal().getAdStyle().size() == 1)
            {
                adStyleBadge.setBackgroundColor(Color.parseColor("#80FFD700"));
                adStyleBadge.setText("GOLD");
            } else if (vapMain.getData().getHorizontal().getAdStyle().contains("H")
                    && vapMain.getData().getHorizontal().getAdStyle().contains("T")
                    && vapMain.getData().getHorizontal().getAdStyle().size() == 2)
            {
                adStyleBadge.setBackgroundColor(Color.parseColor("#801BE109"));
                adStyleBadge.setText("PLATINUM");
            } else if (vapMain.getData().getHorizontal().getAdStyle().contains("P")
                    && vapMain.getData().getHorizontal().getAdStyle().contains("T")
                    && vapMain.getData().getHorizontal().getAdStyle().size() == 3)
            {
                adStyleBadge.setBackgroundColor(Color.parseColor("#801BE109"));
                adStyleBadge.setText("PLATINUM");
            }
            adStyleBadge.setVisibility(View.VISIBLE);
        } else
        {
            adStyleBadge.setVisibility(View.INVISIBLE);
        }
        title = vapMain.getData().getHorizontal().getTitle();

        if (!TextUtils.isEmpty(title))
        {
            titleView.setText(title);
        }

        locality = vapMain.getData().getHorizontal().getLocation().getAddress().getLocality();
        String city = vapMain.getData().getHorizontal().getLocation().getAddress().getCity();
        // Locality "Baner" and city "Pune" give "Baner, Pune"; an empty locality gives just
        // "Pune".
        addressView.setText((TextUtils.isEmpty(locality) ? "" : locality + ", ")
                + (TextUtils.isEmpty(city) ? "" : city));

        // Scans every configuration entry, so if several are keyed "bedroom" (in any case), the
        // last one wins. A count of "2" becomes "2 BHK"; "2 BHK" stays as it is; a null count
        // leaves bhkCount null.
        for (int i = 0; i < vapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().size(); i++)
        {
            if (vapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i)
                    .getKey().equalsIgnoreCase("bedroom"))
            {
                if (vapMain.getData().getVertical().getPropertySnippet().getMetadata()
                        .getConfiguration().get(i).getCount() != null
                        && !vapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).
                        getCount().contains("BHK"))
                {
                    bhkCount = vapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().
                            get(i).getCount() + " BHK";
                } else
                {
                    bhkCount = vapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount();
                }
            }

        }
        area = vapMain.getData().getVertical().getPropertySnippet().getMetadata().getArea();

        // Area and bedroom text are combined into one line by Utils.formatArea.
        areaView.setText(Utils.formatArea(getContext(), area, bhkCount));

        String description = vapMain.getData().getHorizontal().getDescription();
        if (!TextUtils.isEmpty(description))
        {
            descriptionView.setText(description);
            // The posted runnable runs after layout, once the text has been measured, and receives
            // this section along with the number 15.
            descriptionView.post(new ExpandCollapseRunnable(this, 15));
        } else
        {
            // With no description, both expand and collapse controls are hidden, so the
            // description can't be toggled.
            descriptionShortView.setVisibility(View.GONE);
            descriptionFullView.setVisibility(View.GONE);
        }

        String shortDescription = vapMain.getData().getHorizontal().getDescription();

        // drop the part from "nr" up to the extension of each image name and build the full image url
        for (int i = 0; i < vapMain.getData().getHorizontal().getMedia().getImages().length; i++)
        {
            int count = vapMain.getData().getHorizontal().getMedia().getImages().length;
            String image = vapMain.getData().getHorizontal().getMedia().getImages()[i];
            int startIndex = image.indexOf("nr");
            int endIndex = image.indexOf(".");
            // Removes the text from "nr" up to the first "."; for example "abcnr12.jpg" gives
            // indexOf values 3 and 7, removes "nr12" and leaves "abc.jpg".
            image = image.replace(image.substring(startIndex, endIndex), "");
            imageUrls.add("https://images.example/" + image);
        }
        try
        {
            // Fallback images are used only when the listing itself has none. They go in this
            // order: builder banner, builder logo, project image, project logo, then every floor
            // plan of every unit.
            if (imageUrls.isEmpty())
            {
                if (vapMain.getData().getVertical().getBuilderSnippet() != null)
                {
                    String builderBannerImage = vapMain.getData().getVertical().getBuilderSnippet().getBannerImage();
                    if (!TextUtils.isEmpty(builderBannerImage)) imageUrls.add(Utils.getResizedImageUrl(1, builderBannerImage));

                    String builderLogoImage = vapMain.getData().getVertical().getBuilderSnippet().getLogoImage();
                    if (!TextUtils.isEmpty(builderLogoImage)) imageUrls.add(Utils.getResizedImageUrl(1, builderLogoImage));
                }

                if (vapMain.getData().getVertical().getProjectSnippet() != null)
                {
                    String projectImage = vapMain.getData().getVertical().getProjectSnippet().getImageUrl();
                    if (!TextUtils.isEmpty(projectImage)) imageUrls.add(Utils.getResizedImageUrl(1, projectImage));

                    String projectLogo = vapMain.getData().getVertical().getProjectSnippet().getLogoImageUrl();
                    if (!TextUtils.isEmpty(projectLogo)) imageUrls.add(Utils.getResizedImageUrl(1, projectLogo));

                    List<REProjectDetailModel.ProjectDetailModel.ProjectUnits> units = vapMain.getData().getVertical().getProjectSnippet()
                            .getProjectUnits();
                    if (!units.isEmpty())
                    {
                        for (REProjectDetailModel.ProjectDetailModel.ProjectUnits unit : units)
                        {
                            for (String floorplanImage : unit.getFloorPlanImages())
                            {
                                imageUrls.add(Utils.getResizedImageUrl(1, floorplanImage));
                            }
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // The adapter needs a live Activity, so the gallery is filled only while the fragment is
        // attached and its activity is not finishing.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing())
        {
            galleryImages.addAll(imageUrls);
            int size = galleryImages.size();
            if (size > 0)
            {
                // Concatenating with "" turns the int into text; passing a bare int to setText
                // would be taken as a string resource id.
                imageCountView.setText(size + "");
            } else
            {
                imageCountView.setVisibility(View.GONE);
            }

            if (size > 0)
            {
                ImageAdapter imageAdapter = new ImageAdapter(getActivity(), galleryImages);
                imagePager.setAdapter(imageAdapter);
            }
        }

        if (!TextUtils.isEmpty(vapMain.getData().getHorizontal().getModifiedTime()))
        {
            // The modified time must hold a numeric string; Long.parseLong throws on anything
            // else, and nothing here catches it.
            long time = Long.parseLong(vapMain.getData().getHorizontal().getModifiedTime());
            modifiedTimeView.setText(Utils.formatRelativeTime(time));
        }

        if (vapMain.getData().getVertical().getSellerSnippet() != null && !TextUtils.isEmpty(vapMain.getData().getVertical().getSellerSnippet().getProfileImageUrl())) {
            profileImage.setImageUrl(vapMain.getData().getVertical().getSellerSnippet().getProfileImageUrl());
        }
        // A mobile-privacy value of exactly "0" sets showEmail to false; any other value sets it
        // to true.
        if (vapMain.getData().getHorizontal().getMobilePrivacy().equals("0")) showEmail = false;
        else showEmail = true;
        if (vapMain.getData().getVertical().getSellerSnippet() != null && !TextUtils.isEmpty(vapMain.getData().getVertical().getSellerSnippet().getEmail())) {
            sellerEmail = vapMain.getData().getVertical().getSellerSnippet().getEmail();
            vapMain.getData().getVertical().getSellerSnippet().getEmail();
        }
        // The seller's name takes priority; the email fallback applies only when there is no name
        // and the email contains "@".
        if (vapMain.getData().getVertical().getSellerSnippet() != null && !TextUtils.isEmpty(vapMain.getData().getVertical().getSellerSnippet().getName())) {
            sellerName.setText(vapMain.getData().getVertical().getSellerSnippet().getName());
        } else if (sellerEmail != null && sellerEmail.length() > 0 && sellerEmail.contains("@")) {
            String sellerName1 = sellerEmail;
            int indexOf = sellerName1.lastIndexOf("@");
            String userName = "";
            if (indexOf != -1) {
                // keep the first two characters before '@' and mask the rest
                userName = sellerName1.substring(0, indexOf);
                userName = userName.substring(0, Math.min(2, userName.length()));
                String maskedEmail = sellerName1.replaceAll("^[^@]+", userName + "***");
                // From here on, the public sellerEmail field holds the masked form and no longer
                // the raw address.
                sellerEmail = maskedEmail;
                // When showEmail is true the masked address is shown; when it is false the
                // unmasked address in sellerName1 is shown.
                if (showEmail) {
                    sellerName.setText(maskedEmail);
                } else {
                    sellerName.setText(sellerName1);
                }
            }
        }
        if (!TextUtils.isEmpty(vapMain.getData().getVertical().getPropertySnippet().getMetadata().getUserType())) {
            userTypeView.setText(vapMain.getData().getVertical().getPropertySnippet().getMetadata().getUserType());
            vapMain.getData().getVertical().getPropertySnippet().getMetadata().getUserType();
        } else userTypeView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        if (descriptionExpanded)
        {
            // Collapsing hides the full-view control, shows the short one, and limits the text to
            // four lines; the other branch reverses this with no line limit.
            descriptionFullView.setVisibility(View.INVISIBLE);
            descriptionShortView.setVisibility(View.VISIBLE);
            descriptionView.setMaxLines(4);
            descriptionExpanded = false;
        } else
        {
            descriptionShortView.setVisibility(View.INVISIBLE);
            descriptionFullView.setVisibility(View.VISIBLE);
            descriptionView.setMaxLines(Integer.MAX_VALUE);
            descriptionExpanded = true;
        }
    }
}
