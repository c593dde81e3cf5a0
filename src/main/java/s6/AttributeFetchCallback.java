package s6;

import android.content.Intent;
import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.fragment.search.SearchAttributesFragment;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchAttributeResponse;

/**
 * The questions (attributes) of the service an InstaConnect search is for: they become the
 * search's question pages, the first one shown at once. A failed request opens the no-network
 * screen (request code 500).
 */
public class AttributeFetchCallback implements Callback<SearchAttributeResponse> {

    public final SearchAttributesFragment fragment;

    public AttributeFetchCallback(SearchAttributesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<SearchAttributeResponse> response) {
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        SearchAttributeResponse body = response.body;
        if (body == null || body.data == null) {
            return;
        }
        fragment.attributeModels.clear();
        for (SearchAttributeModel model : body.data) {
            // the attributes the service answers with are its root questions
            model.isRootAttribute = true;
            fragment.attributeModels.add(model);
        }
        fragment.currentIndex = 0;
        fragment.addNextQuestionPage();
    }

    @Override
    public void onError(NetworkException exception) {
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.startActivityForResult(new Intent("com.lannovel.ui.NoNetwork"), 500);
    }
}
