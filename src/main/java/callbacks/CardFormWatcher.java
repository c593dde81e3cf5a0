package callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.paymentcars.SampleInspectionReport;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.ButterflyStatus;
import com.lannovel.cars.vapV2.vapsections.CarsDentsandDipsActivity;
import com.lannovel.education.snb.EducationSearchAdlistFetcher;
import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadCollegeListFetcher;
import com.lannovel.jobs.monetize.upgraded.JobsUpgradeYourAdActivity;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.selravo.dashboard.models.DashBoardCoreModel;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnect;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.selravo.dashboard.tasks.GetUserBookingDashBoardTask;
import com.lannovel.selravo.model.SearchResponseModel;
import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv3.escrow.GoodsPostAdFormPageManager;
import com.lannovel.ui.searchv2.Services.ServicesSearchItemClickListener;

/**
 * One object for the answers, taps and dialog buttons that go back to the object that made it:
 * - the answer of a request, by the host that sent it: the college lists of the education
 *   search and of study abroad go to their fetcher's callback; the remaining credits of the jobs
 *   upgrade page go to its session; the instaconnect searches of the services dashboard join the
 *   dashboard; the keyword suggestions of a services search open the service found, or the
 *   plain search;
 * - taps of the sample inspection report (0 the back button closes it, 1 the dent card opens the
 *   dent report);
 * - the NO button of the help dialog of the goods post ad form: the form goes on as confirmed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CardFormWatcher implements Callback, View.OnClickListener, DialogInterface.OnClickListener {

    public final Object host;
    public final int action;
    public PostAdDialogListener dialogListener;
    public String query;
    public SearchResult searchResult;

    public CardFormWatcher(Object host) {
        this(host, -1);
    }

    public CardFormWatcher(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    public CardFormWatcher(Object host, PostAdDialogListener listener) {
        this(host, -1);
        this.dialogListener = listener;
    }

    public CardFormWatcher(ServicesSearchItemClickListener host, String query, SearchResult searchResult) {
        this(host, -1);
        this.query = query;
        this.searchResult = searchResult;
    }

    @Override
    public void onSuccess(Response response) {
        Object body = response.body;
        if (host instanceof EducationSearchAdlistFetcher) {
            EducationSearchAdlistFetcher fetcher = (EducationSearchAdlistFetcher) host;
            if (fetcher.callback != null) {
                fetcher.callback.onSuccess(body);
            }
        } else if (host instanceof StudyAbroadCollegeListFetcher) {
            StudyAbroadCollegeListFetcher fetcher = (StudyAbroadCollegeListFetcher) host;
            if (fetcher.callback != null) {
                fetcher.callback.onSuccess(body);
            }
        } else if (host instanceof JobsUpgradeYourAdActivity) {
            new handlers.EmptyButtonListener((JobsUpgradeYourAdActivity) host).onSuccess(response);
        } else if (host instanceof GetUserBookingDashBoardTask) {
            GetUserBookingDashBoardTask task = (GetUserBookingDashBoardTask) host;
            DashboardInstaconnect searches = (DashboardInstaconnect) body;
            if (task.dashboard != null && searches != null && searches.data != null && searches.data.searchList != null) {
                for (DashboardInstaconnectModel search : searches.data.searchList) {
                    // Status 3 is a closed search; the others are still running.
                    if (search.status == 3) {
                        task.dashboard.getCompletedList().add(new DashBoardCoreModel(search, search.timestamp));
                    } else {
                        task.dashboard.getInProgressList().add(new DashBoardCoreModel(search, search.timestamp));
                    }
                }
            }
            GetUserBookingDashBoardTask.finishIfDone(task);
        } else if (host instanceof ServicesSearchItemClickListener) {
            ServicesSearchItemClickListener listener = (ServicesSearchItemClickListener) host;
            listener.dismissDialog();
            SearchResponseModel suggestions = (SearchResponseModel) body;
            SearchResponseModel.SuggestionSet found = null;
            if (suggestions != null && suggestions.getSuggestionList() != null && !suggestions.getSuggestionList().isEmpty()) {
                found = suggestions.getSuggestionList().get(0);
            }
            if (found != null) {
                ServicesSearchItemClickListener.handleSearchSelection(listener, query, found, searchResult);
            } else {
                ServicesSearchItemClickListener.selectViaSuper(listener, searchResult);
            }
        }
    }

    @Override
    public void onError(NetworkException exception) {
        int code = exception.response != null ? exception.response.getStatusCode() : 0;
        if (host instanceof EducationSearchAdlistFetcher) {
            EducationSearchAdlistFetcher fetcher = (EducationSearchAdlistFetcher) host;
            if (fetcher.callback != null) {
                fetcher.callback.onError(code, exception.getMessage());
            }
        } else if (host instanceof StudyAbroadCollegeListFetcher) {
            StudyAbroadCollegeListFetcher fetcher = (StudyAbroadCollegeListFetcher) host;
            if (fetcher.callback != null) {
                fetcher.callback.onError(code, exception.getMessage());
            }
        } else if (host instanceof JobsUpgradeYourAdActivity) {
            new handlers.EmptyButtonListener((JobsUpgradeYourAdActivity) host).onError(exception);
        } else if (host instanceof GetUserBookingDashBoardTask) {
            GetUserBookingDashBoardTask.finishIfDone((GetUserBookingDashBoardTask) host);
        } else if (host instanceof ServicesSearchItemClickListener) {
            ServicesSearchItemClickListener listener = (ServicesSearchItemClickListener) host;
            listener.dismissDialog();
            ServicesSearchItemClickListener.selectViaSuper(listener, searchResult);
        }
    }

    @Override
    public void onClick(View view) {
        if (host instanceof SampleInspectionReport) {
            SampleInspectionReport activity = (SampleInspectionReport) host;
            if (action == 0) {
                activity.finish();
            } else if (action == 1 && view.getTag() instanceof ButterflyStatus) {
                Intent intent = new Intent(activity, CarsDentsandDipsActivity.class);
                intent.putExtra("butterflystatus", (ButterflyStatus) view.getTag());
                intent.putExtra("fromSample", true);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (host instanceof GoodsPostAdFormPageManager && dialogListener != null) {
            dialog.dismiss();
            dialogListener.onConfirm();
        }
    }
}
