package searchcallbacks;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.fragment.search.SearchServiceTypesFragment;
import com.lannovel.selravo.instaconnect.models.SearchSubCategoryModel;
import com.lannovel.selravo.instaconnect.models.SearchSubCategoryResponse;

/**
 * The sub-categories (service types) of the InstaConnect search's category: one row each, with a
 * radio button, its view id the sub-category's id; continue shows once they are listed. A failed
 * request opens the no-network screen (request code 500, which loads them again).
 */
public class CategoriesCallback implements Callback<SearchSubCategoryResponse> {

    public final SearchServiceTypesFragment fragment;

    public CategoriesCallback(SearchServiceTypesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<SearchSubCategoryResponse> response) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        SearchSubCategoryResponse body = response.body;
        fragment.containerLayout.removeAllViews();
        if (body == null || body.data == null) {
            return;
        }
        fragment.subCategories = body.data;
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        for (SearchSubCategoryModel model : body.data) {
            RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.instaconnect_subcategory_row, fragment.containerLayout, false);
            row.setId((int) model.id);
            ((TextView) row.findViewById(R.id.subcategory_name)).setText(model.catName);
            ((RadioButton) row.findViewById(R.id.radioButton)).setChecked(model.isSelected);
            row.setOnClickListener(fragment);
            fragment.containerLayout.addView(row);
        }
        fragment.rootView.findViewById(R.id.ll_continue).setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(NetworkException exception) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.startActivityForResult(new Intent("com.lannovel.ui.NoNetwork"), 500);
    }
}
