/*
 * Holds the state for adding, removing or replacing one ad in the user's shortlist. populateFromAd
 * fills the shared ShortlistAdModel and sets currentAd; populateFromSnbAd first converts a search
 * ad into an AdModel and then calls it. One of them must run before toggleShortlist, which reads
 * currentAd.isShortlisted. toggleShortlist submits background work for the ad, or, when 50 ads are
 * already saved, shows a replace dialog whose buttons get listeners bound to this object.
 * createOperation maps an operation code to a REST runnable that acts on the shared model.
 */
package com.lannovel.shortlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.api.GenericCallback;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.shortlist.rest.ShortListAsyncRestOperations;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.List;

public class ShortListUtil {
    public final ShortlistAdModel shortlistAd = new ShortlistAdModel();
    /**
     * Read only by the replace operation (code 3).
     */
    public String                  replacementId;

    public AdModel    currentAd;
    public SNBAdModel currentSnbAd;

    public Dialog dialog;

    /**
     * Codes 1, 2 and 3 give the add, remove and replace runnables, all acting on the shared
     * shortlistAd. Any other code gives a DelayedAdsLoader.
     */
    public final Runnable createOperation(int op, GenericCallback.Adapter listener) {
        ShortlistAdModel shAd = shortlistAd;
        switch (op) {
            case 1:
                return new ShortListAsyncRestOperations.RestHelperAddOperation(shAd, listener);
            case 2:
                return new ShortListAsyncRestOperations.RestHelperRemoveOperation(shAd, listener);
            case 3:
                return new ShortListAsyncRestOperations.RestHelperReplaceOperation(shAd, replacementId, listener);
            default:
                return new tasks.DelayedAdsLoader(listener, 20);
        }
    }

    public final void toggleShortlist(Activity activity, final FavoriteStatusListener favoriteStatusListener) {
        // A null listener is replaced with NO_OP, so the submitted tasks always receive a
        // listener.
        FavoriteStatusListener statusListener = favoriteStatusListener == null ? FavoriteStatusListener.NO_OP : favoriteStatusListener;
        boolean                isShortlisted  = currentAd.isShortlisted;
        if (!isShortlisted) {
            int shortlistCount = ShortlistAdModel.getShortlistedAdsCount();
            // The limit is 50 saved ads. With 49 saved, an add task is submitted in the
            // background; with 50 or more, the replace dialog opens instead.
            if (shortlistCount < 50) {
                LannovelThreadPools.INSTANCE.es.submit(new EmptyButtonListener(this, statusListener));
            }
            else {
                Resources resources = LannovelApplication.instance.getResources();
                String title    = resources.getString(R.string.shortListOverFlow);
                String deleteAd = resources.getString(R.string.shortListOverFlowBtn);
                String msg      = resources.getString(R.string.shortListOverFlowMsg);

                ContainerClickListener addWithReplaceListener = new ContainerClickListener(this, statusListener);
                IdentifierClickListener  cancelListener       = new IdentifierClickListener(this);

                final Dialog dialog = new Dialog(activity, R.style.Dialog);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = 200;
                // The dialog can be dismissed by tapping outside it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setAttributes(lp);
                dialog.setCanceledOnTouchOutside(true);

                dialog.setContentView(R.layout.lay_dialog_shortlist_replace);

                dialog.show();
                if (msg != null) ((TextViewCustom)dialog.findViewById(R.id.text)).setText(msg);
                ((Button)dialog.findViewById(R.id.deleteButton)).setOnClickListener(addWithReplaceListener);
                ((Button)dialog.findViewById(R.id.cancelButton)).setOnClickListener(cancelListener);

                // Kept only on the path that shows the replace dialog; the other paths leave the
                // previous value.
                this.dialog = dialog;
            }
        }
        else {
            // For an ad that is already shortlisted, a different task is submitted, with no limit
            // check.
            LannovelThreadPools.INSTANCE.es.submit(new CardFormWatcher(this, statusListener));
        }
    }

