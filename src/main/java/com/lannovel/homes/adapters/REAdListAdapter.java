/*
 * Binds real estate ad models into RecyclerView rows, with one footer row after them when enabled.
 * A row's template container can also get extra content: at position 2 a top-projects or
 * top-localities strip, and at other non-zero multiples of ten a post-requirement card. Rows use
 * EmptyButtonListener as their view holder, which onCreateViewHolder builds and onBindViewHolder
 * fills per position. The strips rely on static state in TopProjectsSnB and TopLocalitiesSnB (a
 * shared instance, a loaded flag, cached data and the city it was fetched for), and both
 * constructors clear the loaded flags so each new adapter fetches again.
 */
package com.lannovel.homes.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.homes.Utils;
import com.lannovel.homes.constants.RERequirementConstants;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.homes.models.builder.REFetchAdsModel;
import com.lannovel.homes.models.toplocalities.TopLocalities;
import com.lannovel.homes.models.topprojects.TopProjects;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.homes.requests.REPostRequirementRequest;
import com.lannovel.homes.toplocalities.TopLocalitiesSnB;
import com.lannovel.homes.toplocalities.TopLocalitiesSnBRequest;
import com.lannovel.homes.topprojects.TopProjectsSnB;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBInteraction;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import com.lannovel.ui.widget.LannovelImageView;

import adlist.ContainerClickListener;
import adlist.IdentifierClickListener;
import adlist.AnimationEndListener;
import adlist.EmptyButtonListener;
import adlist.ShortlistClickListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * A basic adapter to populate the RecyclerView with a list of ads from the passed array list of <code>REAdListModel</code>,
 * with a footer item when enabled.
 */
public class REAdListAdapter extends MixableAdapter<RecyclerView.ViewHolder> implements SnBInteraction, REPostRequirementRequest.CallBack
{

    /**
     * The footer type is returned only for the position just past the last ad; every other
     * position is an ad row.
     */
    private static final int TYPE_ITEM   = 1;
    private static final int TYPE_FOOTER = 0;

    /**
     * The ad list is held by reference, so changes the caller makes to it show up here; item
     * count, view type and id are all read from it.
     */
    public final ArrayList ads;
    public final FragmentActivity activity;

    public final Animation slideAnimation;

    /**
     * Shortlist Ad Ids.
     */
    public ArrayList shortlistedAdIds;

    /**
     * SnB Arguments passed.
     */
    public Bundle listArgs;

    /**
     * Search options.
     */
    public Bundle listExtras;


    /**
     * Singleton whose disabled flag is checked on each bind to decide whether requirement cards
     * appear.
     */
    public RERequirementConstants requirementConstants           = null;
    /**
     * Holds the model of the most recently bound row that got a requirement card; each such bind
     * overwrites it.
     */
    public REAdListModel          selectedModel                  = null;
    /**
     * False until setInteractionEnabled(true) is called, so by default no footer row is counted.
     */
    public boolean                footerVisible;
    public SnBAdapter.SnBClickListener       clickListener;

    /**
     * Filled only by the four-argument constructor, from the "for" entry of the options bundle.
     */
    public final StringBuilder searchFor = new StringBuilder();

    public REAdListAdapter(FragmentActivity activity, ArrayList list)
    {
        this.activity = activity;
        this.ads = list;
        // Stable ids are on, so getItemId must give each ad a fixed id; ads use their parsed id
        // and the footer gets NO_ID.
        setHasStableIds(true);
        UserUtils.getCityName();

        this.slideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
        requirementConstants = RERequirementConstants.getInstance();
        //Reset Projects!
        TopProjectsSnB.loaded = false;
        // Clearing both loaded flags makes the first bind of position 2 under this adapter fetch
        // fresh strip data instead of reusing another listing's cache.
        TopLocalitiesSnB.loaded = false;
    }

    @Override
    public void setInteractionEnabled(boolean enableFooter)
    {
        // Only the count changes here; the caller must notify the adapter for the footer row to be
        // added or removed on screen.
        this.footerVisible = enableFooter;
    }

    @Override
    public void setClickListener(SnBAdapter.SnBClickListener listener)
    {
        this.clickListener = listener;
    }

    @Override
    public int  getItemCount()
    {
        // A null list gives zero rows even with the footer on; otherwise the footer adds one, so
        // 10 ads with the footer on give 11 items and position 10 is the footer.
        return ads == null ? 0 : ads.size() + (footerVisible ? 1 : 0 );
    }

