package com.lannovel.selravo.instaconnect.fragment.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.selravo.instaconnect.controller.FeedbackController;
import com.lannovel.selravo.instaconnect.controller.FeedbackSession;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.FeedbackProvider;
import com.lannovel.selravo.instaconnect.models.GeneralInstaResponse;

import java.util.HashMap;

/**
 * The rating of the provider who did the job: stars (at least one) and a comment, saved with the
 * search's feedback; the search is then finished.
 */
public class FeedbackRatingsFragment extends Fragment implements View.OnClickListener {

    public FeedbackController controller;
    public RatingBar ratingBar;
    public EditText commentInput;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        controller = (FeedbackController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_ratings_fragment, container, false);
        ratingBar = view.findViewById(R.id.feedback_rating);
        commentInput = view.findViewById(R.id.feedback_comment);
        FeedbackProvider provider = selectedProvider();
        if (provider != null) {
            ((TextView) view.findViewById(R.id.feedback_provider_name)).setText(provider.companyName != null ? provider.companyName : provider.ownerName);
        }
        view.findViewById(R.id.feedback_submit).setOnClickListener(this);
        return view;
    }

    public final FeedbackProvider selectedProvider() {
        FeedbackSession session = controller.getFeedbackSession();
        if (session.providers != null) {
            for (FeedbackProvider provider : session.providers) {
                if (provider.isSelected) {
                    return provider;
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (ratingBar.getRating() <= 0) {
            ToastSingleton.showMessage(getString(R.string.rating_selection_error));
            return;
        }
        FeedbackSession session = controller.getFeedbackSession();
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchId", String.valueOf(session.searchId));
        params.put("smeId", String.valueOf(session.smeId));
        params.put("rating", ratingBar.getRating());
        params.put("comments", commentInput.getText().toString());
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example".concat("/services/v1/sme/feedback/save");
        builder.requestBuilder.contentType = "application/json";
        builder.addHeaders(APIHelper.getHeaders());
        builder.secure = true;
        builder.authorized = true;
        builder.setBody(params, new GsonRequestBodyConverter<>());
        controller.showProgress();
        new LannovelRequest(builder).execute(new Callback<GeneralInstaResponse>() {
            @Override
            public void onSuccess(Response<GeneralInstaResponse> response) {
                controller.hideProgress();
                controller.finishSearch();
            }

            @Override
            public void onError(NetworkException exception) {
                controller.hideProgress();
                ToastSingleton.showMessage(exception.getMessage());
            }
        }, new GsonResponseBodyConverter<>(GeneralInstaResponse.class));
    }
}
