package com.lannovel.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.RESendQueryModel;
import com.lannovel.homes.models.builder.REFetchAdsModel;
import com.lannovel.homes.models.vap.DyanamicPropertyInfo;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.requests.PostRequirementRequest;
import com.lannovel.homes.requests.REFetchAdsRequest;
import com.lannovel.homes.requests.REPostRequirementRequest;
import com.lannovel.homes.requests.REVapDetailsRequest;
import com.lannovel.homes.ui.ReSendQueryActivity;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The homes jobs: the property ad page (its data and detail rows), sending a requirement or a
 * query, and paging through real-estate ads.
 */
@RunWith(RobolectricTestRunner.class)
public class HomesJobsTest {

    static final String AD_JSON = "{\"statusCode\":200,\"message\":\"success\",\"data\":{"
            + "\"horizontal\":{\"id\":\"555\",\"title\":\"2 BHK in Baner\",\"modifiedTime\":\"1700000000\","
            + "\"mobilePrivacy\":\"0\",\"media\":{\"images\":[\"a.jpg\",\"b.jpg\"]},"
            + "\"location\":{\"address\":{\"city\":\"Pune\",\"cityId\":\"31\",\"locality\":\"Baner\",\"localityId\":\"7\"}}},"
            + "\"vertical\":{\"sellerSnippet\":{\"name\":\"Asha\",\"email\":\"asha@example.com\",\"mobileNo\":\"9876543210\"},"
            + "\"propertySnippet\":{\"category\":{\"type\":\"Apartment\",\"propertyFor\":\"sale\"},"
            + "\"metadata\":{\"price\":\"4500000\",\"area\":\"1200\",\"amenities\":[\"Gym\",\"Lift\"],"
            + "\"furnishItems\":[\"Sofa\",\"Bed\"],\"views\":[\"East\",\"North\"],"
            + "\"configuration\":[{\"key\":\"bedroom\",\"count\":\"2\"}]}}}}}";

    static VapMain parseAd() {
        return new Gson().fromJson(AD_JSON, VapMain.class);
    }

    static <T> Response<T> response(T body) {
        Response<T> response = new Response<>(null, null);
        response.setBody(body);
        return response;
    }

    @Test
    public void propertyAdPage_adIsHandedToTheSharedPageAsGetAd() {
        VapMain ad = parseAd();
        assertNull(ad.GetAdResponse);

        ad.setResponse();

        assertEquals("555", ad.getAd().getId());
        assertEquals("2 BHK in Baner", ad.getAd().getTitle());
        assertEquals("asha@example.com", ad.getAd().getEmail());
        assertEquals("9876543210", ad.getAd().getMobile());
        assertEquals(2, ad.getAd().getImages().size());
    }

    @Test
    public void propertyAdPage_detailsRequestSplitsImagesAmenitiesAndRows() {
        REVapDetailsRequest request = new REVapDetailsRequest();
        request.images = new ArrayList<>();
        request.amenities = new ArrayList<>();
        request.propertyInfos = new ArrayList<>();
        final Object[] result = new Object[5];
        request.callBack = (type, vapResult, images, amenity, infos, furCount, furValue1, furCou, furValue2) -> {
            result[0] = type;
            result[1] = infos;
            result[2] = furValue1;
            result[3] = furValue2;
            result[4] = furCount;
        };

        request.onSuccess(response(parseAd()));

        assertEquals(1, result[0]);
        assertEquals(2, request.images.size());
        assertEquals(2, request.amenities.size());
        // Collapsed values show the first furnishing item and the first view.
        assertEquals("Sofa", result[2]);
        assertEquals("East facing", result[3]);
        assertEquals(2, result[4]);
        List<DyanamicPropertyInfo> rows = (List<DyanamicPropertyInfo>) result[1];
        boolean facingRow = false;
        for (DyanamicPropertyInfo row : rows) {
            if ("Unit View".equals(row.getDynamicPropertyName())) {
                facingRow = true;
                assertEquals("East facing\nNorth facing", row.getDynamicPropertyValue());
            }
            if ("Area".equals(row.getDynamicPropertyName())) {
                assertEquals("1200 sq.ft", row.getDynamicPropertyValue());
            }
        }
        assertTrue(facingRow);
    }

    @Test
    public void propertyAdPage_anAdWithoutPropertyIsNotAvailable() {
        REVapDetailsRequest request = new REVapDetailsRequest();
        request.images = new ArrayList<>();
        request.amenities = new ArrayList<>();
        request.propertyInfos = new ArrayList<>();
        final int[] type = {-1};
        request.callBack = (t, vapResult, images, amenity, infos, a, b, c, d) -> type[0] = t;

        request.onSuccess(response(new Gson().fromJson("{\"data\":{}}", VapMain.class)));
        assertEquals(2, type[0]);

        request.onError(null);
        assertEquals(0, type[0]);
    }

