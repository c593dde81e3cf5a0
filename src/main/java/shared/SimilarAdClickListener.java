package shared;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.homepage.helper.SimilarToShortlistHelper;
import com.lannovel.homepage.helper.model.SimilarToShortlistResponse;
import com.lannovel.old.models.ShortlistAdModel;

import java.util.ArrayList;

/**
 * 20: the similar-to-shortlist module's load, run off the main thread. It reads the shortlisted
 * ad ids; with none the module stays hidden, else the ads similar to them are asked for and go to
 * the module's listener.
 */
public class SimilarAdClickListener implements Runnable {
    public static final String SIMILAR_URL = "https://api.classifieds.example/mqdp/v1/similarAdsByIds";

    public final Object host;
    public final int task;

    public SimilarAdClickListener(Object host, int task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public void run() {
        if (task != 20 || !(host instanceof SimilarToShortlistHelper)) {
            return;
        }
        final SimilarToShortlistHelper helper = (SimilarToShortlistHelper) host;
        ArrayList<Long> ids = ShortlistAdModel.getAllShortlistAdIds();
        if (helper.destroyed) {
            return;
        }
        if (ids == null || ids.isEmpty()) {
            LannovelThreadPools.INSTANCE.UiThreadExecutor.execute(helper::stopShimmer);
            return;
        }
        JsonArray adIds = new JsonArray();
        for (Long id : ids) {
            adIds.add(String.valueOf(id));
        }
        JsonObject body = new JsonObject();
        body.add("adIds", adIds);
        body.addProperty("size", "10");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = SIMILAR_URL;
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.setBody(body, new GsonRequestBodyConverter<>());
        builder.appendBasicHeaders = true;
        builder.tag = helper.requestTag;
        new LannovelRequest(builder).execute(helper.shortlistListener, new GsonResponseBodyConverter<>(SimilarToShortlistResponse.class));
    }
}
