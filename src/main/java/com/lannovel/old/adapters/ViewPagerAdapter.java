package com.lannovel.old.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lannovel.R;
import com.lannovel.old.ViewAdReplyActivity;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.models.AdModel;
import com.lannovel.old.models.ChatPresenceModel;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.CallBackListener;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pages of the older view-ad screen (ViewAdReplyActivity): one page per ad id. Each page asks
 * the ad service for its ad (method getAd) and shows it: pictures, title, price, date, place,
 * category, description, details and the seller's contact (call, SMS, mail); a seller online in
 * chat (from the screen's chat presence) is marked. Feed pages also show the starred state, and
 * the user's own ads a repost button. Loaded ads are kept per position (getAdModelList) until
 * resetAdModelList.
 */
public class ViewPagerAdapter extends PagerAdapter {
    public static final String AD_API_URL = "https://services.classifieds.example/api?";

    /** Told when the screen's chat presence arrived, so the pages shown can mark online sellers. */
    public static CallBackListener callBack;

    public final ViewAdReplyActivity activity;
    public final List<String> adIds;
    public final List<String> nidList;
    public final List<String> starredList;
    public final List<Integer> typeList;
    public final String from;
    public String gaCode;
    public String shareScreenCode;
    public int position;
    private final ArrayList<AdModel> adModels = new ArrayList<>();
    private final ArrayList<View> pages = new ArrayList<>();

    public ViewPagerAdapter(ViewAdReplyActivity activity, ArrayList<String> adIds, String from) {
        this(activity, adIds, null, null, null, from);
    }

    public ViewPagerAdapter(ViewAdReplyActivity activity, ArrayList<String> adIds, ArrayList<String> nidList,
                            ArrayList<String> starredList, ArrayList<Integer> typeList, String from) {
        this.activity = activity;
        this.adIds = adIds != null ? adIds : new ArrayList<String>();
        this.nidList = nidList;
        this.starredList = starredList;
        this.typeList = typeList;
        this.from = from;
        resetAdModelList();
        callBack = new CallBackListener() {
            @Override
            public void onCallBack() {
                ViewPagerAdapter.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (View page : new ArrayList<>(pages)) {
                            Object tag = page.getTag();
                            if (tag instanceof Integer) showPresence(page, (Integer) tag);
                        }
                    }
                });
            }
        };
    }

    public void setGACode(String gaCode) {
        this.gaCode = gaCode;
    }

    public void setShareScreenCode(String shareScreenCode) {
        this.shareScreenCode = shareScreenCode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The ads loaded so far, by page position (null where not loaded yet). */
    public ArrayList<AdModel> getAdModelList() {
        return adModels;
    }

    /** Forgets the loaded ads; pages load theirs again when shown. */
    public void resetAdModelList() {
        adModels.clear();
        for (int i = 0; i < adIds.size(); i++) adModels.add(null);
    }

    @Override
    public int getCount() {
        return adIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View page = LayoutInflater.from(activity).inflate(R.layout.view_ad_page, container, false);
        page.setTag(position);
        pages.add(page);
        container.addView(page);
        View repost = page.findViewById(R.id.btnRepost);
        if (repost != null) {
            boolean own = ViewAdReplyActivity.FROM_MY_ADS.equals(from) || ViewAdReplyActivity.FROM_MY_ADS_REPOST.equals(from);
            repost.setVisibility(own ? View.VISIBLE : View.GONE);
            repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.callRepost(v);
                }
            });
        }
        View star = page.findViewById(R.id.imgStarUnstar);
        if (star != null) {
            boolean feed = typeList != null && position < typeList.size() && typeList.get(position) != null && typeList.get(position) == 1;
            star.setVisibility(feed ? View.VISIBLE : View.GONE);
            star.setSelected(starredList != null && position < starredList.size() && "1".equals(starredList.get(position)));
        }
        AdModel ad = position < adModels.size() ? adModels.get(position) : null;
        if (ad != null) {
            bindAd(activity, page, ad, null, from);
            showPresence(page, position);
        } else {
            load(page, position);
        }
        return page;
    }

    private void load(final View page, final int position) {
        final View progress = page.findViewById(R.id.progress);
        if (progress != null) progress.setVisibility(View.VISIBLE);
        Bundle params = new Bundle();
        params.putString("method", "getAd");
        params.putString("adId", adIds.get(position));
        params.putString("format", "json");
        AsyncRequest.doRequest(AD_API_URL, "GET", params, new Handlers.JsonResponseHandler() {
            @Override
            public void onComplete(String response) {
                AdModel parsed = null;
                try {
                    parsed = JsonParser.getVapAd(new JSONObject(response));
                } catch (Exception e) {
                    parsed = null;
                }
                final AdModel ad = parsed;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null) progress.setVisibility(View.GONE);
                        if (ad == null) {
                            showError(page);
                            return;
                        }
                        if (position < adModels.size()) adModels.set(position, ad);
                        bindAd(activity, page, ad, null, from);
                        showPresence(page, position);
                        if (position == ViewPagerAdapter.this.position && gaCode != null) {
                            GATracker.trackEventGA("lannovel", "lannovel_vap", gaCode);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null) progress.setVisibility(View.GONE);
                        showError(page);
                    }
                });
            }
        });
    }

    private void showError(View page) {
        TextView title = (TextView) page.findViewById(R.id.txtAdTitle);
        if (title != null) title.setText(R.string.connection_error);
    }

    private void showPresence(View page, int position) {
        View online = page.findViewById(R.id.imgRowOnlineStatus);
        if (online == null) return;
        ChatPresenceModel presence = ViewAdReplyActivity.chatPresenceMap != null && position < adIds.size()
                ? ViewAdReplyActivity.chatPresenceMap.get(adIds.get(position)) : null;
        online.setVisibility(presence != null && "on".equalsIgnoreCase(presence.getStatus()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills an ad page (layout view_ad_page) with ad; the pictures are images when given, else the
     * ad's img1..img8.
     */
    public static void bindAd(final Context context, View page, final AdModel ad, List<String> images, String from) {
        setText(page, R.id.txtAdTitle, ad.title);
        String price = ad.price;
        if (!TextUtils.isEmpty(price) && !"0".equals(price.trim())) {
            setText(page, R.id.txtAdPrice, context.getString(R.string.rupee_small) + price.trim());
        } else {
            setText(page, R.id.txtAdPrice, null);
        }
        setText(page, R.id.txtAdDate, ad.received > 0 ? FieldManager.getRelativeTimeSpan(ad.received) : null);
        StringBuilder place = new StringBuilder();
        if (!TextUtils.isEmpty(ad.loc)) place.append(ad.loc.replace("|", ", "));
        if (!TextUtils.isEmpty(ad.ct)) place.append(place.length() > 0 ? ", " : "").append(ad.ct);
        setText(page, R.id.txtAdLocation, place.toString());
        StringBuilder category = new StringBuilder();
        if (!TextUtils.isEmpty(ad.cat)) category.append(ad.cat);
        if (!TextUtils.isEmpty(ad.subcat)) category.append(category.length() > 0 ? " > " : "").append(ad.subcat);
        setText(page, R.id.txtAdCategory, category.toString());
        setText(page, R.id.txtAdDescription, ad.desc);
        setText(page, R.id.txtAdAttributes, attributesText(ad.atrsform1));
        setText(page, R.id.txtAdPoster, ad.sPosterName);

        LinearLayout gallery = (LinearLayout) page.findViewById(R.id.lytAdImages);
        if (gallery != null) {
            gallery.removeAllViews();
            List<String> pictures = images != null ? images : Arrays.asList(ad.img1, ad.img2, ad.img3, ad.img4, ad.img5, ad.img6, ad.img7, ad.img8);
            ImageLoader loader = null;
            int size = (int) (160 * context.getResources().getDisplayMetrics().density);
            for (String picture : pictures) {
                if (TextUtils.isEmpty(picture)) continue;
                ImageView image = new ImageView(context);
                image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(0, 0, 8, 0);
                if (picture.startsWith("http://") || picture.startsWith("https://")) {
                    if (loader == null) loader = new ImageLoader(context.getApplicationContext());
                    loader.DisplayImage(context, picture, image);
                } else {
                    image.setImageURI(picture.contains("://") ? Uri.parse(picture) : Uri.fromFile(new java.io.File(picture)));
                }
                gallery.addView(image);
            }
            gallery.setVisibility(gallery.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }

        bindContact(page, R.id.btnCall, !TextUtils.isEmpty(ad.mobile), new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ad.mobile)), context);
        bindContact(page, R.id.btnSms, !TextUtils.isEmpty(ad.mobile), new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + ad.mobile)), context);
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ad.email));
        mail.putExtra(Intent.EXTRA_SUBJECT, ad.title);
        bindContact(page, R.id.btnEmail, !TextUtils.isEmpty(ad.email), mail, context);
    }

    /** "Brand::Nokia###Condition::Used" -> "Brand: Nokia\nCondition: Used". */
    public static String attributesText(String attributes) {
        if (TextUtils.isEmpty(attributes)) return null;
        StringBuilder out = new StringBuilder();
        for (String entry : attributes.split("###")) {
            String[] pair = entry.split("::", 2);
            if (pair.length < 2 || TextUtils.isEmpty(pair[1].trim())) continue;
            if (out.length() > 0) out.append('\n');
            out.append(pair[0].trim()).append(": ").append(pair[1].trim());
        }
        return out.length() == 0 ? null : out.toString();
    }

    private static void bindContact(View page, int id, boolean available, final Intent intent, final Context context) {
        View button = page.findViewById(id);
        if (button == null) return;
        button.setVisibility(available ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    // no app on the device handles it
                }
            }
        });
    }

    private static void setText(View page, int id, CharSequence text) {
        TextView view = (TextView) page.findViewById(id);
        if (view == null) return;
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(object);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
