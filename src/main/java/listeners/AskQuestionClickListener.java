package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.escrow.ask_a_question.AskQuestionActivity;
import com.lannovel.old.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Post a question" on the ask-a-question screen: asks the ticked questions about the ad (their ids
 * comma-separated); once sent, the screen closes with the data URI "finishIntentWithSuccess",
 * which makes the ad page reload its questions. Nothing ticked asks the user to pick one.
 */
public class AskQuestionClickListener implements View.OnClickListener {

    public final AskQuestionActivity activity;

    public AskQuestionClickListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.adapter.selectedItems == null || activity.adapter.selectedItems.isEmpty()) {
            Toast.makeText(activity, R.string.escrow_select_question, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("adId", activity.adId);
            body.put("userId", UserUtils.getUserId());
            body.put("askedQuestionsIds", TextUtils.join(",", activity.adapter.selectedItems));
        } catch (JSONException e) {
            return;
        }
        view.setEnabled(false);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example/escrow/v1/askQuestions";
        builder.requestBuilder.setBody(String.valueOf(body), new ToStringRequestBodyConverter());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = activity;
        new LannovelRequest(builder).execute(new Callback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("finishIntentWithSuccess"));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

            @Override
            public void onError(NetworkException e) {
                view.setEnabled(true);
                Toast.makeText(activity, R.string.escrow_question_failed, Toast.LENGTH_SHORT).show();
            }
        }, new ToStringResponseBodyConverter());
    }
}
