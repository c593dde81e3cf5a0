/*
 * Runs a step-by-step question flow in a ViewPager for one service's attributes. When the host
 * activity is created it fetches the attribute list over the network; later pages are built from
 * attributeModels, and the flow moves forward only when every question on the newest page has an
 * answer. The host activity supplies a search session through IAttributeSessionController, and
 * that session holds the service ids and the values chosen across the flow. currentIndex and
 * pageIndexMap track which attribute each page was built for, so that going back can restore the
 * position. When the user connects, a contact screen is opened for a result, and on return the
 * answers are turned into an id map and a list of value names for the processing screen.
 */
package com.lannovel.selravo.instaconnect.fragment.search;

import A7.CampaignCallback;

import C6.ScrollTouchListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.activity.search.SearchInputActivity;
import com.lannovel.selravo.instaconnect.activity.search.SearchProcessing;
import com.lannovel.selravo.instaconnect.controller.IAttributeSessionController;
import com.lannovel.selravo.instaconnect.controller.ServicesOptionSelectCallback;
import com.lannovel.selravo.instaconnect.customview.FlowLayout;
import com.lannovel.selravo.instaconnect.customview.ServicesAttrChildValueItem;
import com.lannovel.selravo.instaconnect.customview.ServicesIQuestionWidget;
import com.lannovel.selravo.instaconnect.customview.ServicesQuestionCheckBoxGroup;
import com.lannovel.selravo.instaconnect.customview.ServicesQuestionPagerAdapter;
import com.lannovel.selravo.instaconnect.customview.ServicesQuestionRadioButtonGroup;
import com.lannovel.selravo.instaconnect.customview.ServicesQuestionWidgetFactory;
import com.lannovel.selravo.instaconnect.customview.ServicesQuestionsLayout;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.CompaignResponse;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchAttributeResponse;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;
import com.lannovel.selravo.network.ServicesAPIManager;
import com.lannovel.selravo.ui.ContactInfoCollectionActivity;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import s6.AttributeFetchCallback;

/**
 * Listens for clicks on three buttons and implements ServicesOptionSelectCallback, through which a
 * question layout reports whether the final question now has a selection.
 */
public class SearchAttributesFragment extends Fragment implements View.OnClickListener, ServicesOptionSelectCallback
{
    /**
     * Log tag, used by the debug call inside buildAttributeMap.
     */
    public static final String TAG = LogUtils.buildTag("SearchAttributesFragment");

    /**
     * Top-level attributes in question order. Index 0 is always drawn by the first layout of a
     * page, and indexes 1 and up are scanned by the options layouts. The list is final, so callers
     * such as onActivityResult always see the same instance.
     */
    public final ArrayList<SearchAttributeModel> attributeModels = new ArrayList<>();

    /**
     * Assigned in onAttach from the host activity. onCreateView and several click paths call
     * getSearchSession() on it without a null check, so the session must exist before the view is
     * created.
     */
    public  IAttributeSessionController    attributeController;
    /**
     * Holds the btn_search_options view, despite its name. onSelectionStateChanged shows it while
     * the flow still needs answers and hides it once the final question is answered.
     */
    public  LinearLayout                   contentLayout;
    /**
     * Holds the bt_connectnow view, despite its name. It is shown in place of contentLayout once a
     * selection completes the flow, and it is hidden again when the user steps back.
     */
    public  LinearLayout                   loadingLayout;
    /**
     * Made visible when fetchAttributes sends its request.
     */
    public  ProgressBar                    progressBar;
    /**
     * Pages change through the setCurrentItem calls in this class. onCreateView puts the pager
     * into fake-drag mode and gives it a custom touch listener.
     */
    public  ViewPager                      viewPager;
    /**
     * Its pages list is the single record of which pages exist. addNextQuestionPage appends to it,
     * and the inactive-connect click removes the current page from it.
     */
    public  ServicesQuestionPagerAdapter   questionPagerAdapter;
    /**
     * Index into attributeModels of the attribute the next page is built for. It goes up only in
     * the auto-advance branch of addNextQuestionPage, and going back restores it from
     * pageIndexMap.
     */
    public  int                            currentIndex  = 0;
    /**
     * Maps the page count at an auto-advance to the currentIndex value at that moment. For
     * example, 1 page with index 0 stores {1:0}. The back path looks up the new page count here.
     */
    public  final HashMap<Integer, Integer> pageIndexMap = new HashMap<>();
    /**
     * Attached to the attribute fetch request so that onDestroy can cancel it by tag.
     */
    public  final Object                   requestTag    = new Object();

