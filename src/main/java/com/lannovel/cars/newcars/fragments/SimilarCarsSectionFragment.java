/*
 * Similar-cars section of the new-car model page. When data loads, onDataLoaded picks the cheapest
 * priced variant of the model, takes the make and model ids, and sends a GET with count 12. The
 * response is converted to SimilarCarsResponseV1 and handed to responseCallback. If data is
 * missing at any step, the section is hidden instead. The request is cancelled by tag in
 * onDestroyView and by reference in onDestroy.
 */
package com.lannovel.cars.newcars.fragments;

import helpers.ViewInflater;

import A6.CompareResponseCallback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.BundleBuilder;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.newcars.model.NewCarsModelPage.ModelPage;
import com.lannovel.cars.newcars.model.NewCarsModelPage.NewCarsModelPageResponse;
import com.lannovel.cars.newcars.model.NewCarsModelPage.VariantInfoList;
import com.lannovel.cars.newcars.models.similarcarsv1.SimilarCarsResponseV1;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.VapSection;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SimilarCarsSectionFragment extends VapSection
{
    public LannovelRequest similarRequest;
    public NewCarsModelPageResponse modelPageResponse;
    public final Object requestTag = new Object();
    /**
     * Filled in onDataLoaded; if any of them is empty when the request would be built, the section
     * is hidden.
     */
    public String makeId = "", modelId = "", variantId = "";
    /**
     * Callback bound to this section that receives the converted similar-cars response.
     */
    public final CompareResponseCallback responseCallback = new CompareResponseCallback(this, 12);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_new_cars, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // similarRequest is set only after a request is sent, so a section that never loaded data
        // has nothing to cancel here.
        if (similarRequest != null) {
            similarRequest.cancel();
        }
    }

    @Override
    public final void onDataLoaded() {
        modelPageResponse = (NewCarsModelPageResponse) adHolder.GetAdResponse.GetAd;
       if (modelPageResponse != null &&
               modelPageResponse.getModelPageResponse() != null &&
               modelPageResponse.getModelPageResponse().getModelPage() != null) {
           final ModelPage modelPage = modelPageResponse.getModelPageResponse().getModelPage();
           // Sorted by price so the first entry is the cheapest variant
           TreeMap treeMap = new TreeMap();
           for (int i = 0; i < modelPage.getVariantInfoList().size(); i++) {
               // Variants without a price are skipped, and two variants with the same price keep
               // only the later id because put replaces the value; for example, 500000 for id a
               // and 450000 for id b make b the first entry.
               if (modelPage.getVariantInfoList().get(i).getPrice() != null) {
                   treeMap.put(modelPage.getVariantInfoList().get(i).getPrice(), modelPage.getVariantInfoList().get(i).getVariantId());
               }
           }

           if(treeMap.size() > 0) {
               for (Object entry : treeMap.entrySet()) {
                   // Only the first entry, the lowest price, is read before the loop breaks.
                   variantId = (String) ((Map.Entry) entry).getValue();
                   break;
               }
               if(modelPage.getCarMake() != null && modelPage.getCarModel() != null) {
                   // The ids are turned into strings; if the make or model is missing they keep
                   // their earlier values, empty at first, and the check below hides the section.
                   makeId = String.valueOf(modelPage.getCarMake().getMakeId());
                   modelId =  String.valueOf(modelPage.getCarModel().getModelId());
               }

               if(TextUtils.isEmpty(makeId) || TextUtils.isEmpty(modelId) || TextUtils.isEmpty(variantId)) {
                   if (this.getView() != null) {
                       this.getView().setVisibility(View.GONE);
                   }
               } else {
                   // The ids pass through this bundle into the query parameters, and count is
                   // fixed at 12.
                   Bundle bundle = new Bundle();
                   bundle.putString("makeId", makeId);
                   bundle.putString("modelId", modelId);
                   bundle.putString("variantId", variantId);
                   bundle.putString("count", "12");
                   Object tag = requestTag;
                   HashMap headers = BundleBuilder.mapOf("X-Lannovel-Client", "AndroidApp");
                   HashMap params = new HashMap();
                   params.put("makeId", bundle.getString("makeId"));
                   params.put("modelId", bundle.getString("modelId"));
                   params.put("variantId", bundle.getString("variantId"));
                   LannovelRequest.Builder builder = ViewInflater.putAndCreateBuilder("count", bundle.getString("count"), params);
                   // A GET to the similar-cars endpoint, with makeId, modelId and variantId
                   // appended by Utils.appendParams; default headers and parameters are enabled
                   // and the client header is added.
                   builder.requestBuilder.method = Method.GET;
                   builder.requestBuilder.url = Utils.appendParams("https://api.marketplace.example/cnb/newcars/v1/similarcars", params);
                   builder.useDefaultHeaders = true;
                   // Tagged so onDestroyView can cancel it through LannovelNetwork; the reference is
                   // also kept for onDestroy.
                   builder.tag = tag;
                   builder.addHeaders(headers);
                   builder.useDefaultParams = true;
                   LannovelRequest request = new LannovelRequest(builder);
                   GsonResponseBodyConverter converter = new GsonResponseBodyConverter<>(SimilarCarsResponseV1.class);
                   // The converter parses the body as SimilarCarsResponseV1 before
                   // responseCallback gets it; the reference is stored only after execute is
                   // called.
                   request.execute(responseCallback, converter);
                   similarRequest = request;
               }
           } else {
               // No variant had a price, so there is nothing to compare against.
               if (this.getView() != null) {
                   this.getView().setVisibility(View.GONE);
               }
           }
       } else {
           if (this.getView() != null) {
               this.getView().setVisibility(View.GONE);
           }
       }
    }

    @Override
    public final void onDestroyView() {
        LannovelNetwork.getInstance().cancel(requestTag);
        super.onDestroyView();
    }
}
