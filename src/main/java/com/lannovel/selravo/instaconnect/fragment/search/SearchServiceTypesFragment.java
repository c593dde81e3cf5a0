/*
 * Shows the sub-categories of the category held in the search session and lets the user pick one
 * before moving on to attribute entry. onCreateView reads catId from the activity's session
 * controller and starts a GET request, and the parsed SearchSubCategoryResponse goes to
 * CategoriesCallback. onClick handles three cases: the continue button writes the chosen
 * sub-category into the shared search session and shows SearchAttributesFragment, the back button
 * defers to the activity, and any other click toggles the row whose view id equals a sub-category
 * id. A result for request code 500 either reloads the list or closes the host activity.
 */
package com.lannovel.selravo.instaconnect.fragment.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.instaconnect.activity.search.SearchInputActivity;
import com.lannovel.selravo.instaconnect.controller.IAttributeSessionController;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.SearchSubCategoryModel;
import com.lannovel.selravo.instaconnect.models.SearchSubCategoryResponse;

import java.util.ArrayList;
import java.util.HashMap;

import searchcallbacks.CategoriesCallback;

/*
 * Lists all the sub categories available under a category
 * Allows selection of sub categories
 */
public class SearchServiceTypesFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public long categoryId;
    /**
     * Set in onAttach and cleared in onDetach; the search session it returns is shared with the
     * activity and receives the chosen sub-category.
     */
    public IAttributeSessionController sessionController;
    public LinearLayout continueButton;
    public LinearLayout containerLayout;
    public ProgressBar progressBar;
    /**
     * The in-flight request, kept so that a reload can cancel the previous one before starting
     * another.
     */
    public LannovelRequest request;
    /**
     * Last row turned on by the user; continue reads it only after confirming that some model
     * still has isSelected set.
     */
    public SearchSubCategoryModel selectedModel;
    public ArrayList<SearchSubCategoryModel> subCategories;
    public LinearLayout backButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing fast here lets the rest of the fragment rely on the controller without checking
        // the activity type again.
        if (activity instanceof IAttributeSessionController) {
            sessionController = (IAttributeSessionController) activity;
        } else {
            throw new IllegalStateException("Activity must implement IAttributeSessionController");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_category_listing_fragment, container, false);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.services_listing);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        continueButton = (LinearLayout) rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);

        backButton = (LinearLayout) rootView.findViewById(R.id.back_btn_rl);
        backButton.setOnClickListener(this);

        // categoryId stays 0 when no session is available, and that value is then sent as catId.
        if (sessionController != null && sessionController.getSearchSession() != null) {
            categoryId = sessionController.getSearchSession().catId;
        }
        loadCategories();

        return rootView;
    }

    public void loadCategories() {
        progressBar.setVisibility(View.VISIBLE);
        if (request != null) {
            request.cancel();
        }
        // With the list cleared, row clicks do nothing and continue shows the error toast until
        // new data is set.
        subCategories = null;
        // Hides the continue area while the list loads.
        rootView.findViewById(R.id.ll_continue).setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("catId", String.valueOf(categoryId));
        params.put("babelCityId", String.valueOf(UserUtils.getCityId()));
        params.put("langCode", "en");
        params.put("consumerVersion", String.valueOf(562));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        // The four params are added to the endpoint by Utils.appendParams, while the builder flags
        // below add the basic headers and params.
        builder.requestBuilder.url = Utils.appendParams("https://api.marketplace.example".concat("/services/v1/categories"), params);
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        request = new LannovelRequest(builder);
        // The converter parses the body as SearchSubCategoryResponse before the callback, which
        // holds this fragment, receives it.
        request.execute(new CategoriesCallback(this), new GsonResponseBodyConverter<>(SearchSubCategoryResponse.class));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sessionController = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == continueButton.getId()) {
            // Selection is read from the models' flags rather than from selectedModel, because a
            // row can be turned off again after being chosen.
            boolean isAnySelected = false;
            if (subCategories != null) {
                for (SearchSubCategoryModel model : subCategories) {
                    isAnySelected |= model.isSelected;
                }
            }

            if (isAnySelected) {
                String catName = selectedModel.catName;
                // Writes the id and name into the activity's shared search session before
                // switching to the attributes step.
                sessionController.getSearchSession().subCategoryId = selectedModel.id;
                sessionController.getSearchSession().subCategoryName = selectedModel.catName;
                ((SearchInputActivity) getActivity()).showFragment(new SearchAttributesFragment(), SearchAttributesFragment.TAG);
            } else {
                ToastSingleton.getInstance().showMessage(getString(R.string.err_service_select));
            }
        } else if (v.getId() == backButton.getId()) {
            getActivity().onBackPressed();
        } else if (subCategories != null) {
            RadioButton radioBtn;
            // Single choice: the clicked row toggles and every other row is unchecked with its
            // flag cleared. Example: with rows 3 and 7 and row 3 on, clicking 7 turns 3 off and 7
            // on; clicking 7 again leaves no row on.
            for (SearchSubCategoryModel subCategoryModel : subCategories) {
                RelativeLayout containerView = (RelativeLayout) containerLayout.findViewById((int) subCategoryModel.id);
                radioBtn = (RadioButton) containerView.findViewById(R.id.radioButton);
                if (subCategoryModel.id == v.getId()) {
                    RadioButton radioButton = (RadioButton) v.findViewById(R.id.radioButton);
                    if (subCategoryModel.isSelected) {
                        subCategoryModel.isSelected = false;
                        radioButton.setChecked(false);
                    } else {
                        radioButton.setChecked(true);
                        selectedModel = subCategoryModel;
                        subCategoryModel.isSelected = true;
                    }
                } else {
                    subCategoryModel.isSelected = false;
                    radioBtn.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 500, a successful return reloads the list and any other result closes
        // the host activity.
        if (requestCode == 500) {
            if (resultCode == Activity.RESULT_OK) {
                loadCategories();
            } else {
                getActivity().finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