    public final void populateFromAd(AdModel ad) {
        currentAd = ad;
        ShortlistAdModel shortList = shortlistAd;
        shortList.catName = ad.cat;
        shortList.subCatName = ad.subcat;
        // The category ids are parsed only when non-empty; a non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(ad.gid))
            shortList.cat_Id = Long.parseLong(ad.gid);
        if (!TextUtils.isEmpty(ad.subCatId))
            shortList.subCat_Id = Long.parseLong(ad.subCatId);
        String v = ad.atrsform1;
        // atrsform1 holds entries joined by ### in the form name::value. An entry containing
        // "Vehicle Type" sets vehicalType to its value, so "Brand::X###Vehicle Type::Car" gives
        // "Car"; if several entries match, the last one wins.
        if (!TextUtils.isEmpty(v) && v.contains("Vehicle Type")) {
            String[] form = v.split("\\###");
            for (String entry :form) {
                if (entry.contains("Vehicle Type")) {
                    String[] pair = entry.split("\\::");
                    if (pair !=null && pair.length>1 && pair[0] !=null)
                        shortList.vehicalType = pair[1];
                }
            }
        }
        shortList._id = ad.adId;
        shortList.title = ad.title;
        shortList.price = ad.price;

        shortList.date = ad.received;
        shortList.isSold = ad.isSold;
        // "All Localities" is replaced by the city name. A null locality leaves location
        // unchanged.
        if (ad.loc != null && ad.loc.equalsIgnoreCase("All Localities")) {
            shortList.location = ad.ct;
        }
        else if (ad.loc != null) {
            shortList.location = ad.loc;
        }
        shortList.imgUrl = ad.img1;
        shortList.inspected = ad.inspected;
        shortList.is_paid = ad.isPaid;
        shortList.isPoster = ad.isPoster;
        shortList.chatLastActive = ad.chatLastActive;
        shortList.cityId = ad.cityId;
        // A freshly populated entry starts as not yet sent to the server and not removed.
        shortList.isSentToServer = Long.parseLong("0");
        shortList.isAdRemoved = Long.parseLong("0");
        shortList.email= ad.email;
        shortList.adStyle= ad.adStyle;
        // fromFlag and nidForFeedAd are never set from the ad. They are reset only when the flag
        // is empty or the id is negative; otherwise values left from an earlier populate on this
        // reused model remain.
        if (TextUtils.isEmpty(shortList.fromFlag) ||
            shortList.nidForFeedAd<0) {
            shortList.nidForFeedAd = 0;
            shortList.fromFlag = "";
        }
    }

    /**
     * Copies the search ad into a fresh AdModel, turning boolean flags into "1"/"0" strings
     * (isPoster into an int), and then fills the shortlist model through populateFromAd.
     */
    public final void populateFromSnbAd(SNBAdModel ad) {
        currentSnbAd = ad;
        AdModel shortList = new AdModel();
        shortList.cat = ad.getMetacategory().name;
        String subCatName = ad.getSubcategory().name;
        shortList.subcat = subCatName;
        shortList.isShortlisted = ad.isShortListed;
        shortList.gid = ad.getMetacategory().gid;
        String subCatId = ad.getSubcategory().gid;
        shortList.subCatId = subCatId;
        Long id = Long.valueOf(ad.getId());
        shortList.adId = id;
        String price = JsonHelper.getString(ad.attributes, "Price", "");
        shortList.price = price;
        String title = ad.getTitle();
        shortList.title = title;
        long received = ad.modified;
        shortList.received = received;
        String isSold = ad.isAttributeSold ? "1" : "0";
        shortList.isSold = isSold;
        String location = ad.getLocation();
        shortList.loc = location;
        List images = ad.images;
        // The first image, or an empty string when the list is null or empty.
        String img1 = images != null && !images.isEmpty()?ad.images.get(0):"";
        shortList.img1 = img1;
        String inspected = ad.isInspected ? "1" : "0";
        shortList.inspected = inspected;
        // Ad styles T and HT count as paid.
        if("T".equals(ad.getAdStyle()) || "HT".equals(ad.getAdStyle())){
            shortList.isPaid = "1";
        }else {
            shortList.isPaid = "0";
        }

        int isPoster = ad.isPoster ? 1 : 0;
        shortList.isPoster = isPoster;
        shortList.email = ad.email;
        shortList.adStyle = ad.getAdStyle();
        populateFromAd(shortList);
    }

    public interface FavoriteStatusListener {
        /**
         * Listener that toggleShortlist uses in place of a null argument.
         */
        InternalStorageTask NO_OP = new InternalStorageTask();

         void onStatusChanged(boolean status) ;
    }


}
