/*
 * Builds and sends the GET lookups behind the vehicle price form, one static method per attribute.
 * Every method calls the same getAttributeValues endpoint with metaCatId 60 and subCatId 71 for
 * cars or 72 for bikes. It adds the attributes already picked as query filters and names the
 * attribute wanted in responseKey. Each request carries the caller's tag for cancellation and runs
 * with a callback that wraps the given listener plus an int code, with Gson parsing the body.
 * Calls depend on earlier picks: models need a brand, years need a brand and model, and variants
 * need a brand, model and year.
 */
package com.lannovel.cars.msp;

import callbacks.CompareResponseCallback;

import msplisteners.AuthCallbackHandler;
import msplisteners.ContainerClickListener;
import msplisteners.BikeBrandListener;
import msplisteners.CategorySelectionListener;
import msplisteners.YearResponseCallback;
import msplisteners.ApplyClickListener;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;

import java.net.URLEncoder;

public class MSPNetworkUtil {

    /**
     * Sends no filters and asks for car brand values. The callback is ApplyClickListener with code
     * 0; fetchCarModels uses the same class with code 1.
     */
    public static void fetchCarBrands(final MspResponseListener responseListener, final Object requestTag) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.classifieds.example/msp/getAttributeValues?metaCatId=60&subCatId=71&adType=offer&responseKey=attribute_Brand_name";
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        // The tag lets CarsMSPActivity.onDestroy cancel this request together with every other
        // request that shares it.
        builder.tag = requestTag;
        // Passing Object.class makes Gson build a generic structure instead of a specific model
        // class.
        new LannovelRequest(builder).execute(new ApplyClickListener(responseListener, 0), new GsonResponseBodyConverter<>(Object.class));

    }


    /**
     * Bike brands use CompareResponseCallback with code 2; bike models use code 3 and car variants
     * code 1 with the same class.
     */
    public static void fetchBikeBrands(final BikeBrandListener responseListener, final Object requestTag) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.classifieds.example/msp/getAttributeValues?metaCatId=60&subCatId=72&adType=offer&responseKey=attribute_Brand_name";
        builder.appendBasicHeaders = true;
        builder.tag = requestTag;
        builder.appendBasicParams = true;
        new LannovelRequest(builder).execute(new CompareResponseCallback(responseListener, 2), new GsonResponseBodyConverter<>(Object.class));

    }


    /**
     * brandName is URL-encoded, so a space becomes '+': "Alpha Beta" is sent as
     * attribute_Brand_name=Alpha+Beta.
     */
    public static void fetchBikeModels(final String brandName, final CategorySelectionListener responseListener, final Object requestTag) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.classifieds.example/msp/getAttributeValues?metaCatId=60&subCatId=72&adType=offer&attribute_Brand_name="
                + URLEncoder.encode(brandName) + "&responseKey=attribute_Model";
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = requestTag;
        new LannovelRequest(builder).execute(new CompareResponseCallback(responseListener, 3), new GsonResponseBodyConverter<>(Object.class));
    }


    /**
     * Bike years use YearResponseCallback with code 0 and car years use code 1, so one callback
     * class serves both.
     */
    public static void fetchBikeYears(final String brandName, final String modelName, final AuthCallbackHandler responseListener, final Object requestTag) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.classifieds.example/msp/getAttributeValues?metaCatId=60&subCatId=72&adType=offer&attribute_Brand_name="
                + URLEncoder.encode(brandName) + "&attribute_Model=" + URLEncoder.encode(modelName) + "&responseKey=attribute_Year";
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = requestTag;
        new LannovelRequest(builder).execute(new YearResponseCallback(responseListener, 0), new GsonResponseBodyConverter<>(Object.class));
    }


    public static void fetchCarModels(final String brandName, final MspResponseListener responseListener, final Object requestTag) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.classifieds.example/msp/getAttributeValues?metaCatId=60&subCatId=71&adType=offer&attribute_Brand_name="
                + URLEncoder.encode(brandName) + "&responseKey=attribute_Model";
        builder.appendBasicHeaders = true;
        builder.tag = requestTag;
        builder.appendBasicParams = true;
        new LannovelRequest(builder).execute(new ApplyClickListener(responseListener, 1), new GsonResponseBodyConverter<>(Object.class));
    }


    /**
     * yearName is appended without encoding, so it has to be URL-safe already, e.g. "2015"; brand
     * and model are encoded as in the other methods.
     */
    public static void fetchCarVariants(final String brandName, final String modelName, final String yearName, final ContainerClickListener responseListener, final Object requestTag) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.classifieds.example/msp/getAttributeValues?metaCatId=60&subCatId=71&adType=offer&attribute_Brand_name="
                + URLEncoder.encode(brandName) + "&attribute_Model=" + URLEncoder.encode(modelName)
                + "&attribute_Year=" + yearName + "&responseKey=attribute_Variant";
        builder.appendBasicHeaders = true;
        builder.tag = requestTag;
        builder.appendBasicParams = true;
        new LannovelRequest(builder).execute(new CompareResponseCallback(responseListener, 1), new GsonResponseBodyConverter<>(Object.class));
    }

    public static void fetchCarYears(final String brandName, final String modelName, final AuthCallbackHandler responseListener, final Object requestTag) {

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.classifieds.example/msp/getAttributeValues?metaCatId=60&subCatId=71&adType=offer&attribute_Brand_name="
                + URLEncoder.encode(brandName) + "&attribute_Model=" + URLEncoder.encode(modelName) + "&responseKey=attribute_Year";
        builder.appendBasicHeaders = true;
        builder.tag = requestTag;
        builder.appendBasicParams = true;
        new LannovelRequest(builder).execute(new YearResponseCallback(responseListener, 1), new GsonResponseBodyConverter<>(Object.class));
    }

}