    @Test
    public void sendRequirement_postsTheLeadToCreateRequirement() {
        PostRequirementRequest requirement = new PostRequirementRequest();
        requirement.postRequirement(new REPostRequirementRequest.CallBack() {
        }, "asha@example.com", 31L, "Asha", "9876543210", "Project", "Apartment",
                ReSendQueryActivity.OTP_VERIFIED, "77", "7", "IM_INTERESTED_IN_PROJECT", "Project",
                "IM_INTERESTED_IN_PROJECT", "", "", "", true, true);

        assertNotNull(requirement.request.request);
        assertEquals("/realestate/v1/createRequirement", android.net.Uri.parse(requirement.request.request.request.getUrl()).getPath());
        String body = new String(requirement.request.request.request.getBody(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("\"userName\":\"Asha\""));
        assertTrue(body, body.contains("\"emailId\":\"asha@example.com\""));
        assertTrue(body, body.contains("\"phone\":\"9876543210\""));
        assertTrue(body, body.contains("\"projectId\":\"77\""));
        assertTrue(body, body.contains("\"loanRequirement\":\"YES\""));
        // Empty ids are left out.
        assertTrue(body, !body.contains("listingId"));
    }

    @Test
    public void sendRequirement_serverStatusDecidesTheResult() {
        final List<Integer> posted = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();
        REPostRequirementRequest request = new REPostRequirementRequest(new REPostRequirementRequest.CallBack() {
            @Override
            public void onRequirementPosted(int status) {
                posted.add(status);
            }

            @Override
            public void onRequirementPostError(int code) {
                errors.add(code);
            }
        });

        request.onSuccess(response(new Gson().fromJson("{\"statusCode\":200}", RESendQueryModel.class)));
        request.onSuccess(response(new Gson().fromJson("{\"statusCode\":500}", RESendQueryModel.class)));
        request.onError(null);

        assertEquals(3, posted.size());
        assertEquals(REPostRequirementRequest.ResultCode.SUCCESS, (int) posted.get(0));
        assertEquals(REPostRequirementRequest.ResultCode.FAILED, (int) posted.get(1));
        assertEquals(REPostRequirementRequest.ResultCode.FAILED, (int) posted.get(2));
        assertEquals(2, errors.size());
    }

    @Test
    public void adList_pagesUntilAllAdsAreLoaded() {
        REFetchAdsRequest<REFetchAdsModel> request = new REFetchAdsRequest<>();
        final List<Integer> statuses = new ArrayList<>();
        request.callback = (status, page) -> statuses.add(status);
        String page = "{\"statusCode\":200,\"data\":{\"total\":15,\"ads\":{\"ad\":[{},{},{},{},{},{},{},{},{},{}]}}}";
        String last = "{\"statusCode\":200,\"data\":{\"total\":15,\"ads\":{\"ad\":[{},{},{},{},{}]}}}";

        request.onSuccess(response(new Gson().fromJson(page, REFetchAdsModel.class)));
        assertEquals(0, request.status);
        assertEquals(10L, request.fromCount);

        request.onSuccess(response(new Gson().fromJson(last, REFetchAdsModel.class)));
        assertEquals(3, request.status);
        assertEquals(15L, request.fromCount);

        request.onError(null);
        assertEquals(2, request.status);
        assertEquals(3, statuses.size());
    }

    @Test
    public void sendQuery_anUntouchedFormSendsNothingAndATypedNumberIsPostedAndVerified() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReSendQueryActivity.class);
            intent.putExtra("categoryName", "Project");
            intent.putExtra("projectId", "77");
            intent.putExtra("source", "IM_INTERESTED_IN_PROJECT");
            ReSendQueryActivity activity = Robolectric.buildActivity(ReSendQueryActivity.class, intent).setup().get();
            EditText mobile = activity.mobileInput;
            assertEquals("77", activity.projectId);
            assertEquals(InputType.TYPE_CLASS_PHONE, mobile.getInputType() & InputType.TYPE_MASK_CLASS);

            // an untouched form asks for the number and sends nothing
            activity.findViewById(R.id.btn_send).performClick();
            assertNotNull(mobile.getError());
            assertNull(shadowOf(activity).getNextStartedActivity());

            server.reply("/realestate/v1/createRequirement", "{\"statusCode\":200,\"message\":\"success\"}");
            mobile.setText("9876543210");
            activity.findViewById(R.id.btn_send).performClick();
            Intent verification = shadowOf(activity).getNextStartedActivity();
            assertEquals("9876543210", verification.getStringExtra("mobile"));
            String body = server.take("/realestate/v1/createRequirement").getBody().readUtf8();
            assertTrue(body, body.contains("\"phone\":\"9876543210\""));
            assertTrue(body, body.contains("\"projectId\":\"77\""));

            // verified: the requirement is posted again and its success is shown, with no error toast
            shadowOf(activity).receiveResult(verification, Activity.RESULT_OK,
                    new Intent().putExtra("verification_result", "success").putExtra("response", "{}"));
            assertTrue(server.take("/realestate/v1/createRequirement").getBody().readUtf8().contains("OTP_VERIFIED"));
            LocalTestServer.idleUntil(() -> activity.alertDialog != null && activity.alertDialog.isShowing());
            assertEquals("Your requirement is posted successfully",
                    ((TextView) activity.alertDialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            server.close();
        }
    }

    @Test
    public void sendQuery_backingOutOfTheVerificationOrBeingOfflineTakesTheSpinnerAwaySoTheFormCanBeSentAgain() throws Exception {
        LocalTestServer server = new LocalTestServer(RuntimeEnvironment.getApplication());
        try {
            server.reply("/realestate/v1/createRequirement", "{\"statusCode\":200,\"message\":\"success\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReSendQueryActivity.class);
            intent.putExtra("categoryName", "Project");
            intent.putExtra("projectId", "77");
            ReSendQueryActivity activity = Robolectric.buildActivity(ReSendQueryActivity.class, intent).setup().get();
            activity.mobileInput.setText("9876543210");
            activity.findViewById(R.id.btn_send).performClick();
            // the verification screen's back button answers "error" with its message
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("verification_result", "error").putExtra("response", "Verification cancelled"));
            assertFalse(activity.progressDialog.isShowing());

            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            activity.findViewById(R.id.btn_send).performClick();
            assertFalse(activity.progressDialog.isShowing());
        } finally {
            server.close();
        }
    }
}
