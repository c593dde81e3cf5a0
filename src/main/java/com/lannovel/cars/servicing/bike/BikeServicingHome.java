/*
 * Drives the bike servicing form: it fetches the bike servicing catalogue, indexes it into brand,
 * model and sub-model lists for three cascading spinners, checks the contact fields and
 * selections, and then opens ChooseBikeServicing with the chosen values and the matching servicing
 * id. initViews must run first, since it binds every view the other methods touch and starts the
 * catalogue request with this fragment as its receiver. setServicingData replaces
 * servicingResponses and the lookup maps that findServicingId and the spinner setup read.
 * submitBookingForm packs the checked input into a Bundle and passes it to showChooseServicing,
 * which hides this fragment and stacks the next one.
 */
package com.lannovel.cars.servicing.bike;

import listeners.AuthCallbackHandler;
import listeners.CardFormWatcher;
import listeners.ContainerClickListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.servicing.ServicingActivity;
import com.lannovel.cars.servicing.car.CarsServicingHome;
import com.lannovel.cars.servicing.car.servicingmodels.CarServicingResponse;
import com.lannovel.cars.servicing.car.servicingmodels.ServicingCarResponse;
import com.lannovel.monetize.externalads.HeroCarouselRequest;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BikeServicingHome extends CarsServicingHome {

    /**
     * Maps each model name to the list of its sub-model names, filled by setServicingData. It is
     * keyed by model name only, not by brand, so entries for one model name under several brands
     * share one list.
     */
    public HashMap subModelsByModel;

    /**
     * Sub-model spinner with its label, error text and divider, all bound in initViews;
     * submitBookingForm shows the error text and reddens the divider when no sub-model is picked.
     */
    public SpinnerCustom subModelSpinner;
    public TextView subModelLabel;
    public TextView subModelError;
    public View subModelDivider;

    /**
     * Given to the brand spinner by populateSpinner as its item-selected callback.
     */
    public final CardFormWatcher brandSelectedListener2 = new CardFormWatcher(this);

    /**
     * Given to the model spinner by populateSpinner as its item-selected callback.
     */
    public final AuthCallbackHandler modelSelectedListener = new AuthCallbackHandler(this);

    /**
     * Given to the sub-model spinner by populateSpinner as its item-selected callback.
     */
    public final ContainerClickListener subModelSelectedListener = new ContainerClickListener(this);

    /**
     * Scans servicingResponses in order and returns the id, as text, of the first entry whose
     * brand, model and sub-model all match, ignoring case. For example, brand "A", model "M",
     * sub-model "S" against an entry ("a", "m", "s") with id 14 gives "14".
     */
    @Override
    public final String findServicingId(String brand, String model, String value) {
        for(ServicingCarResponse carResponse : (List<ServicingCarResponse>) servicingResponses) {
            if (carResponse.getBrand().equalsIgnoreCase(brand)
                    && carResponse.getModel().equalsIgnoreCase(model) && carResponse.getSubModel().equalsIgnoreCase(value)) {
                return String.valueOf(carResponse.getId());
            }
        }
        // With no match the empty string is returned, and submitBookingForm still stores it under
        // "id".
        return "";
    }

    /**
     * Hides this fragment, found by its simple class name as tag, and adds ChooseBikeServicing to
     * servicing_container on the back stack, so Back shows this form again with its inputs. The
     * lookup expects this fragment to have been added under that tag.
     */
    @Override
    public final void showChooseServicing(Bundle bundle) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new ChooseBikeServicing();
        fragment.setArguments(bundle);
        transaction.hide(fragmentManager.findFragmentByTag(getClass().getSimpleName()));
        transaction.add(R.id.servicing_container, fragment, "ChooseBikeServicing");
        transaction.addToBackStack("ChooseBikeServicing");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    @Override
    public final void submitBookingForm() {
        // Returns early when the view is gone, since every field read below belongs to it.
        if (this.getView() == null) return;

        //code to check user inputs
        String name = "";
        String mobile = "";
        String email = "";

        // A null field text becomes the empty string, so the checks below only ever see empty
        // input, never null.
        if(nameLayout.getText() != null){name = nameLayout.getText().toString();}
        if(mobileLayout.getText() != null){mobile = mobileLayout.getText().toString(); }
        if(emailLayout.getText() != null){	email = emailLayout.getText().toString();}

        // optionFlag collects any failure. The three text checks all run, so each bad text field
        // shows its error on the same submit.
        boolean optionFlag = false;

        // a name may only contain letters and whitespace
        boolean validName = !TextUtils.isEmpty(name);
        // The loop stops at the first character that is neither a letter nor whitespace. "Ann Lee"
        // passes, while "Ann2" fails at the '2'. A name of only spaces also passes, because
        // emptiness is the only other check.
        for (int i = 0; validName && i < name.length(); i++) {
            char ch = name.charAt(i);
            if (!Character.isLetter(ch) && !Character.isWhitespace(ch)) {
                validName = false;
            }
        }

        if (!validName) {
            optionFlag = true;
            nameLayout.setErrorEnabled(true);
            nameLayout.setErrorText(getString(R.string.enter) + " valid name");

        }
        // The || short-circuits, so FieldManager.isValidMobile only sees non-empty text; the same
        // holds for the email check below.
        if (TextUtils.isEmpty(mobile) || !(FieldManager.isValidMobile(mobile))) {
            optionFlag = true;
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setErrorText(getString(R.string.enter) + " valid mobile number");
        }
        if (TextUtils.isEmpty(email) || !(FieldManager.isValidEmail(email))) {
            optionFlag = true;
            emailLayout.setErrorEnabled(true);
            emailLayout.setErrorText(getString(R.string.enter) + " valid email");
        }
        String subModel = "";
        String model = "";
        String brand = "";

        // The selections are checked as a cascade: the model only once a brand is set, and the
        // sub-model only once a model is set. At most one spinner error shows per submit, and it
        // is the first missing level.
        if (brandSpinner == null || TextUtils.isEmpty(brandSpinner.getText())) {
            brandErrorText.setVisibility(View.VISIBLE);
            brandUnderline.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
            optionFlag = true;
        } else {
            brand = (String) brandSpinner.getText();
            if (modelSpinner == null || TextUtils.isEmpty(modelSpinner.getText())) {
                modelErrorText.setVisibility(View.VISIBLE);
                modelUnderline.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
                optionFlag = true;
            } else {
                model = (String) modelSpinner.getText();
                if (subModelSpinner == null || TextUtils.isEmpty(subModelSpinner.getText())) {
                    subModelError.setVisibility(View.VISIBLE);
                    subModelError.setText(getString(R.string.input_util_msg_choose_your_submodel));
                    subModelDivider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
                    optionFlag = true;
                } else {
                    subModel = (String) subModelSpinner.getText();
                }
            }
        }

        // Focus goes to the first of name, mobile and email whose error is enabled. When only a
        // spinner failed and no text field error is enabled, nothing is focused.
        if(optionFlag){
            if (nameLayout.getErrorEnabled()) {
                nameLayout.requestFocus();
            } else if (mobileLayout.getErrorEnabled()) {
                mobileLayout.requestFocus();
            } else if (emailLayout.getErrorEnabled()) {
                emailLayout.requestFocus();
            }
            return;
        }
        // Connectivity is checked only after validation, so input errors still show while offline.
        if (!UserUtils.isNetworkAvailable(LannovelApplication.context)) {
            Toast.makeText(getActivity(), getString(R.string.data_connection_unavailable), Toast.LENGTH_SHORT).show();
            return;
        }
        GATracker.trackEvent("motozoneCars & Bikes", "motozoneCars & Bikes_bikeservicing", "_choose_services_click");

        // ChooseBikeServicing reads "id" for its request URL. ServicesBikeReviewPage later reads
        // name, mobile, email, brand, model and submodel from this bundle, nested under
        // extraBundle.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("mobile", mobile);
        bundle.putString("email", email);
        bundle.putString("brand", brand);
        bundle.putString("model", model);
        bundle.putString("submodel", subModel);
        bundle.putString("id", findServicingId(brand, model, subModel));

        showChooseServicing(bundle);
    }

    /**
     * Picks the setup by comparing the spinner reference with the three fields. The model and
     * sub-model spinners have their text cleared and their hint reset before new items go in, so a
     * new choice higher up leaves no stale pick. The brand spinner keeps its text. A spinner
     * matching none of the three is left unchanged.
     */
    @Override
    public final void populateSpinner(SpinnerCustom spinner, List list) {
        if (spinner == brandSpinner) {
            spinner.setSingleDataAdapter((ArrayList<String>) list);
            spinner.setOnClickListener(spinner);
            spinner.setOnItemSelected(brandSelectedListener2);
        } else if (spinner == modelSpinner) {
            spinner.setText("");
            spinner.setHint("Your Model");
            spinner.setSingleDataAdapter((ArrayList<String>) list);
            spinner.setOnClickListener(spinner);
            spinner.setOnItemSelected(modelSelectedListener);
            spinner.setOnTouchListener(touchListener);
        } else if (spinner == subModelSpinner) {
            spinner.setText("");
            spinner.setHint("Your Sub Model");
            spinner.setSingleDataAdapter((ArrayList<String>) list);
            spinner.setOnClickListener(spinner);
            spinner.setOnItemSelected(subModelSelectedListener);
            spinner.setOnTouchListener(touchListener);
        }
    }

    /**
     * Rebuilds every lookup from scratch on each call, so earlier data is dropped. Entries (A, M1,
     * S1), (A, M1, S2) and (B, M2, S1) give brandNames [A, B], modelsByBrand {A: [M1], B: [M2]}
     * and subModelsByModel {M1: [S1, S2], M2: [S1]}. Brands and models are deduplicated with
     * contains checks and keep the order in which they first appear. Sub-models are appended
     * without that check, so a repeated entry lists its sub-model twice.
     */
    @Override
    public final void setServicingData(List list) {
        servicingResponses = list;
        brandNames = new ArrayList<>();
        modelsByBrand = new HashMap<>();
        subModelsByModel = new HashMap<>();
        List<String> models;
        List<String> subModel;
        for(ServicingCarResponse carResponse : (List<ServicingCarResponse>) list) {
            if(!brandNames.contains(carResponse.getBrand())) {
                brandNames.add(carResponse.getBrand());
            }
            models = (List<String>) modelsByBrand.get(carResponse.getBrand());
            if(models == null) {
                models = new ArrayList<>();
                modelsByBrand.put(carResponse.getBrand(),models);
            }
            if(!models.contains(carResponse.getModel())) {
                models.add(carResponse.getModel());
            }

            subModel = (List<String>) subModelsByModel.get(carResponse.getModel());
            if(subModel == null) {
                subModel = new ArrayList<>();
                subModelsByModel.put(carResponse.getModel(),subModel);
            }
            subModel.add(carResponse.getSubModel());
        }
        // Only the brand spinner is filled here. The model and sub-model spinners are filled later
        // from these maps.
        populateSpinner(brandSpinner, brandNames);
    }


    @Override
    public final void trackLandingView() {
        GATracker.trackScreen("bike_servicing_landing");
    }

    /**
     * Requests marketing slots for the current city, using the screen density from resources and
     * the placement key "bikeservicing". The request object is kept in heroCarouselRequest and is
     * given this fragment.
     */
    @Override
    public final void loadHeroCarousel() {
        heroCarouselRequest = new HeroCarouselRequest(this);
        float appDensity = LannovelApplication.density;
        float density = getResources().getDisplayMetrics().density;
        heroCarouselRequest.fetchMarketingSlots(UserUtils.getCityId(), density, "bikeservicing");
    }

    /**
     * Binds the form views, then shows a progress dialog and starts the GET for the bike
     * catalogue. The response is converted to CarServicingResponse, and this fragment is passed as
     * the receiver.
     */
    @Override
    public final void initViews(View view) {
        servicingSection = view.findViewById(R.id.servicing_input_layout);
        TextView fitForHeading = view.findViewById(R.id.label_services_offered);
        fitForHeading.setText(getString(R.string.custom_fit_heading));

        brandSpinner = view.findViewById(R.id.brand_spinner);
        // Only the brand spinner gets click and touch listeners here. The model and sub-model
        // spinners get theirs in populateSpinner once they have data.
        brandSpinner.setOnClickListener(brandSpinner);
        brandSpinner.setOnTouchListener(touchListener);

        modelSpinner = view.findViewById(R.id.model_spinner);
        subModelSpinner = view.findViewById(R.id.subModel_spinner);
        modelLabel = view.findViewById(R.id.label_model);
        // fuelLabel is bound to the sub-model label view, and setSectionVisibility toggles it
        // together with the sub-model section.
        fuelLabel = view.findViewById(R.id.label_sub_model);
        subModelLabel = view.findViewById(R.id.label_sub_model_service);
        brandErrorText = view.findViewById(R.id.error_brand);
        modelErrorText = view.findViewById(R.id.error_model);
        subModelError = view.findViewById(R.id.error_submodel);
        brandUnderline = view.findViewById(R.id.underline_brand);
        modelUnderline = view.findViewById(R.id.underline_model);
        subModelDivider = view.findViewById(R.id.line_fuel_type);

        subModelLabel.setText("Your Sub Model");

        TextViewRobotoMedium nextButton = view.findViewById(R.id.button_next);

        // The dialog is shown before the request starts, so loading is visible while the catalogue
        // is fetched. It is cancelable, so the user can dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The builder adds its standard headers and params, plus the client header set here.
        LannovelRequest.Builder builder1 = new LannovelRequest.Builder();
        builder1.requestBuilder.url = "https://api.motozone.example/cnb/servicing/bikes";
        builder1.requestBuilder.method = Method.GET;
        builder1.appendBasicHeaders = true;
        builder1.appendBasicParams = true;
        builder1.requestBuilder.addHeader("X-Lannovel-Client", "Cars");
        servicingRequest = new LannovelRequest(builder1);
        servicingRequest.execute(this,
                new GsonResponseBodyConverter<>(CarServicingResponse.class));
    }

    /**
     * Section codes: 0 toggles the model spinner, its label and underline; 1 the sub-model
     * spinner, fuelLabel and divider; 2 subModelLabel only; 3 fuelLabel only. Any other code does
     * nothing, and so does a call made when there is no view.
     */
    @Override
    public final void setSectionVisibility(int section, int visibility) {
        View view = getView();
        if (view == null) {
            return;
        }
        switch (section) {
            case 0: //Model section
                modelSpinner.setVisibility(visibility);
                modelLabel.setVisibility(visibility);
                view.findViewById(R.id.underline_model).setVisibility(visibility);
                break;
            case 1: //submodel section
                subModelSpinner.setVisibility(visibility);
                fuelLabel.setVisibility(visibility);
                view.findViewById(R.id.line_fuel_type).setVisibility(visibility);
                break;
            case 2:
                subModelLabel.setVisibility(visibility);
                break;
            case 3:
                fuelLabel.setVisibility(visibility);
                break;
        }
    }

    /**
     * Puts the current city name into bike_servicing_heading for the toolbar title, so the title
     * follows the city each time the fragment starts. The cast requires the host to be
     * ServicingActivity.
     */
    @Override
    public final void onStart() {
        super.onStart();
        float appDensity = LannovelApplication.density;
        String servicingHeading = UserUtils.getCityName();
        ((ServicingActivity) getActivity()).setToolbarTitles(getString(R.string.bike_servicing_heading, servicingHeading), getString(R.string.bikes));
    }
}
