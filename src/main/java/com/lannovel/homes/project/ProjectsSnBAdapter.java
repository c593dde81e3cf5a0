/*
 * Binds a list of projects to RecyclerView rows. A null entry becomes a progress row (view type
 * 0), and any other entry becomes a project tile (type 1). Each tile shows the banner, builder
 * logo, name, status, the locality plus the user's city, a summary of unit types, a K/L/Cr price
 * range, the shortlist state from projectShortlist, and a RERA marker. An inline requirement
 * banner is also shown at positions that are multiples of ten. Every clickable view is tagged with
 * its project and routed to onClick by view id. onRequirementPosted reports the contact request's
 * result as a toast.
 */
package com.lannovel.homes.project;

import views.ViewInflater;

import listeners.SimilarAdClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.constants.RERequirementConstants;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.homes.project.model.Project;
import com.lannovel.homes.project.model.Unit;
import com.lannovel.homes.requests.PostRequirementRequest;
import com.lannovel.homes.requests.REPostRequirementRequest;
import com.lannovel.homes.ui.REProjectDetailsActivity;
import com.lannovel.homes.ui.ReSendQueryActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.shortlist.ShortListUtil;
import com.lannovel.ui.widget.LannovelImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;

import actions.DialogHost;
import actions.InternalStorageTask;

