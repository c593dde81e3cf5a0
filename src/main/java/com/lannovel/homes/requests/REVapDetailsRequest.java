package com.lannovel.homes.requests;

import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.vap.DyanamicPropertyInfo;
import com.lannovel.homes.models.vap.Metadata;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one real-estate ad for the ad page and splits it into what the page shows: its image urls,
 * its amenities and its detail rows (label, value). The callback gets renderResponse(1, ...) for an
 * ad, (2, ...) when the ad is not available and (0, ...) when the request failed.
 */
public class REVapDetailsRequest implements Callback<VapMain> {
    static {
        LogUtils.makeLogTag("REVapDetailsRequest");
    }

    /**
     * 0 before the request, 1 while it runs, 2 once it answered.
     */
    public int requestState;
    public ArrayList<String> images;
    public ArrayList<String> amenities;
    public ArrayList<DyanamicPropertyInfo> propertyInfos;
    public CallBack callBack;
    public LannovelRequest request;

    public void load(long adId, long pageNo) {
        if (request != null) {
            request.cancel();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(adId));
        params.put("isMobile", "1");
        params.put("lang", "en");
        params.put("email", UserUtils.getUserEmail() + "");
        requestState = 1;
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.appendQueryParams(REApiManager.getEndpointUrl(27), params);
        builder.addHeaders(REApiManager.getDefaultHeaders());
        builder.appendBasicHeaders = true;
        (request = new LannovelRequest(builder)).execute(this, new GsonResponseBodyConverter<>(VapMain.class));
    }

    @Override
    public void onSuccess(Response response) {
        requestState = 2;
        if (callBack == null) {
            return;
        }
        VapMain vapMain = (VapMain) response.body;
        if (vapMain == null || vapMain.getData() == null || vapMain.getData().getHorizontal() == null
                || vapMain.getData().getVertical() == null || vapMain.getData().getVertical().getPropertySnippet() == null) {
            callBack.renderResponse(2, vapMain, images, amenities, propertyInfos, 0, "", 0, "");
            return;
        }
        if (vapMain.getData().getHorizontal().getMedia() != null && vapMain.getData().getHorizontal().getMedia().getImages() != null) {
            for (String image : vapMain.getData().getHorizontal().getMedia().getImages()) {
                images.add(image);
            }
        }
        Metadata metadata = vapMain.getData().getVertical().getPropertySnippet().getMetadata();
        String[] furnishItems = metadata == null || metadata.getFurnishItems() == null ? new String[0] : metadata.getFurnishItems();
        String[] views = metadata == null || metadata.getViews() == null ? new String[0] : metadata.getViews();
        String[] facing = new String[views.length];
        for (int i = 0; i < views.length; i++) {
            facing[i] = views[i] + " facing";
        }
        if (metadata != null) {
            if (metadata.getAmenities() != null) {
                amenities.addAll(metadata.getAmenities());
            }
            if (vapMain.getData().getVertical().getPropertySnippet().getCategory() != null) {
                addInfo(R.string.category, vapMain.getData().getVertical().getPropertySnippet().getCategory().getType());
            }
            addInfo(R.string.area, TextUtils.isEmpty(metadata.getArea()) ? null : metadata.getArea() + " sq.ft");
            addInfo(R.string.furnishing, TextUtils.join("\n", furnishItems));
            addInfo(R.string.facing, TextUtils.join("\n", facing));
            addInfo(R.string.floor_no, metadata.getFloorNo());
            addInfo(R.string.unit_no, metadata.getUnitNo());
            addInfo(R.string.building_name, metadata.getBuildingName());
            addInfo(R.string.looking_for, metadata.getLookingFor());
            addInfo(R.string.accomodation_for, metadata.getAccommodationFor());
            addInfo(R.string.available_from, metadata.getAvailableFrom());
        }
        callBack.renderResponse(1, vapMain, images, amenities, propertyInfos,
                furnishItems.length, furnishItems.length > 0 ? furnishItems[0] : "",
                views.length, facing.length > 0 ? facing[0] : "");
    }

    /**
     * Adds a detail row; empty values and the text "null" are left out.
     */
    public void addInfo(int labelRes, String value) {
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) {
            return;
        }
        DyanamicPropertyInfo info = new DyanamicPropertyInfo();
        info.setDynamicPropertyName(LannovelApplication.context.getString(labelRes));
        info.setDynamicPropertyValue(value);
        propertyInfos.add(info);
    }

    @Override
    public void onError(NetworkException exception) {
        requestState = 2;
        if (callBack != null) {
            callBack.renderResponse(0, null, images, amenities, propertyInfos, 0, "", 0, "");
        }
    }

    public interface CallBack {
        void renderResponse(int type, VapMain vapResult, ArrayList<String> images, ArrayList<String> amenity,
                            ArrayList<DyanamicPropertyInfo> dynamicPropertyInfos, int furCount, String furValue1,
                            int furCou, String furValue2);
    }
}