    @Override
    public int  getSpanCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        return position == ads.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public long getItemId(int position)
    {
        // Positions at or past the end of the list, which is the footer, have no id.
        if (position >= ads.size())
            return RecyclerView.NO_ID;
        // The model's id string is parsed as a long, so ads must carry numeric ids for stable ids
        // to work.
        return Long.valueOf(((REAdListModel) ads.get(position)).getId());
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The footer uses SnBAdapter's footer layout and holder, and onBindViewHolder leaves it
        // unchanged.
        if (viewType == TYPE_FOOTER)
        {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_snb_footer, parent, false);
            return new SnBAdapter.FooterHolder(view);
        }

        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_re_location, parent, false);
        // EmptyButtonListener serves as the row's view holder; every view reference the bind step
        // needs is stored on it here, once per inflated row.
        final EmptyButtonListener emptyButtonListener = new EmptyButtonListener(rowView);


        // The whole row gets one click listener built from its holder and this adapter.
        rowView.setOnClickListener(new AnimationEndListener(emptyButtonListener, this));

        emptyButtonListener.coverImage = (LannovelImageView) rowView.findViewById(R.id.icon);
        emptyButtonListener.title = (TextView) rowView.findViewById(R.id.re_title);
        emptyButtonListener.projectName = (TextView) rowView.findViewById(R.id.reProjectName);
        emptyButtonListener.projectName.setOnClickListener(new BackClickListener(this, 19));
        emptyButtonListener.location = (TextView) rowView.findViewById(R.id.locality);
        emptyButtonListener.bhkArea = (TextView) rowView.findViewById(R.id.re_bhk_area);
        emptyButtonListener.price = (TextView) rowView.findViewById(R.id.re_listitem_price);
        emptyButtonListener.sellerImage = (CircularNetworkImageView) rowView.findViewById(R.id.re_seller_image);
        emptyButtonListener.sellerRole = (TextView) rowView.findViewById(R.id.re_seller_role);
        emptyButtonListener.sellerName = (TextView) rowView.findViewById(R.id.re_seller_name);
        emptyButtonListener.label = (TextView) rowView.findViewById(R.id.labels);
        emptyButtonListener.verificationFlag = (ImageView) rowView.findViewById(R.id.verification_flag);
        // Cover and seller images get placeholder drawables for both the loading and error cases.
        emptyButtonListener.coverImage.defaultResId = R.drawable.placeholder_gray;
        emptyButtonListener.coverImage.errorResId = R.drawable.placeholder_gray;
        emptyButtonListener.sellerImage.setDefaultImageResId(R.drawable.icon_seller_error);
        emptyButtonListener.sellerImage.setErrorImageResId(R.drawable.icon_seller_error);
        emptyButtonListener.chatButton = (BigChatButton) rowView.findViewById(R.id.bigChatButton);

        emptyButtonListener.galleryIcon = (ImageView) rowView.findViewById(R.id.gallery_icon);

        emptyButtonListener.shortlistIcon = (ImageView) rowView.findViewById(R.id.shortlistView);
        emptyButtonListener.templateContainer = (RelativeLayout) rowView.findViewById(R.id.templateContainer);

        return  emptyButtonListener;
    }

    /**
     * Drawn once per adapter from 0 to 100, so every rebind of position 2 under one adapter picks
     * the same strip: 0 to 49 (50 of 101 values) choose projects, 50 to 100 choose localities.
     */
    public final int randomBucket = new Random().nextInt(101);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The footer holder is not an EmptyButtonListener, so footer rows skip all binding.
        if(!(viewHolder instanceof EmptyButtonListener))
            return;

        final EmptyButtonListener emptyButtonListener = (EmptyButtonListener) viewHolder;
        final REAdListModel model = (REAdListModel) ads.get(position);

        emptyButtonListener.title.setText(model.getTitle());

        // Location text reads as the location, a vertical bar, then the modified time formatted as
        // a relative time.
        emptyButtonListener.location.setText(model.getLocation() + " | " + Utils.formatRelativeTime(model.getModified()));

        emptyButtonListener.bhkArea.setText(Utils.formatArea(activity, model.getArea(), model.getBhk()));


        // The icon's tag ties it to this row's ad, so the click listener set on it below can tell
        // which ad was tapped.
        emptyButtonListener.shortlistIcon.setTag(model);

        // The shortlist is read again on every bind, so rebinding a row shows changes made since
        // it was last drawn.
        shortlistedAdIds = ShortlistAdModel.getAllShortlistAdIds();
        // A row with a project id shows the project name from the model's project snippet; the id
        // is stored as a Long tag for the name's click listener.
        if(!Utils.isEmptyOrNull(model.getProjectId()))
        {
            REFetchAdsModel.FetchAdsData.Ads.Ad.Vertical.ProjectSnippet projectSnippet = (REFetchAdsModel.FetchAdsData.Ads.Ad.Vertical.ProjectSnippet) model.getProjectSnippet();
            emptyButtonListener.projectName.setText(projectSnippet.getName());
            emptyButtonListener.projectName.setTag(Long.parseLong(model.getProjectId()));
            emptyButtonListener.projectName.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hidden explicitly so a recycled row that showed a project name does not keep it.
            emptyButtonListener.projectName.setVisibility(View.GONE);

        }


        /**
         * Set Price/Contact Details.
         */
        if(model.getPrice() != null && Long.parseLong(model.getPrice()) > 0)
        {
            // A non-null price above zero is shown bold in compact form; a missing price or one of
            // zero or less shows the call-for-price text in normal weight.
            emptyButtonListener.price.setVisibility(View.VISIBLE);
            emptyButtonListener.price.setTypeface(Typeface.create(emptyButtonListener.price.getTypeface(), Typeface.BOLD));
            emptyButtonListener.price.setText(Utils.formatPriceCompact(model.getPrice()));
        }
        else
        {
            emptyButtonListener.price.setVisibility(View.VISIBLE);
            emptyButtonListener.price.setTypeface(Typeface.create(emptyButtonListener.price.getTypeface(), Typeface.NORMAL));
            emptyButtonListener.price.setText(activity.getString(R.string.call_for_price));
        }
        /**
         * Show Premium Ads Tag.
         */
        if(model.isPremium())
            emptyButtonListener.label.setVisibility(View.VISIBLE);
        else
            emptyButtonListener.label.setVisibility(View.INVISIBLE);

        /**
         *
         * User Type
         */
        if(!TextUtils.isEmpty(model.getUserType()))
        {
            emptyButtonListener.sellerRole.setVisibility(View.VISIBLE);
            emptyButtonListener.sellerRole.setText(model.getUserType());
        }
        else
        {
            emptyButtonListener.sellerRole.setVisibility(View.INVISIBLE);

        }
        /**
         *
         * User data
         */

        emptyButtonListener.sellerName.setText(model.getUserName());

        /**
         *
         * Show Cover Image
         */
        if(!Utils.isEmptyOrNull(model.getCoverImageUrl()))
        {
            // With no cover URL, any load started for this view in an earlier bind is cancelled
            // first, so it cannot replace the placeholder set next.
            emptyButtonListener.coverImage.loadImage(model.getCoverImageUrl(), null);
        }
        else
        {
            emptyButtonListener.coverImage.cancelLoad(null);
            emptyButtonListener.coverImage.setImageResource(R.drawable.placeholder_gray);
        }

        /**
         *
         * User image
         */
        if(!Utils.isEmptyOrNull(model.getUserImageUrl()))
        {
            emptyButtonListener.sellerImage.setImageUrl(model.getUserImageUrl());
        }
        else
        {
            emptyButtonListener.sellerImage.setImageUrl(null);
        }
        /**
         * Shortlist handling.
         */


        if(shortlistedAdIds != null && !shortlistedAdIds.isEmpty())
        {
            // The ad id is boxed as a Long before the lookup, so this matches only if the
            // shortlist stores Long values.
            if(shortlistedAdIds.contains(Long.valueOf(model.getId())))
            {
                emptyButtonListener.shortlistIcon.setImageResource(R.drawable.ic_shortlist);
                emptyButtonListener.shortlistIcon.setColorFilter(null);

            }
            else
            {
                // Not shortlisted, and also an empty or null shortlist, gives the empty icon
                // tinted white; the filled icon has its tint cleared.
                emptyButtonListener.shortlistIcon.setImageResource(R.drawable.ic_shortlist_empty);
                emptyButtonListener.shortlistIcon.setColorFilter(Color.WHITE);
            }
        }
        else
        {
            emptyButtonListener.shortlistIcon.setImageResource(R.drawable.ic_shortlist_empty);
            emptyButtonListener.shortlistIcon.setColorFilter(Color.WHITE);
        }


        // A new shortlist listener is attached on each bind, replacing the one from the row's
        // previous ad.
        emptyButtonListener.shortlistIcon.setOnClickListener(new ShortlistClickListener(this));

        // display premium sticker.
        if (model.isPremium() || model.isGold() || model.isPlatinum()|| model.isPlatinumPin())
        {
            // Only the first matching tier sets the sticker, in the order premium, gold, platinum,
            // platinum pin: an ad flagged both gold and platinum shows GOLD. Only platinum pin
            // shows the gallery icon.
            if (model.isPremium())
            {
                emptyButtonListener.label.setBackgroundColor(Color.parseColor("#801BE109"));
                emptyButtonListener.galleryIcon.setVisibility(View.GONE);
                emptyButtonListener.label.setText("PREMIUM");
            } else if (model.isGold())
            {
                emptyButtonListener.label.setBackgroundColor(Color.parseColor("#80FFD700"));
                emptyButtonListener.galleryIcon.setVisibility(View.GONE);
                emptyButtonListener.label.setText("GOLD");
            } else if (model.isPlatinum())
            {
                emptyButtonListener.label.setBackgroundColor(Color.parseColor("#801BE109"));
                emptyButtonListener.galleryIcon.setVisibility(View.GONE);
                emptyButtonListener.label.setText("PLATINUM");
            } else if (model.isPlatinumPin())
            {
                emptyButtonListener.label.setBackgroundColor(Color.parseColor("#801BE109"));
                emptyButtonListener.galleryIcon.setVisibility(View.VISIBLE);
                emptyButtonListener.label.setText("PLATINUM");
            }

            // The sticker block sets the label's final visibility, visible for any tier and gone
            // for none.
            emptyButtonListener.label.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyButtonListener.label.setVisibility(View.GONE);
            emptyButtonListener.galleryIcon.setVisibility(View.GONE);
        }

        final BigChatButton bigChatButton = emptyButtonListener.chatButton;
        // The chat button is used only if the row layout has one; its label is set to Contact and
        // a click hands this adapter and the row's model to the listener.
        if (bigChatButton != null)
        {
            bigChatButton.setVisibility(View.VISIBLE);
            bigChatButton.setText("Contact");
            bigChatButton.setOnClickListener(new ContainerClickListener(this, model));
        }

        // The third item shows either top projects or top localities, each for about half of the users.
        if (position == 2)
        {
            // The container is emptied first because recycled rows may still hold a strip or
            // requirement card from an earlier position.
            emptyButtonListener.templateContainer.removeAllViews();
            emptyButtonListener.templateContainer.setVisibility(View.VISIBLE);
            // Modules appear only when the extras lack the show_projects_and_localities key. Only
            // the four-argument constructor assigns listExtras, so without it no module appears.
            if (listExtras != null && !listExtras.containsKey("show_projects_and_localities"))
            {
                if (randomBucket < 50)
                {
                    emptyButtonListener.templateContainer.setBackground(null);

                    // The instance is static and created once. Each bind hands it its own activity,
                    // container and bundles, so an answer fetched below fills this listing's row
                    // and the strip's controls carry this listing's search.
                    if (TopProjectsSnB.instance == null)
                    {
                        synchronized (TopProjectsSnB.class)
                        {
                            if (TopProjectsSnB.instance == null)
                            {
                                TopProjectsSnB created = new TopProjectsSnB();
                                created.activity = activity;
                                created.container = emptyButtonListener.templateContainer;
                                TopProjectsSnB.instance = created;
                            }
                        }
                    }
                    TopProjectsSnB snB = TopProjectsSnB.instance;
                    snB.activity = activity;
                    snB.container = emptyButtonListener.templateContainer;
                    snB.bundleA = listArgs;
                    snB.bundleB = listExtras;
                    // Three cases: nothing loaded yet fetches; loaded for the current city redraws
                    // from the cached static data if it is non-empty; loaded for another city
                    // stores the new city id and name and fetches again.
                    if (!TopProjectsSnB.loaded)
                        snB.fetchTopProjects();
                    else if (snB.cityId == UserUtils.getCityId())
                    {
                        TopProjects topProjects = TopProjectsSnB.topProjects;
                        if (topProjects != null && topProjects.getData() != null && TopProjectsSnB.topProjects.getData().size() > 0)
                        {
                            snB.buildHeader();
                            snB.showProjects();
                        }
                    }
                    else
                    {
                        snB.cityId = UserUtils.getCityId();
                        snB.cityName = UserUtils.getCityName();
                        snB.fetchTopProjects();
                    }
                } else
                {
                    // Locality strips drop the container's side margins and use a blue background,
                    // while the project strip clears the background.
                    ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) emptyButtonListener.templateContainer.getLayoutParams();
                    mp.leftMargin = 0;
                    mp.rightMargin = 0;

                    emptyButtonListener.templateContainer.setBackgroundColor(activity.getResources().getColor(R.color.lannovel_blue));

                    // The shared instance is then handed this bind's bundles, activity and
                    // container, so a fetch result fills the row now on screen.
                    TopLocalitiesSnB snB = TopLocalitiesSnB.getInstance(activity, emptyButtonListener.templateContainer, listArgs, listExtras);
                    snB.cityBundle = listArgs;
                    snB.searchBundle = listExtras;
                    snB.activity = activity;
                    snB.container = emptyButtonListener.templateContainer;

                    // The same three cases as for projects, keyed on the city id kept in the
                    // instance's timestamp field: fetch when nothing is loaded, redraw from cache
                    // when the city matches and data is non-empty, otherwise refetch for the
                    // current city.
                    if (!TopLocalitiesSnB.loaded)
                    {
                        snB.timestamp = UserUtils.getCityId();
                        TopLocalitiesSnBRequest request = new TopLocalitiesSnBRequest(snB);
                        request.fetchLocalities(snB.timestamp);
                    } else if (snB.timestamp == UserUtils.getCityId())
                    {
                        snB.container = emptyButtonListener.templateContainer;
                        TopLocalities topLocalities = TopLocalitiesSnB.localities;
                        if (topLocalities != null && topLocalities.getData() != null && TopLocalitiesSnB.localities.getData().size() > 0)
                        {
                            snB.setupView();
                            snB.showLocalities();
                        }
                    } else
                    {
                        snB.timestamp = UserUtils.getCityId();
                        snB.timestamp = UserUtils.getCityId();
                        new TopLocalitiesSnBRequest(snB).fetchLocalities(snB.timestamp);
                    }

                }

            }
        }
        else
        {
            // Requirement cards go at positions 10, 20, 30 and so on, never at 0, and only while
            // the requirement feature is not disabled; position 2 never reaches this branch.
            if (!requirementConstants.disabled && position != 0 && (position % 10) == 0)
            {
                emptyButtonListener.templateContainer.removeAllViews();
                View toReturn = LayoutInflater.from(activity).inflate(R.layout.item_re_requirement, null);
                emptyButtonListener.templateContainer.addView(toReturn);
                // The card's click listener is built from the adapter alone, so the model tapped
                // is read from this shared field.
                selectedModel = model;

                emptyButtonListener.templateContainer.setOnClickListener(new IdentifierClickListener(this));
                emptyButtonListener.templateContainer.setVisibility(View.VISIBLE);
            } else
                emptyButtonListener.templateContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressVisible(boolean sold)
    {

    }

    @Override
    public void onRequirementPostError(int id)
    {
        // 1 means the user's e-mail is not verified
        if(id==1)
        {
            // Any other error id shows the generic failure message.
            Toast.makeText(activity, activity.getString(R.string.email_not_verified), Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(activity, activity.getString(R.string.requirement_post_failed_error_msg), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Unlike the two-argument constructor, this one stores the list bundles that the position-2
     * strip needs; without them no strip is drawn.
     */
    public REAdListAdapter(SearchAndBrowseActivity activity, ArrayList ads, Bundle extras, Bundle options)
    {
        this.activity = activity;
        this.ads = ads;
        setHasStableIds(true);
        UserUtils.getCityName();
        this.slideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);

        this.listArgs = extras;
        this.listExtras = options;

        // The options bundle must be non-null; if it has no "for" entry, StringBuilder.append
        // writes the text null.
        searchFor.append(options.getString("for"));
        requirementConstants = RERequirementConstants.getInstance();
        //Reset Projects!
        TopProjectsSnB.loaded = false;
        TopLocalitiesSnB.loaded = false;
    }
}