public class ProjectsSnBAdapter extends RecyclerView.Adapter
        implements View.OnClickListener, REPostRequirementRequest.CallBack {
    public SimilarAdClickListener fragmentTransaction;
    public FragmentActivity activity;
    public Animation animation;
    /**
     * Holds Project objects, plus null entries that render as progress rows.
     */
    public ArrayList items;
    public Bundle params;
    public Bundle query;
    /**
     * Set during binding to the project of the banner tile bound most recently, so only one
     * project is held here at a time.
     */
    public Project selectedProject;
    public int itemCount;
    public boolean loading;
    public int lastIndex;
    public ShortListUtil shortListUtil;
    public ProjectShortlistUtil projectShortlist;
    public RERequirementConstants requirementConstants;
    public static int instanceCount = 0;

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    public class ProjectsViewHolder extends RecyclerView.ViewHolder {
        public LannovelImageView bannerImage;
        public RelativeLayout container;
        public ImageView shortlistIcon;
        public TextView contactButton;
        public RelativeLayout adContainer;
        public LannovelImageView builderLogo;
        public TextView statusText;
        public TextView priceText;
        public TextView projectName;
        public TextView builderName;
        public TextView localityText;
        public TextView typeText;
        public RelativeLayout reraLayout;

        public ProjectsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Builds an REAdListModel from the project, marks it with the negation of isShortlisted, loads
     * it into the adapter's ShortListUtil and calls toggleShortlist for the adapter's activity.
     * Both adapter.activity and adapter.shortListUtil must already be set.
     */
    public static void updateShortlist(ProjectsSnBAdapter adapter, Project project, boolean isShortlisted) {
        FragmentActivity activity = adapter.activity;
        REAdListModel model = new REAdListModel(project, activity.getString(2131757928),
                activity.getString(2131757927));
        model.setProjectSnBModel(project, activity.getString(2131757928), activity.getString(2131757927));
        model.setIsShortListed(!isShortlisted);
        ShortListUtil shortListUtil = adapter.shortListUtil;
        shortListUtil.populateFromSnbAd(model);
        shortListUtil.toggleShortlist(activity, null);
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry selects the progress layout, and any other entry selects the project tile.
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Each child view is looked up once here and cached in the holder, so binding does not
            // search the layout again.
            View layout = LayoutInflater.from(activity).inflate(2131494132, parent, false);
            ProjectsViewHolder holder = new ProjectsViewHolder(layout);
            holder.container = (RelativeLayout) layout.findViewById(2131300329);
            holder.bannerImage = (LannovelImageView) layout.findViewById(2131300336);
            holder.statusText = (TextView) layout.findViewById(2131300338);
            holder.priceText = (TextView) layout.findViewById(2131300339);
            holder.shortlistIcon = (ImageView) layout.findViewById(2131300343);
            holder.builderLogo = (LannovelImageView) layout.findViewById(2131300331);
            holder.contactButton = (TextView) layout.findViewById(2131300333);
            holder.projectName = (TextView) layout.findViewById(2131300344);
            holder.builderName = (TextView) layout.findViewById(2131300332);
            holder.typeText = (TextView) layout.findViewById(2131300330);
            holder.localityText = (TextView) layout.findViewById(2131300337);
            holder.reraLayout = (RelativeLayout) layout.findViewById(2131300340);
            holder.adContainer = (RelativeLayout) layout.findViewById(2131300345);
            return holder;
        } else {
            View layout = ViewInflater.inflate(parent, 2131494120, parent, false);
            ProgressViewHolder holder = new ProgressViewHolder(layout);
            holder.progressBar = (ProgressBar) layout.findViewById(2131300202);
            return holder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProjectsViewHolder) {
            Project project = (Project) items.get(position);
            ProjectsViewHolder item = (ProjectsViewHolder) holder;
            // The tag carries the project, so onClick can recover it from the clicked view alone.
            item.container.setTag(project);
            item.container.setOnClickListener(this);
            if (!Utils.isEmptyOrNull(project.getBannerImage())) {
                item.bannerImage.loadImage(Utils.getResizedImageUrl(1, project.getBannerImage()), null);
            }
            if (!Utils.isEmptyOrNull(project.getBuilderLogo())) {
                item.builderLogo.setVisibility(View.VISIBLE);
                item.builderLogo.loadImage(Utils.getResizedImageUrl(3, project.getBuilderLogo()), null);
                item.builderLogo.setTagGlideSafe(project);
                item.builderLogo.setOnClickListener(this);
            } else {
                item.builderLogo.setVisibility(View.GONE);
                item.builderLogo.setTagGlideSafe(null);
                item.builderLogo.setOnClickListener(null);
            }
            if (!Utils.isEmptyOrNull(project.getName())) {
                item.projectName.setText(project.getName());
            } else {
                item.projectName.setText("");
            }
            if (!Utils.isEmptyOrNull(project.getBuilderName())) {
                item.builderName.setText(project.getBuilderName());
            } else {
                item.builderName.setText("");
            }
            if (!Utils.isEmptyOrNull(project.getStatus())) {
                item.statusText.setText(project.getStatus().toUpperCase());
            } else {
                item.statusText.setText("");
            }
            StringBuilder localityBuilder = new StringBuilder();
            String localityName = project.getLocalityName();
            if (!Utils.isEmptyOrNull(localityName)) {
                localityBuilder.append(localityName);
            }
            // The city is always appended, so an empty locality shows as ", " followed by the city
            // name.
            localityBuilder.append(", " + UserUtils.getCityName());
            item.localityText.setText(localityBuilder.toString());
            String unitType;
            if (project.getType().equalsIgnoreCase("plot")) {
                item.typeText.setText(project.getType());
            } else {
                // Units before the last add each new bedroom count followed by ", ". The last unit
                // decides the ending. If its bedroom count is new, the unit's type (when not null)
                // and the project type are appended. If the count was already seen, the comma of
                // the trailing ", " is deleted and "BHK Apartments" is appended. For example,
                // bedrooms 2, 3, 3 give "2, 3, " and then "2, 3 BHK Apartments".
                HashSet bedroomList = new HashSet<>();
                StringBuilder typeBuilder = new StringBuilder();
                if (project.getUnits().size() > 0) {
                    for (int i = 0; i < project.getUnits().size(); i++) {
                        Unit unit = project.getUnits().get(i);
                        if (i < project.getUnits().size() - 1) {
                            if (!bedroomList.contains(unit.getBedRooms())) {
                                bedroomList.add(unit.getBedRooms());
                                typeBuilder.append(unit.getBedRooms());
                                typeBuilder.append(", ");
                            }
                        } else if (!bedroomList.contains(unit.getBedRooms())) {
                            if (unit.getType() != null) {
                                typeBuilder.append(unit.getType() + " " + project.getType());
                            } else {
                                typeBuilder.append(project.getType());
                            }
                        } else {
                            // This branch only runs when an earlier unit appended the count, so
                            // the builder holds at least ", " and length() - 2 is the comma.
                            typeBuilder.deleteCharAt(typeBuilder.length() - 2).append("BHK Apartments");
                        }
                    }
                    bedroomList.clear();
                } else {
                    // A project with no units is labelled plainly as "Apartments".
                    typeBuilder.append("Apartments");
                }
                item.typeText.setText(typeBuilder.toString());
            }
            unitType = formatPrice(String.valueOf(project.getPriceRange().getLow()));
            String maxPrice = formatPrice(String.valueOf(project.getPriceRange().getHigh()));
            // The price is hidden only when both ends format as "0 K", as happens with zero or
            // unparseable prices.
            if (unitType.equalsIgnoreCase("0 K") && maxPrice.equalsIgnoreCase("0 K")) {
                item.priceText.setVisibility(View.GONE);
            } else {
                item.priceText.setVisibility(View.VISIBLE);
                item.priceText.setText("₹ " + unitType + " - " + maxPrice);
            }
            item.shortlistIcon.setTag(project);
            // Integer.parseInt requires a numeric project id and throws NumberFormatException
            // otherwise.
            if (projectShortlist.isShortlisted(Integer.parseInt(project.getId()))) {
                item.shortlistIcon.setImageResource(2131231549);
                item.shortlistIcon.setColorFilter(null);
            } else {
                item.shortlistIcon.setImageResource(2131231347);
                // Colour int -1 is opaque white in ARGB, and the shortlisted state above clears
                // any tint.
                item.shortlistIcon.setColorFilter(-1);
            }
            item.shortlistIcon.setOnClickListener(this);
            item.contactButton.setTag(project);
            item.contactButton.setOnClickListener(this);
            if (!Utils.isEmptyOrNull(project.getReraRegistration())) {
                item.reraLayout.setVisibility(View.VISIBLE);
            } else {
                item.reraLayout.setVisibility(View.GONE);
            }
            // Every tenth tile (except the first) carries the requirement banner
            if (!requirementConstants.disabled && position != 0 && position % 10 == 0) {
                View listView = LayoutInflater.from(activity).inflate(2131493990, null);
                // The container is emptied first, so a recycled holder does not pile up banner
                // views.
                item.adContainer.removeAllViews();
                item.adContainer.addView(listView);
                // The DialogHost click handler is built around this adapter. Since selectedProject
                // is overwritten on every banner bind, it tracks the latest banner, not
                // necessarily the one clicked.
                selectedProject = project;
                item.adContainer.setOnClickListener(new DialogHost(this));
                item.adContainer.setVisibility(View.VISIBLE);
            } else {
                item.adContainer.setVisibility(View.GONE);
            }
        } else {
            ProgressViewHolder holder1 = (ProgressViewHolder) holder;
            // A progress row is bound with its bar hidden.
            holder1.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        Project project;
        int id = view.getId();
        // Dispatch is by view id. The tile container and the builder logo open project details,
        // the contact button sends or collects a requirement, and the shortlist icon runs
        // InternalStorageTask on the UI thread with this adapter and the view.
        if (id != 2131300329) {
            if (id != 2131300331) {
                if (id != 2131300333) {
                    if (id == 2131300343) {
                        activity.runOnUiThread(new InternalStorageTask(this, view));
                    }
                } else {
                    project = (Project) view.getTag();
                    if (Utils.isNetworkConnected(activity)) {
                        // A logged-in user's details are posted directly, with this adapter as the
                        // callback that receives onRequirementPosted. Otherwise
                        // ReSendQueryActivity is launched to collect them.
                        if (UserUtils.isLoggedIn()) {
                            new PostRequirementRequest().postRequirement(this, UserUtils.getUserEmail(), LannovelApplication.currentUser._lCityId, UserUtils.getUserName(), UserUtils.getUserMobileNumber(), "Project", project.getType(), ReSendQueryActivity.otpVerifiedStatus, project.getId(),
                                    project.getLocalityId(), "PROJECT_CONTACT_IN_SNB", "ProjectSNB", "PROJECT_CONTACT_IN_SNB", "", "", "", true, false);
                        } else {
                            ReSendQueryActivity.launch(activity, "Project", project.getLocalityId(), "PROJECT_CONTACT_IN_SNB",
                                    "PROJECT_CONTACT_IN_SNB", "ProjectSNB", project.getId(), "", "", "", project.getType(), true);
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                    }
                    // The contact event is tracked whether or not the network check passed.
                    GATracker.trackEvent("lannovel", "real_estate_projects_snb", "_contact_button_clicked");
                }
            } else {
                // The logo's project comes from its Glide-safe tag, which binding sets only when a
                // logo URL exists.
                project = (Project) ((LannovelImageView) view).getTagGlideSafe();
                // Long.parseLong requires a numeric id. params and query are forwarded so the
                // details screen receives the listing's search context.
                REProjectDetailsActivity.launchWithBundles(Long.parseLong(project.getId()), activity, params, query);
                GATracker.trackEvent("lannovel", "real_estate_projects_snb", "_builder_icon_clicked");
            }
        } else {
            project = (Project) view.getTag();
            REProjectDetailsActivity.launchWithBundles(Long.parseLong(project.getId()), activity, params, query);
            GATracker.trackEvent("lannovel", "real_estate_projects_snb", "_snb_tile_clicked");
        }
    }

    /**
     * Prices under 100000 are divided by 1000 and shown as K. Larger prices are divided by 100000
     * and shown as L, and once that value reaches 100 it is divided again by 100 and shown as Cr.
     * For example, 85000 gives "85 K", 4500000 gives "45 L", and 15000000 gives 150, then "1.5
     * Cr".
     */
    public final String formatPrice(String price) {
        double newPrice;
        try {
            newPrice = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // An unparseable price falls back to 0, which formats as "0 K".
            newPrice = 0;
        }
        String quantifier = "K";
        if (newPrice < 100000) {
            newPrice = newPrice / 1000;
        } else {
            newPrice = newPrice / 100000;
            quantifier = "L";
            if (newPrice >= 100) {
                newPrice = newPrice / 100;
                quantifier = "Cr";
            }
        }
        // The pattern keeps at most one decimal and drops a trailing ".0". DecimalFormat applies
        // only the last grouping interval, so large crore values group in threes, as in "1,234
        // Cr".
        return new DecimalFormat("##,##,##,##,###.#").format(newPrice) + " " + quantifier;
    }

    @Override
    public final int getItemCount() {
        // Null progress entries count as rows too.
        return items.size();
    }

    @Override
    public final void onRequirementPosted(int result) {
        // Only result 1 counts as success, and any other value shows the error toast.
        if (result == 1) {
            Toast.makeText(activity, activity.getString(R.string.success_response_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.app_error), Toast.LENGTH_SHORT).show();
    }
}