    // Helper function to recursively build the attribute ids and their values hash map
    public static void buildAttributeMap(final HashMap<String, ArrayList<Integer>> attributeMap,
                                         final String attributeKey,
                                         final ArrayList<SearchAttributeModel> searchAttributeModels)
    {
        // Builds one key per attribute by joining the parent prefix and the attribute id with "-".
        // For example, root attribute 12 with selected value 40, whose child attribute 7 has
        // selected values 3 and 5, gives the single entry "12-40-7" → [3, 5]. Key "12" gets no
        // entry because value 40 led on to children.
        for (SearchAttributeModel model : searchAttributeModels)
        {
            ArrayList<SearchValueModel> selectedValues = model.getSelectedValues();
            String key;
            // Callers at the top level pass an empty prefix, so root keys are just the attribute
            // id.
            if (TextUtils.isEmpty(attributeKey))
            {
                key = String.valueOf(model.attributeId);
            }
            else
            {
                key = attributeKey + "-" + String.valueOf(model.attributeId);
            }

            // Collects only the leaf selections: selected values that have no child attributes.
            ArrayList<Integer> valueIds = new ArrayList<>();
            for (SearchValueModel searchValueModel : selectedValues)
            {
                // A selected value with children is not stored itself. Its children are walked
                // with a prefix that includes the value id.
                ArrayList<SearchAttributeModel> attributeModelChild = new ArrayList<>();
                if (searchValueModel.childAttributes != null && searchValueModel.childAttributes.size() > 0)
                {
                    attributeModelChild.addAll(searchValueModel.childAttributes);
                    // Putting the value id in the prefix keeps keys distinct when the same child
                    // attribute sits under different parent values.
                    String childKey = key + "-" + searchValueModel.valueId;
                    LogUtils.debug(TAG);
                    buildAttributeMap(attributeMap, childKey, attributeModelChild);
                }
                else
                {
                    valueIds.add(searchValueModel.valueId);
                }
            }
            // An attribute that has no leaf selections adds no key. If the same key comes up
            // again, put replaces the earlier list.
            if (valueIds.size() > 0)
            {
                attributeMap.put(key, valueIds);
            }
        }
    }

