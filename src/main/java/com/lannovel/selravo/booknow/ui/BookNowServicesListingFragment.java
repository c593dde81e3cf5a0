/*
 * Shows the book-now task list for the session held by the host activity, lets the user pick
 * tasks, and sends the picked tasks to the booking service. On view creation it either rebuilds
 * the list from categories already cached in the session (in selected-task mode, only the tasks
 * already picked) or fetches the categories over the network. Selection changes come back through
 * the ITaskUpdate methods: onTaskAdded applies single-choice rules, redraws the list and refreshes
 * the amount bar, and onTasksChanged submits the booking once at least one task is picked. The
 * three request fields are cancelled in onDestroyView. onActivityResult repeats the fetch or the
 * submit on RESULT_OK and finishes the activity otherwise.
 */
package com.lannovel.selravo.booknow.ui;

import listeners.RetryClickListener;

import callbacks.ItemScrollListener;
import callbacks.StepUpdateCallback;
import callbacks.ViewHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.IBookNowSessionController;
import com.lannovel.selravo.booknow.controller.ITaskUpdate;
import com.lannovel.selravo.booknow.model.BookingModel;
import com.lannovel.selravo.booknow.model.CategoriesAndTask;
import com.lannovel.selravo.booknow.model.SubCategories;
import com.lannovel.selravo.booknow.model.TaskDetails;
import com.lannovel.selravo.booknow.widget.BookNowServicesAmountWidget;
import com.lannovel.selravo.booknow.widget.BookNowServicesListingWidget;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.SuccessResponse;
import com.lannovel.selravo.network.ServicesAPIManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BookNowServicesListingFragment extends Fragment implements ITaskUpdate
{
    public View rootView;
    public ProgressBar progressBar;
    public BookNowServicesListingWidget listingWidget;
    public IBookNowSessionController sessionController;

    /**
     * Each in-flight request is kept in a field so that a repeat call, or onDestroyView, can
     * cancel the previous one.
     */
    public LannovelRequest categoriesRequest;
    public LannovelRequest bookingRequest;
    public LannovelRequest successRequest;

    public BookNowServicesAmountWidget amountWidget;

    /**
     * Read from the "param_is_selected_task" argument. When true, only tasks already picked are
     * listed, the continue button is hidden, and dropping to zero picked tasks presses back.
     */
    public boolean isSelectedTaskMode;

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Any host that is not an IBookNowSessionController fails here at attach time, before any
        // method reads the session.
        if (!(activity instanceof IBookNowSessionController))
        {
            throw new RuntimeException(activity.toString() + " must implement IBookNowSessionController");
        }
        sessionController = ((IBookNowSessionController) activity);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Objects.toString(savedInstanceState);
        rootView = inflater.inflate(2131494266, container, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        listingWidget = rootView.findViewById(R.id.widget_listing);
        amountWidget = rootView.findViewById(R.id.amount_widget);
        amountWidget.setVisibility(View.GONE);
        amountWidget.setOnTaskUpdateListener(this);
        if (getArguments() != null)
        {
            isSelectedTaskMode = getArguments().getBoolean("param_is_selected_task");
        }
        if (isSelectedTaskMode)
        {
            amountWidget.findViewById(R.id.tv_continue)
                    .setVisibility(View.GONE);
        }
        // Categories already in the session are reused instead of fetched again. Selected-task
        // mode always restores, because it lists only tasks already held in the session.
        if (sessionController.getSession().categoriesAndTask != null || isSelectedTaskMode)
        {
            restoreSelectedTasks();
        }
        else
        {
            fetchChildCategories();
        }
        // The continue button gets its listener in both modes, even when selected-task mode hid it
        // above.
        amountWidget.findViewById(R.id.tv_continue)
                .setOnClickListener(new RetryClickListener(this, 27));
        // The host must also be a BookNowLauncherActivity, or these casts throw
        // ClassCastException.
        if (isSelectedTaskMode)
        {
            ((BookNowLauncherActivity) getActivity()).setToolbarSubtitle("My Services");
        }
        else
        {
            ((BookNowLauncherActivity) getActivity()).setToolbarSubtitle(null);
        }
        return rootView;

    }

    @Override
    public final void onDestroyView()
    {
        // Cancels each request that was started, so no response is delivered after the view is
        // gone.
        if (categoriesRequest != null)
        {
            categoriesRequest.cancel();
        }
        if (bookingRequest != null)
        {
            bookingRequest.cancel();
        }
        if (successRequest != null)
        {
            successRequest.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the activity. Any method that
        // reads the session after this point has no controller.
        sessionController = null;
    }

    public final void fetchChildCategories()
    {
        // Cancelling the earlier request keeps at most one categories fetch in flight.
        if (categoriesRequest != null)
        {
            categoriesRequest.cancel();
        }
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // The query parameters come from the session's booking model and locality, so the session
        // must already hold both before this runs.
        BookNowSession session = sessionController.getSession();
        params.put("babelCityId", String.valueOf(session.startTimestamp));
        params.put("catId", String.valueOf(session.bookNowModel.getHelperCatId()));
        params.put("localityId", String.valueOf(session.locality.id));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.bookings.example".concat("/services/v1/booknow/childCategoriesAndTask/details"), params);
        builder.addHeaders(APIHelper.getHeaders());
        builder.addBasicHeaders = true;
        builder.addBasicParams = true;
        categoriesRequest = new LannovelRequest(builder);
        // The response body is parsed into CategoriesAndTask and handed to an ItemScrollListener
        // bound to this fragment.
        categoriesRequest.execute(new ItemScrollListener(this), new GsonResponseBodyConverter<>(CategoriesAndTask.class));

    }

    /**
     * There are two paths. If the session already holds an ADDING_TASKS answer and isStepUnchanged
     * returns true for the current task JSON, only a step-update request is sent. Otherwise, any
     * earlier task configuration and coupon are reset and a PUT carrying the task JSON is sent.
     */
    public final void submitBooking()
    {

        if (sessionController.getSession().stepAnswers.containsKey(APIConstants.BOOKING_STEP.ADDING_TASKS.getValue()))
        {
            BookNowSession currentSession = sessionController.getSession();
            BookNowSession updatedSession = sessionController.getSession();
            HashMap<String, String> stepParams = new HashMap<>();
            // The step is compared by its request body, which is the same task JSON that the full
            // booking PUT would send.
            stepParams.put("body", ServicesAPIManager.buildBookingTasksJson(updatedSession));
            if (currentSession.isStepUnchanged(APIConstants.BOOKING_STEP.ADDING_TASKS, stepParams))
            {
                if (successRequest != null)
                {
                    successRequest.cancel();
                }
                sessionController.setSessionId("");
                successRequest = ServicesAPIManager.createUpdateStepRequest(sessionController.getSession(), APIConstants.BOOKING_STEP.ADDING_TASKS);
                successRequest.execute(new StepUpdateCallback(this),new GsonResponseBodyConverter<>(SuccessResponse.class));
                // Returning here skips the full booking PUT below.
                return;
            }
        }

        // Reaching here with an ADDING_TASKS answer means isStepUnchanged returned false. The
        // previous task configuration response and any applied coupon are therefore dropped before
        // booking again.
        if (sessionController.getSession().stepAnswers.containsKey(APIConstants.BOOKING_STEP.ADDING_TASKS.getValue()))
        {
            sessionController.getSession().taskConfigurationResponse = null;
            if (sessionController.getSession().coupon != null)
            {
                sessionController.getSession().coupon.reset();
            }

        }

        sessionController.setSessionId("");
        if (bookingRequest != null)
        {
            bookingRequest.cancel();
        }
        BookNowSession session = sessionController.getSession();
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.PUT;
        builder.requestBuilder.url = "https://api.bookings.example".concat("/services/v1/booknow/booking");
        builder.addHeaders(APIHelper.getHeaders());
        builder.requestBuilder.contentType = "application/json";
        builder.addBasicHeaders = true;
        builder.addBasicParams = true;
        // The body is built from the session as it stands now, after the resets above.
        String body = ServicesAPIManager.buildBookingTasksJson(session);
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
        bookingRequest = CommonHelpers.buildWithBody(builder.requestBuilder, body, converter, builder);
        // The response is parsed into BookingModel and handed to a ViewHandler bound to this
        // fragment.
        bookingRequest.execute(new ViewHandler(this),new GsonResponseBodyConverter<>(BookingModel.class));

    }

    /**
     * Applies single-choice rules after a task is picked. In a subcategory marked SINGLE that
     * contains the task, every other task there is reset to zero. When the top-level selection is
     * SINGLE, every task in the other subcategories and every other top-level task is also reset.
     * Example: with top-level SINGLE, picking A under X zeroes B under X only if X is itself
     * SINGLE, but it zeroes all tasks under Y and all top-level tasks except A.
     */
    @Override
    public final void onTaskAdded(TaskDetails task)
    {

        BookNowSession session = sessionController.getSession();
        if (session.categoriesAndTask != null && session.categoriesAndTask.getData() != null)
        {
            for (SubCategories subCategory : session.categoriesAndTask.getData().getSubCategories())
            {
                // Membership is tested with equals, so the picked task must compare equal to its
                // entry in the session list.
                if (subCategory.getTaskDetails() != null && subCategory.getTaskDetails().contains(task))
                {
                    if (subCategory.getTaskSelection() == ServicesHelper.BooknowTaskSelection.SINGLE)
                    {
                        for (TaskDetails t : subCategory.getTaskDetails())
                        {
                            if (!t.equals(task))
                            {
                                t.setSelectedCount(0);
                            }
                        }
                    }
                }
                else
                {
                    if (session.categoriesAndTask.getData().getTaskSelection() == ServicesHelper.BooknowTaskSelection.SINGLE && subCategory.getTaskDetails() != null)
                    {
                        for (TaskDetails t : subCategory.getTaskDetails())
                        {
                            if (!t.equals(task))
                            {
                                t.setSelectedCount(0);
                            }
                        }
                    }
                }
            }
            if (session.categoriesAndTask.getData().getTaskDetails() != null && session.categoriesAndTask.getData().getTaskDetails().size() > 0)
            {
                if (session.categoriesAndTask.getData().getTaskSelection() == ServicesHelper.BooknowTaskSelection.SINGLE)
                {
                    for (TaskDetails t : session.categoriesAndTask.getData().getTaskDetails())
                    {
                        if (!t.equals(task))
                        {
                            t.setSelectedCount(0);
                        }
                    }
                }
            }
        }
        // The whole list is rebound only when the top-level selection is SINGLE, because resets
        // then can reach every subcategory and the top-level tasks.
        if (sessionController.getSession().categoriesAndTask.getData().getTaskSelection() == ServicesHelper.BooknowTaskSelection.SINGLE)
        {
            ArrayList<SubCategories> subCategories = sessionController.getSession().categoriesAndTask.getData().getSubCategories();
            ArrayList<TaskDetails> tasks = sessionController.getSession().categoriesAndTask.getData().getTaskDetails();
            listingWidget.setSubCategories(subCategories, this);
            listingWidget.updateTasks(tasks, this);
        }
        // The bar visibility and the amount are refreshed after every pick, using the reset counts
        // from above.
        updateBottomBarVisibility();
        amountWidget.updateAmount(sessionController.getSession());
    }

    @Override
    public final void onTasksChanged()
    {
        // A booking is submitted only when at least one task is picked. With zero picked tasks,
        // only a toast is shown and no request is sent.
        if (sessionController.getSession().getSelectedTaskCount() > 0)
        {
            submitBooking();

        }
        else
        {
            ToastSingleton.getInstance()
                    .showMessage("Please select at least one task");
        }
    }

    /**
     * Hides the amount bar when there is no session or no picked task, and shows it otherwise. In
     * selected-task mode, hiding the bar also presses back when an activity is present.
     */
    public final void updateBottomBarVisibility()
    {
        if (sessionController.getSession() == null || sessionController.getSession().getSelectedTaskCount() <= 0)
        {
            amountWidget.setVisibility(View.GONE);
            if (isSelectedTaskMode && getActivity() != null)
            {
                // This also runs during onCreateView through restoreSelectedTasks, so opening
                // selected-task mode with no picked tasks backs out at once.
                getActivity().onBackPressed();
            }
        }
        else
        {
            amountWidget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onViewDetails(TaskDetails task)
    {
        // Shows the details fragment in the child fragment manager, with the task passed as a
        // parcelable argument.
        BookNowViewDetailsFragment fragment = new BookNowViewDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("args_task_detail", task);
        fragment.setArguments(args);
        fragment.show(getChildFragmentManager(), "view_details");
    }

    @Override
    public final void onTaskSelected(TaskDetails task)
    {
        // Opens the rate card screen with the task's rate card list and name as extras.
        // getActivity must be non-null here.
        Intent intent = new Intent(getActivity(), BookNowRateCardActivity.class);
        intent.putParcelableArrayListExtra("extra_view_rate_card", task.getRateCardList());
        intent.putExtra("extra_title", task.getTaskName());
        getActivity().startActivity(intent);
    }

    /**
     * Rebuilds the list from the session without a network call. Normal mode binds all
     * subcategories and top-level tasks and refreshes the amount. Selected-task mode collects
     * every task whose selected count is positive, subcategory tasks first and then top-level
     * tasks, and binds only those.
     */
    public final void restoreSelectedTasks()
    {
        updateBottomBarVisibility();
        if (!isSelectedTaskMode)
        {
            ArrayList<SubCategories> subCategories = sessionController.getSession().categoriesAndTask.getData().getSubCategories();
            ArrayList<TaskDetails> tasks = sessionController.getSession().categoriesAndTask.getData().getTaskDetails();

            // Exactly one subcategory is pre-selected. When there are zero or several, their
            // selection is left unchanged.
            if (subCategories != null && subCategories.size() == 1)
            {
                subCategories.get(0).setSelected(true);
            }

            listingWidget.setSubCategories(subCategories, this);
            listingWidget.updateTasks(tasks, this);

            amountWidget.updateAmount(sessionController.getSession());
        }
        else
        {
            if (sessionController.getSession() != null)
            {
                // With zero picked tasks, nothing is bound; updateBottomBarVisibility above has
                // already hidden the bar and pressed back.
                if (sessionController.getSession().getSelectedTaskCount() != 0)
                {
                    ArrayList<SubCategories> subCategories = sessionController.getSession().categoriesAndTask.getData().getSubCategories();
                    ArrayList<TaskDetails> tasks = sessionController.getSession().categoriesAndTask.getData().getTaskDetails();
                    ArrayList<TaskDetails> selectedTasks = new ArrayList<>();

                    if (subCategories != null)
                    {
                        for (SubCategories s : subCategories)
                        {
                            // Each subcategory's task list must be non-null here.
                            for (TaskDetails t : s.getTaskDetails())
                            {
                                if (t.getSelectedCount() > 0)
                                {
                                    selectedTasks.add(t);
                                }
                            }
                        }
                    }

                    if (tasks != null)
                    {
                        for (TaskDetails t : tasks)
                        {
                            if (t.getSelectedCount() > 0)
                            {
                                selectedTasks.add(t);
                            }
                        }
                    }
                    // Only the already selected tasks are listed in this mode
                    listingWidget.setSelectedData(true);
                    listingWidget.updateTasks(selectedTasks, this);
                    amountWidget.updateAmount(sessionController.getSession());
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // On OK retry the matching action, otherwise close the screen
        if (requestCode == 1001)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                fetchChildCategories();
            }
            else
            {
                getActivity().finish();
            }
        }
        else if (requestCode == 1002)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                submitBooking();
            }
            else
            {
                getActivity().finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