    /**
     * Checks that the newest page is fully answered, then builds the page for currentIndex. If the
     * first attribute is already answered on a later call, it skips that page and recurses to the
     * next index.
     */
    public final void addNextQuestionPage()
    {
        // Inflation, getString and Toast all need an attached activity, so the method stops early
        // when the fragment is detached.
        if(getActivity() == null || !isAdded())
        {
            return;
        }

        boolean isAnswerSelected = false;

        // Only the last page is checked, because pages are always appended in order.
        if (questionPagerAdapter != null && questionPagerAdapter.pages.size() > 0)
        {
            // Every child of a page's attribute holder is a ServicesQuestionsLayout, as built
            // below, which makes the cast in the loop hold.
            ViewGroup layout = (LinearLayout) ((View) questionPagerAdapter.pages.get(questionPagerAdapter.pages.size() - 1)).findViewById(R.id.ll_attribute_holder);

            for (int j = 0; j < layout.getChildCount(); j++)
            {
                ServicesQuestionsLayout attributeFlowLayout = (ServicesQuestionsLayout)layout.getChildAt(j);
                boolean optionSelected = false;
                // A layout with widgets counts as answered only if every widget of the three known
                // types has a model with isAnyOptionsSelected set. Widgets of other types are
                // skipped, so a layout made only of such widgets stays unanswered. A layout
                // without widgets falls back to its own model's flag.
                if (attributeFlowLayout.widgets != null && attributeFlowLayout.widgets.size() > 0)
                {
                    for (ServicesIQuestionWidget servicesQuestion : attributeFlowLayout.widgets)
                    {
                        SearchAttributeModel model;
                        if (servicesQuestion instanceof ServicesAttrChildValueItem)
                        {
                            model = ((ServicesAttrChildValueItem)servicesQuestion).attributeModel;
                        }
                        else if (servicesQuestion instanceof ServicesQuestionCheckBoxGroup)
                        {
                            model = ((ServicesQuestionCheckBoxGroup)servicesQuestion).attributeModel;
                        }
                        else if (servicesQuestion instanceof ServicesQuestionRadioButtonGroup)
                        {
                            model = ((ServicesQuestionRadioButtonGroup)servicesQuestion).attributeModel;
                        }
                        else
                        {
                            continue;
                        }
                        if (model == null || !model.isAnyOptionsSelected)
                        {
                            optionSelected = false;
                            break;
                        }
                        optionSelected = true;
                    }
                }
                else if (attributeFlowLayout.model != null && attributeFlowLayout.model.isAnyOptionsSelected)
                {
                    optionSelected = true;
                }

                // One unanswered layout fails the whole page. A holder with no children also
                // leaves isAnswerSelected false.
                if (!optionSelected)
                {
                    isAnswerSelected = false;
                    break;
                }
                isAnswerSelected = true;
            }
        }

        // When there are no pages yet, there is nothing to check, so the first page is always
        // built.
        if(questionPagerAdapter != null && questionPagerAdapter.pages.size() == 0)
        {
            isAnswerSelected = true;
        }

        if (!isAnswerSelected)
        {
            Toast.makeText(getActivity(),getString(R.string.search_instaconnect_please_select_options_to_continue),Toast.LENGTH_SHORT).show();
            return;
        }

        // Stops when every attribute has had a page. This is also what ends the auto-advance
        // recursion.
        if(currentIndex >= attributeModels.size())
        {
            return;
        }

        // Inflated without a parent. It gets attached only when the adapter shows it after it is
        // added to pages.
        View pageLayout = LayoutInflater.from(getActivity()).inflate(R.layout.service_activity_panelhost, null);
        LinearLayout layoutHolder = (LinearLayout) pageLayout.findViewById(R.id.ll_attribute_holder);

        SearchAttributeModel attributeModel = attributeModels.get(currentIndex);

        boolean isAnyOptionSelected = false;

        if (attributeModel != null)
        {
            layoutHolder.removeAllViews();
            // Builds currentIndex + 1 layouts. The layout at i 0 draws the first attribute, and
            // each layout at i ≥ 1 runs the same options scan from attribute 1. For example,
            // currentIndex 2 yields one first-attribute layout followed by two options layouts.
            for (int i = 0; i < currentIndex + 1; i++)
            {

                ServicesQuestionsLayout attributeFlowLayout = (ServicesQuestionsLayout) LayoutInflater.from(getActivity()).inflate(R.layout.service_attribute_flow_layout, null);
                attributeFlowLayout.setAttributeController(attributeController);

                // Attaches this fragment as the last-question callback. With a single attribute
                // the first layout gets it; otherwise only the layout at i 1 does. That layout is
                // how onSelectionStateChanged gets called.
                if (attributeModels.size() == 1 )
                {
                    if(i == 0)
                        attributeFlowLayout.setLastQuestionCallbacks(this);
                }
                else
                {
                    if(i == 1)
                    {
                        attributeFlowLayout.setLastQuestionCallbacks(this);
                    }

                }
                ArrayList<ServicesIQuestionWidget> widgets = attributeFlowLayout.widgets;
                if (i == 0)
                {
                    // Reassigned to the first attribute, so the layout at i 0 shows attribute 0
                    // whatever currentIndex is.
                    attributeModel = attributeModels.get(i);
                    Bundle bundle = getArguments();

                    ArrayList<String> preSelectedAttributes = null;
                    if (bundle != null)
                    {
                        // Value ids, as strings, passed in arguments to be preselected on the
                        // first attribute.
                        preSelectedAttributes = bundle.getStringArrayList("preselected_attributes");
                    }

                    attributeFlowLayout.setOrientation(LinearLayout.VERTICAL);
                    attributeFlowLayout.model = attributeModel;
                    // The callback is set only on a layout that received the last-question
                    // callback. A non-null callback later selects createWithLayout.
                    if (attributeFlowLayout.lastQuestionCallbacks != null)
                    {
                        attributeFlowLayout.callback = attributeFlowLayout.lastQuestionCallbacks;
                    }

                    // If the first attribute is already answered, each selected value that has
                    // child attributes becomes a header filled with those children. Selected
                    // values without children produce no view here, and the summary block below
                    // handles that case.
                    if (attributeModel.getSelectedValues() != null && attributeModel.getSelectedValues().size() != 0)
                    {
                            ArrayList<SearchValueModel> selectedAttributes = attributeModel.getSelectedValues();

                            if (selectedAttributes != null && selectedAttributes.size() > 0)
                            {
                                for (int o = 0; o < selectedAttributes.size(); o++)
                                {
                                    ArrayList<SearchAttributeModel> subCategoryAttributes = new ArrayList<>();

                                    if (selectedAttributes.get(o).childAttributes != null)
                                    {
                                        subCategoryAttributes.addAll(selectedAttributes.get(o).childAttributes);
                                    }

                                    View headerView = attributeFlowLayout.createHeader(selectedAttributes.get(o).valueName, true);
                                    if (subCategoryAttributes.size() > 0)
                                    {
                                        attributeFlowLayout.populateAttributes(headerView, subCategoryAttributes);
                                        attributeFlowLayout.addView(headerView);
                                    }
                                }
                            }

                    }
                    else
                    {
                        // Preselection runs only while nothing is selected. It matches value ids
                        // as strings. If none of the preselected values has children, completion
                        // is reported at once, but only when this layout holds the last-question
                        // callback.
                        if (preSelectedAttributes != null && preSelectedAttributes.size() > 0)
                        {
                            boolean hasChildValues = false;
                            if(attributeModel.attributeValues != null)
                            {
                                for (SearchValueModel searchValueModel : attributeModel.attributeValues)
                                {
                                    if (preSelectedAttributes.contains(String.valueOf(searchValueModel.valueId)))
                                    {
                                        searchValueModel.isSelected = true;
                                        if(searchValueModel.childAttributes != null && searchValueModel.childAttributes.size() > 0)
                                        {
                                            hasChildValues = true;
                                        }
                                    }
                                }
                            }
                            if(!hasChildValues)
                            {
                                if(attributeFlowLayout.lastQuestionCallbacks != null)
                                {
                                    attributeFlowLayout.lastQuestionCallbacks.onSelectionStateChanged(true);
                                }
                            }
                        }

                        // createWithLayout also receives this layout, so the widget can work with
                        // the layout's callback; otherwise the plain factory method is used.
                        ServicesIQuestionWidget question;
                        if (attributeFlowLayout.callback != null)
                        {
                            question = ServicesQuestionWidgetFactory.createWithLayout(attributeFlowLayout.getContext(), attributeModel, attributeFlowLayout.attributeController, attributeFlowLayout);
                        }
                        else
                        {
                            question = ServicesQuestionWidgetFactory.create(attributeFlowLayout.getContext(), attributeModel, attributeFlowLayout.attributeController);
                        }
                        question.bind();

                        // Non-root attributes and root drop-downs are wrapped in a header. Other
                        // root controls are added to the layout directly.
                        if (!attributeModel.isRootAttribute)
                        {
                            View headerView = attributeFlowLayout.createHeader(null, false);
                            LinearLayout questionHolder = (LinearLayout) headerView.findViewById(R.id.ll_attribute_holder);
                            questionHolder.addView((View) question);
                            attributeFlowLayout.addView(headerView);
                        }
                        else
                        {
                            if (attributeFlowLayout.model.getControlType() == ServicesHelper.AttributeControlType.DROP_DOWN)
                            {
                                View headerView = attributeFlowLayout.createHeader(null, false);
                                LinearLayout questionHolder = (LinearLayout) headerView.findViewById(R.id.ll_attribute_holder);
                                questionHolder.addView((View) question);
                                attributeFlowLayout.addView(headerView);
                            }
                            else
                            {
                                attributeFlowLayout.addView((View) question);
                            }
                        }
                        // Adding the widget to the layout's list is what the check at the top of
                        // the next call inspects.
                        widgets.add(question);
                    }

                    // No child views means the first attribute has selections but none of them has
                    // child attributes. A collapsed header then shows only the number of selected
                    // options.
                    if (attributeFlowLayout.getChildCount() == 0)
                    {
                        ArrayList<SearchAttributeModel> subCategoryAttributes = new ArrayList<>();

                        subCategoryAttributes.add(attributeModels.get(i));

                        View headerView = attributeFlowLayout.createHeader(attributeModels.get(i).blpDisplayName, true);
                        LinearLayout questionHolder = (LinearLayout) headerView.findViewById(R.id.ll_attribute_holder);
                        ViewGroup chipsHolder = (FlowLayout) headerView.findViewById(R.id.fl_selected_values_container);
                        questionHolder.setVisibility(View.GONE);
                        chipsHolder.setVisibility(View.GONE);

                        if (subCategoryAttributes.size() > 0)
                        {

                            attributeFlowLayout.populateAttributes(headerView, subCategoryAttributes);
                            ViewGroup selectedOptionsCountContainer = (ViewGroup) headerView.findViewById(R.id.ll_selected_options_count_container);
                            TextView selectedOptionsCountTextView = (TextView) headerView.findViewById(R.id.tv_selected_options_count);

                            selectedOptionsCountContainer.setVisibility(View.VISIBLE);

                            // selectedCount is read after populateAttributes has filled this
                            // header.
                            selectedOptionsCountTextView.setText(String.valueOf(attributeFlowLayout.selectedCount));
                            attributeFlowLayout.addView(headerView);
                        }
                    }
                }
                else
                {

                    // An options layout gathers the answers already given to attributes 1 and up
                    // as chips, plus at most one new question.
                    attributeFlowLayout.setOrientation(LinearLayout.VERTICAL);

                    // This header receives the chips of answered attributes. It is added to the
                    // layout only if it got any chips.
                    View headerView = attributeFlowLayout.createHeader(attributeFlowLayout.getResources().getString(R.string.search_connect_options), true);

                    if (attributeModels.size() > 0)
                    {
                        // A second header that holds the child questions of answered attributes
                        // and the next unanswered question.
                        View questionHolder = attributeFlowLayout.createHeader(null, false);
                        for (int k = 1; k < attributeModels.size(); k++)
                        {
                            SearchAttributeModel model = attributeModels.get(k);

                            // The check runs at the start of each step. Once an unanswered
                            // attribute has added its widget, the scan stops, so each options
                            // layout shows at most one new question.
                            if (widgets.size() > 0)
                                break;



                            // Only the last attribute's question gets the callback, so answering
                            // it can report that the flow is complete.
                            if(k == attributeModels.size() - 1)
                            {
                                attributeFlowLayout.callback = attributeFlowLayout.lastQuestionCallbacks;
                            }
                            // An answered attribute adds its chips to headerView and the questions
                            // of each selected value's child attributes to questionHolder. The
                            // last argument tells addQuestions whether the callback is set.
                            if (model.getSelectedValues() != null && model.getSelectedValues().size() != 0)
                            {
                                ArrayList<SearchValueModel> selectedAttributes = model.getSelectedValues();
                                attributeFlowLayout.addSelectedChips(model, headerView);

                                if (selectedAttributes != null && selectedAttributes.size() > 0)
                                {
                                    for (int o = 0; o < selectedAttributes.size(); o++)
                                    {
                                        ArrayList<SearchAttributeModel> subCategoryAttributes = new ArrayList<>();

                                        if (selectedAttributes.get(o).childAttributes != null)
                                        {
                                            subCategoryAttributes.addAll(selectedAttributes.get(o).childAttributes);
                                        }

                                        if (subCategoryAttributes.size() > 0)
                                        {

                                            if(attributeFlowLayout.callback != null)
                                            {
                                                attributeFlowLayout.addQuestions(subCategoryAttributes, questionHolder,headerView,true);
                                            }
                                            else
                                            {
                                                attributeFlowLayout.addQuestions(subCategoryAttributes, questionHolder,headerView,false);
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {

                                // The first unanswered attribute becomes this layout's model. The
                                // result handler for code 300 matches layouts by that model's
                                // attributeId.
                                attributeFlowLayout.model = model;

                                ServicesIQuestionWidget question;
                                if (attributeFlowLayout.callback != null)
                                {
                                    question = ServicesQuestionWidgetFactory.createWithLayout(attributeFlowLayout.getContext(), model, attributeFlowLayout.attributeController, attributeFlowLayout);
                                }
                                else
                                {
                                    question = ServicesQuestionWidgetFactory.create(attributeFlowLayout.getContext(), model, attributeFlowLayout.attributeController);
                                }
                                question.bind();
                                LinearLayout contentHolder = (LinearLayout) questionHolder.findViewById(R.id.ll_attribute_holder);
                                contentHolder.addView((View) question);
                                widgets.add(question);
                            }
                        }
                        // The chips header is skipped when it has no chips, so an options layout
                        // with no earlier answers shows only the new question.
                        FlowLayout chipsContainer = (FlowLayout)headerView.findViewById(R.id.fl_selected_values_container);
                        if(chipsContainer != null && chipsContainer.getChildCount() > 0)
                        {
                            attributeFlowLayout.addView(headerView);
                        }
                        attributeFlowLayout.addView(questionHolder);
                    }
                }
                layoutHolder.addView(attributeFlowLayout);
                // isAnyOptionSelected can become true only when currentIndex is 0 and the first
                // attribute already has selected values.
                if (currentIndex == 0 && attributeModels.get(currentIndex).getSelectedValues() != null
                        && attributeModels.get(currentIndex).getSelectedValues().size() > 0)
                {
                    SearchAttributeModel model = attributeModels.get(currentIndex);

                    ArrayList<SearchAttributeModel> modelList = new ArrayList<>();
                    modelList.add(model);
                    isAnyOptionSelected = Utils.hasSelectedOptions(modelList);
                }
            }

            // Auto-advance: the page just built is dropped, the current page count is mapped to
            // currentIndex, and the index moves up before recursing. For example, with 1 page and
            // index 0 this stores {1:0} and rebuilds for index 1. isAnyOptionSelected is false
            // after that increment, so the recursion appends a page.
            if (questionPagerAdapter.pages.size() != 0 && isAnyOptionSelected)
            {
                pageIndexMap.put(questionPagerAdapter.pages.size(), currentIndex);
                currentIndex++;
                addNextQuestionPage();
            }
            else
            {
                // Otherwise the page goes at the end and the pager scrolls to it. currentIndex is
                // not changed on this path.
                int currentPageIndex = questionPagerAdapter.pages.size();
                questionPagerAdapter.pages.add(currentPageIndex, pageLayout);
                questionPagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(currentPageIndex, true);
            }
        }
    }

    /**
     * Sends a GET for the service's attributes. The reply is parsed as SearchAttributeResponse and
     * passed to an AttributeFetchCallback built around this fragment. It is first called from
     * onActivityCreated, after onCreateView has set progressBar.
     */
    public final void fetchAttributes()
    {
        // With no network it opens the no-network screen for result 500. onActivityResult then
        // retries the fetch or finishes the host.
        if (com.lannovel.old.utils.Utils.isNetworkAvailable(getActivity()))
        {
            // Without a search session no request is sent and the progress bar stays as it was.
            if(attributeController != null && attributeController.getSearchSession() != null)
            {
                progressBar.setVisibility(View.VISIBLE);
                long serviceId = attributeController.getSearchSession().serviceId;
                HashMap<String, String> params = new HashMap<>();
                // The city comes from the application's user session and is sent as babelCityId.
                String cityId = String.valueOf(LannovelApplication.userSession.getCurrentCityId(LannovelApplication.context));
                params.put("source", "instaConnect");
                params.put("serviceTypeId", String.valueOf(serviceId));
                params.put("langCode", "en");
                params.put("babelCityId", cityId);
                params.put("geoId", String.valueOf(true));
                params.put("consumerVersion", String.valueOf(562));

                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                builder.requestBuilder.method = Method.GET;
                builder.requestBuilder.url = com.lannovel.old.utils.Utils.buildUrlWithParams("https://api.marketplace.example".concat("/services/v1/attributes"), params);
                builder.appendBasicHeaders = true;
                builder.addHeaders(APIHelper.getHeaders());
                builder.isQDP = true;
                // Tagging lets onDestroy cancel this request if it is still pending.
                builder.tag = requestTag;
                new LannovelRequest(builder).execute(new AttributeFetchCallback(this), new GsonResponseBodyConverter<>(SearchAttributeResponse.class));
            }
        }
        else
        {
            Intent intent = new Intent("com.lannovel.ui.NoNetwork");
            startActivityForResult(intent, 500);
        }
    }

    /**
     * true shows the connect button and hides the options button, and false does the reverse. For
     * connect-now services, a text view in this fragment's view is also relabelled with the
     * connect-now text.
     */
    @Override
    public void onSelectionStateChanged(boolean hasSelection)
    {
        if(hasSelection)
        {
            // getView() is checked because the view may not exist when the callback fires.
            if(getView() != null && attributeController.getSearchSession().serviceMetaType == ServicesHelper.ServiceMetaType.CONNECT_NOW.getType())
            {
                TextView findOptionsFilterCount = (TextView)getView().findViewById(2131297545);
                findOptionsFilterCount.setText(getString(R.string.connect_now_button));
            }

            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
        else
        {
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The fetch starts here, once onCreateView has created the views it uses.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        fetchAttributes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Result from the no-network screen: OK retries the fetch, and any other result closes the
        // host activity.
        if (requestCode == 500)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                fetchAttributes();
            }
            else
            {
                getActivity().finish();
            }
        }

        // Result from the contact info screen opened by the connect button.
        if(requestCode == 600)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                // On RESULT_OK the data intent and its extras are read directly. An empty phone
                // number ends this path silently.
                String phoneNumber = data.getExtras().getString("param_phone_number");

                if (!TextUtils.isEmpty(phoneNumber))
                {
                    ArrayList<String> valuesList = new ArrayList<>();
                    HashMap<String, ArrayList<Integer>> attributeMap = new HashMap<>();

                    // The same list as attributeModels, not a copy.
                    ArrayList<SearchAttributeModel> inputFlowAttributes = attributeModels;

                    // Each top-level attribute is walked on its own with an empty prefix, and all
                    // of them write into the one shared attributeMap.
                    for (SearchAttributeModel attributeModel : inputFlowAttributes)
                    {
                        ArrayList<SearchAttributeModel> searchAttributeModels = new ArrayList<>();
                        searchAttributeModels.add(attributeModel);
                        buildAttributeMap(attributeMap, "", searchAttributeModels);
                    }



                    if (attributeMap.size() > 0)
                    {
                        Iterator<String> iterator = attributeMap.keySet().iterator();
                        while (iterator.hasNext())
                        {
                            String key = iterator.next();
                            ArrayList<Integer> attributeCombo = attributeMap.get(key);

                            if (attributeCombo != null)
                            {
                                attributeCombo.toString();
                            }
                        }
                    }

                    // Collects display names of the selected first-level values and of the
                    // selected values of child attributes under getValuesWithChildAttributes. This
                    // goes one level deep, unlike the recursion in buildAttributeMap.
                    for (SearchAttributeModel attributeModel : inputFlowAttributes)
                    {
                        ArrayList<Integer> selectedValuesIds = new ArrayList<>();
                        ArrayList<SearchValueModel> fisrtLevelAttributes = attributeModel.getSelectedValues();

                        ArrayList<SearchValueModel> secondLevelAttributes = attributeModel.getValuesWithChildAttributes();

                        for (SearchValueModel model : fisrtLevelAttributes)
                        {
                            selectedValuesIds.add(model.valueId);
                            valuesList.add(model.valueName);
                        }

                        for (SearchValueModel model : secondLevelAttributes)
                        {
                            ArrayList<SearchAttributeModel> innerChildModels = model.childAttributes;
                            for (SearchAttributeModel attributeModel1 : innerChildModels)
                            {
                                ArrayList<SearchValueModel> values = attributeModel1.getSelectedValues();

                                for (SearchValueModel m : values)
                                {
                                    selectedValuesIds.add(m.valueId);
                                    valuesList.add(m.valueName);
                                }
                            }

                        }
                    }


                    // Submission needs at least one selected value name; otherwise a toast asks
                    // for options and the flow stays open.
                    if (valuesList.size() > 0)
                    {
                        Intent intent = new Intent(getActivity(), SearchProcessing.class);
                        intent.putExtra("service_metatype", attributeController.getSearchSession().serviceMetaType);
                        intent.putExtra("catId", attributeController.getSearchSession().catId);
                        intent.putExtra("subCatId", attributeController.getSearchSession().subCategoryId);
                        intent.putExtra("serviceId", attributeController.getSearchSession().serviceId);
                        intent.putExtra("attributes", attributeMap);
                        intent.putExtra("localityId", attributeController.getSearchSession().localityId);
                        intent.putExtra("serviceName", attributeController.getSearchSession().serviceName);
                        intent.putExtra("subCatName", attributeController.getSearchSession().subCategoryName);
                        intent.putExtra("searchLocality", attributeController.getSearchSession().searchLocality);
                        intent.putExtra("phoneNumber", phoneNumber);
                        intent.putStringArrayListExtra("selectedValues", valuesList);
                        startActivity(intent);
                        // Finishing the host means Back from the processing screen does not return
                        // to this flow.
                        getActivity().finish();//finish search activity
                    }
                    else
                    {
                        ToastSingleton.getInstance().showMessage(getString(R.string.search_instaconnect_please_select_options_to_continue));
                    }
                }
            }
            else
            {
                // When the contact screen returns without OK, the stored phone number is read and
                // a campaign request is sent only if that number is exactly 10 characters long and
                // a session exists.
                SharedPreferences settings =
                        MyData.getInstance(LannovelApplication.context).context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE);

                String stNumber = settings.getString("phoneNumber", "");

                if (stNumber.length() == 10 && attributeController.getSearchSession() != null)
                {
                    String consumerName = null;
                    String consumerEmail = null;

                    long serviceId = attributeController.getSearchSession().serviceId;
                    long subCategoryId = attributeController.getSearchSession().subCategoryId;


                    String phoneNumber = MyData.getInstance(LannovelApplication.context).context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE).getString("phoneNumber", "");

                    // Saved consumer details, when they include a name, replace the stored phone
                    // number and supply the name and email.
                    if (Utils.getConsumerDetails(getActivity()) != null && !TextUtils.isEmpty(Utils.getConsumerDetails(getActivity()).getConsumerName()))
                    {
                        consumerName = Utils.getConsumerDetails(getActivity()).getConsumerName();
                        consumerEmail = Utils.getConsumerDetails(getActivity()).getConsumerEmail();
                        phoneNumber = String.valueOf(Utils.getConsumerDetails(getActivity()).getMobileNumber());
                    }

                    HashMap<String, Object> userParams = ServicesAPIManager.buildUserParams(getActivity(), phoneNumber, consumerName, consumerEmail, "Instaconnect");

                    // Ids of 0 are left out of the request rather than sent.
                    if(subCategoryId != 0)
                        userParams.put("subCatId",subCategoryId);

                    if(serviceId != 0)
                        userParams.put("serviceTypeId",serviceId);

                    ServicesAPIManager.createCampaignDataRequest(userParams).execute(new CampaignCallback(17), new GsonResponseBodyConverter<>(CompaignResponse.class));
                }
            }
        }

        // Result carrying attribute_id and selected_values. The ids are stored in the session and
        // then copied onto the matching model on the current page.
        if(requestCode == 300)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                // Defaults to 0 when the extra is missing.
                int attributeId = data.getIntExtra("attribute_id", 0);
                ArrayList<Integer> selectedValueIds   = data.getIntegerArrayListExtra("selected_values");

                if(attributeController.getSearchSession() != null)
                {
                    // This map is cleared in onDetach.
                    attributeController.getSearchSession().selectedValues.put(attributeId, selectedValueIds);
                }

                long stringAttributeId = (long) attributeId;

                if(questionPagerAdapter.pages.size() > 0)
                {
                    ViewGroup layoutHolder = (LinearLayout) ((View) questionPagerAdapter.pages.get(viewPager.getCurrentItem())).findViewById(R.id.ll_attribute_holder);
                    if(layoutHolder != null)
                    {
                        for (int i=0; i< layoutHolder.getChildCount(); i++)
                        {
                            ServicesQuestionsLayout attributeFlowLayout = (ServicesQuestionsLayout)layoutHolder.getChildAt(i);

                            // Matches the layout whose model has the returned attribute id.
                            // Layouts without a model are skipped.
                            if (attributeFlowLayout.getModel() != null && attributeFlowLayout.getModel().attributeId == stringAttributeId)
                            {
                                if (attributeFlowLayout.getModel().attributeValues != null)
                                {
                                    for (int j = 0; j < attributeFlowLayout.getModel().attributeValues.size(); j++)
                                    {
                                        // Each value's isSelected is set to whether its id was
                                        // returned. For example, values [3, 5, 8] with [5]
                                        // selected marks only 5. isAnyOptionsSelected is only ever
                                        // set to true here, never cleared.
                                        if (selectedValueIds.contains(attributeFlowLayout.getModel().attributeValues.get(j).valueId))
                                        {
                                            attributeFlowLayout.getModel().isAnyOptionsSelected = true;
                                            attributeFlowLayout.getModel().attributeValues.get(j).isSelected = true;
                                        }
                                        else
                                        {
                                            attributeFlowLayout.getModel().attributeValues.get(j).isSelected = false;
                                        }
                                    }


                                    if (attributeFlowLayout.widgets != null && attributeFlowLayout.widgets.size() > 0)
                                    {
                                        ServicesIQuestionWidget questionWidget = com.google.android.gms.measurement.internal.CommonHelpers.nthFromEnd(1, attributeFlowLayout.widgets);
                                        if (questionWidget != null)
                                        {
                                            if (questionWidget instanceof ServicesQuestionCheckBoxGroup)
                                            {
                                                ServicesQuestionCheckBoxGroup questionWidget1 = (ServicesQuestionCheckBoxGroup) questionWidget;

                                            } else if (questionWidget instanceof ServicesAttrChildValueItem)
                                            {
                                                ServicesAttrChildValueItem questionWidget1 = (ServicesAttrChildValueItem) questionWidget;
                                                // Redraws this widget from the model flags updated
                                                // above.
                                                questionWidget1.refresh();

                                            } else if (questionWidget instanceof ServicesQuestionRadioButtonGroup)
                                            {
                                                ServicesQuestionRadioButtonGroup questionWidget1 = (ServicesQuestionRadioButtonGroup) questionWidget;

                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The superclass handler runs after all three request codes have been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // A host that does not implement the controller interface fails at attach time, before any
        // method in this class dereferences attributeController.
        if (activity instanceof IAttributeSessionController)
        {
            this.attributeController = (IAttributeSessionController)activity;
        }
        else
        {
            throw new IllegalStateException("Activity must implement IAttributeSessionController");
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The options button checks the newest page and adds the next one.
            case R.id.btn_search_options:
                addNextQuestionPage();
                break;
            // Steps back: the connect button is hidden again, and the current page is cleared and
            // removed. With only one page, the step is handed to the activity's back handling
            // instead.
            case R.id.btn_posting_connect_now_inactive:
                loadingLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                if(questionPagerAdapter.pages.size() > 1)
                {
                    View currentPage = (View) questionPagerAdapter.pages.get(viewPager.getCurrentItem());
                    ViewGroup layoutHolder = (LinearLayout) currentPage.findViewById(R.id.ll_attribute_holder);
                    if(layoutHolder != null)
                    {
                        for(int i=0; i<layoutHolder.getChildCount(); i++)
                        {
                            ServicesQuestionsLayout attributeFlowLayout = (ServicesQuestionsLayout)layoutHolder.getChildAt(i);
                            for(ServicesIQuestionWidget questionWidget:attributeFlowLayout.widgets)
                            {
                                // Clearing every widget keeps answers given on the removed page
                                // from counting later.
                                questionWidget.clearSelections();
                            }
                        }
                    }
                    // Detach the adapter while removing the page so the pager rebuilds its pages
                    int pageIndex = questionPagerAdapter.pages.indexOf(currentPage);
                    viewPager.setAdapter(null);
                    questionPagerAdapter.pages.remove(pageIndex);
                    viewPager.setAdapter(questionPagerAdapter);
                    viewPager.setCurrentItem(questionPagerAdapter.pages.size() - 1, true);

                }
                else
                {
                    if(getActivity() != null)
                    {
                        getActivity().onBackPressed();
                    }
                }
                // After removal, the new page count is looked up in pageIndexMap. For example,
                // {2:3} with pages dropping from 3 to 2 sets currentIndex to 3. A stored 0 is
                // never restored.
                Integer returnIndex = pageIndexMap.get(questionPagerAdapter.pages.size());
                if(returnIndex != null && returnIndex != 0)
                {
                    currentIndex =  returnIndex;
                }
                break;

            case R.id.bt_connectnow:
                // If a locality is required but missing, the host is cast to SearchInputActivity
                // to open its picker. Otherwise the contact screen is opened for result 600.
                if(attributeController.getSearchSession().isLocalityRequired && attributeController.getSearchSession().searchLocality == null)
                {
                    ((SearchInputActivity)getActivity()).openLocalityPicker();
                }
                else
                {
                    Intent intent = new Intent(getActivity(),ContactInfoCollectionActivity.class);
                    intent.putExtra("serviceName", attributeController.getSearchSession().serviceName);
                    startActivityForResult(intent,600);
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View rootView = inflater.inflate(R.layout.service_attribute_fragment, container, false);
        ServicesQuestionPagerAdapter adapter = new ServicesQuestionPagerAdapter();
        // Starting with an empty list makes the first addNextQuestionPage call skip the answer
        // check.
        adapter.pages = new ArrayList<>();
        questionPagerAdapter = adapter;
        viewPager = (ViewPager)rootView.findViewById(R.id.vp_question_container);
        // Fake-drag mode and the custom listener are set on the pager; page moves in this class go
        // through setCurrentItem.
        viewPager.beginFakeDrag();
        viewPager.setOnTouchListener(new ScrollTouchListener(6));
        // contentLayout and loadingLayout are bound to the options and connect buttons. Their
        // visibility is swapped by onSelectionStateChanged and by the back click.
        contentLayout = (LinearLayout) rootView.findViewById(R.id.btn_search_options);
        contentLayout.setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.btn_posting_connect_now_inactive)).setOnClickListener(this);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.bt_connectnow);
        loadingLayout.setOnClickListener(this);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pg_searching);
        // Tints the indeterminate spinner with the green_contact color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.green_contact), PorterDuff.Mode.SRC_IN);
        // Sends the session's ids and names as tracker dimensions, with null names sent as empty
        // strings. This needs the session to be present when the view is created.
        GATracker.setDimension(30, ServicesHelper.toIdString(attributeController.getSearchSession().serviceId));
        String serviceName = attributeController.getSearchSession().serviceName;
        GATracker.setDimension(29, serviceName == null?"":serviceName);
        GATracker.setDimension(28, ServicesHelper.toIdString(attributeController.getSearchSession().subCategoryId));
        String subCatName = attributeController.getSearchSession().subCategoryName;
        GATracker.setDimension(3, subCatName != null ? subCatName: "");

        String.valueOf(attributeController.getSearchSession().catId);
        String.valueOf(attributeController.getSearchSession().subCategoryId);
        // Records a screen view under a fixed screen name.
        GATracker.trackScreenView("SVC_QC_attributesFlowPage");

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels any network request still pending with this fragment's requestTag.
        LannovelNetwork.getInstance().cancelPendingRequests(requestTag);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        if(attributeController != null && attributeController.getSearchSession() != null)
        {
            // Clears the selections stored by result code 300, so a later attach starts without
            // them.
            attributeController.getSearchSession().selectedValues.clear();
        }
    }

}
