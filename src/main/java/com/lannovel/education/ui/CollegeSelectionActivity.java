/*
 * Runs the college browse flow: a discipline is picked, then a course category, then cities or
 * study-abroad countries, after which the search listing opens. In the institute flow a single
 * course is picked and returned to the caller instead. onCreate chooses the path from intent
 * extras: it loads an institute's courses from a courseObject extra or a getallcourses request, or
 * else fetches course categories or study-abroad discipline courses. Picks arrive through the
 * listener methods, which fill the shared discipline and category fields that buildBrowseBundle
 * later copies into the listing parameters. Requests are tagged with this activity and cancelled
 * in onDestroy.
 */
package com.lannovel.education.ui;

import coursecallbacks.FeedbackCallback;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.education.studyAbroad.countrySelectionPage.CountrySelectionActivity;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.BaseDrawerActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CollegeSelectionActivity extends BaseDrawerActivity implements SelectionCallback, ExpandableSelectionListener, CourseSelectionListener
{
    /**
     * Set from the picked category. It is sent to the listing both as the string courseCategoryId
     * and as the int categoryId.
     */
    public int courseCategoryId;
    /**
     * Filled by the discipline and category picks and copied unchanged by buildBrowseBundle; any
     * that are still unset go out as null.
     */
    public String disciplineId, category, disciplineName, discipline;
    public long instituteId;
    /**
     * Replaced by the list that the city or country picker returns; its entries are read as
     * Strings.
     */
    public ArrayList cityList = new ArrayList();
    /**
     * Maps a discipline name to the JSON text of its courses. parseCourseObject fills it from
     * courseObject, and it is read when a discipline is picked in the institute flow.
     */
    public final HashMap disciplineMap = new HashMap();
    /**
     * Maps a discipline name to the ResponseModels in it. groupModelsByDiscipline rebuilds it and
     * onDisciplineSelected reads it.
     */
    public final HashMap modelsByDiscipline = new HashMap();
    public ProgressDialog progressDialog;
    public DisciplineSelectionFragment disciplineFragment;
    public CourseCategorySelectionFragment courseCategoryFragment;
    public ExpandableCourseSelectionFragment courseSelectionfragment;
    /**
     * Both come from intent extras in onCreate and default to false. flowToExpandableList selects
     * the institute course flow, and fromStudyAbroad selects the country flow.
     */
    public boolean flowToExpandableList = false, fromStudyAbroad = false;
    public JSONObject courseObject;
    public View optionsContainer;
    /**
     * Integer ids handed to the city picker and taken back from each picker's result as "list",
     * then sent to the listing.
     */
    public ArrayList selectedList = new ArrayList();

    // Groups the response models into lists keyed by their discipline
    public static void groupModelsByDiscipline(CollegeSelectionActivity collegeSelectionActivity, List list)
    {
        // Clearing first makes each call replace the grouping rather than add to it.
        collegeSelectionActivity.modelsByDiscipline.clear();
        // Order within each list follows the input: for A(Arts), B(Science), C(Arts) the map
        // becomes Arts [A, C] and Science [B]. Models with a null discipline share the null key.
        for (ResponseModel responseModel : (List<ResponseModel>) list) {

            List responseModels = (List) collegeSelectionActivity.modelsByDiscipline.get(responseModel.discipline);
            if (responseModels == null) {
                responseModels = new ArrayList<>();

                collegeSelectionActivity.modelsByDiscipline.put(responseModel.discipline, responseModels);
            }
            responseModels.add(responseModel);
        }

    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent)
    {
        super.onActivityResult(i, i2, intent);
        // Cancelled results and unknown request codes do nothing. Only request
        // 1003 keeps this activity alive after launching browse; 1000 and 1009 finish it.
        if (i != 1003 || i2 != Activity.RESULT_OK)
        {
            if (i == 1000 && i2 == Activity.RESULT_OK)
            {
                // An OK result must carry an intent. The course id and name are passed on
                // unchanged, under the same keys that onCourseSelected uses.
                String stringExtra2 = intent.getStringExtra("resultName");
                int intExtra = intent.getIntExtra("resultId", 0);
                Intent intent2 = new Intent();
                intent2.putExtra("resultId", intExtra);
                intent2.putExtra("resultName", stringExtra2);
                setResult(Activity.RESULT_OK, intent2);
                finish();
            } else if (i == 1009 && i2 == Activity.RESULT_OK)
            {
                // Both lists must be replaced before buildBrowseBundle runs, because it copies
                // selectedList into the bundle.
                selectedList = intent.getIntegerArrayListExtra("list");
                cityList = intent.getStringArrayListExtra("cityList");
                Bundle bundle = buildBrowseBundle();
                // Both keys come from the same "cityList" extra; only the bundle keys differ from
                // the 1003 branch.
                bundle.putStringArrayList("countryList", cityList);
                bundle.putStringArrayList("seoSelectedCountriesList", cityList);
                // Each branch sends its own fixed catId: this one for study abroad, and 194 for
                // the city flow.
                bundle.putLong("catId", 31102L);
                bundle.putInt("categoryId", courseCategoryId);
                Intent intent2 = SearchAndBrowseActivity.createSearchV3Intent(this);
                intent2.putExtra("from", "browse");
                intent2.putExtra("launchTime", System.currentTimeMillis());
                intent2.putExtra("params", bundle).putExtra("self", false);
                // CLEAR_TOP closes any activities stacked above a SearchAndBrowseActivity already
                // in this task, so listings do not pile up.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
            }
        } else
        {
            // Same steps as the 1009 branch, except that the picks go out as cities, under catId
            // 194, with isFromCollege set.
            selectedList = intent.getIntegerArrayListExtra("list");
            cityList = intent.getStringArrayListExtra("cityList");
            Bundle bundle = buildBrowseBundle();
            bundle.putLong("catId", 194);
            bundle.putInt("categoryId", courseCategoryId);
            bundle.putStringArrayList("cityList", cityList);
            // The listing's fetcher sends these as the cities' seo names, lower case as the seo
            // city picker (CityClickListener) and the study abroad countries hand them on.
            ArrayList<String> seoCities = new ArrayList<>();
            for (Object city : cityList) {
                // Locale.ROOT keeps the result independent of the device language: "Pune" becomes
                // "pune" everywhere, whereas a Turkish default locale would turn an "I" into a
                // dotless ı.
                seoCities.add(((String) city).toLowerCase(Locale.ROOT));
            }
            bundle.putStringArrayList("seoSelectedCitiesList", seoCities);
            bundle.putBoolean("isFromCollege", true);
            Intent intent2 = SearchAndBrowseActivity.createSearchV3Intent(this);
            intent2.putExtra("from", "browse");
            intent2.putExtra("launchTime", System.currentTimeMillis());
            intent2.putExtra("params", bundle).putExtra("self", false);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_selection_main);
        // The dialog is shown non-cancelable before any loading, so Back cannot dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Intent intent = getIntent();
        fromStudyAbroad = intent.getBooleanExtra("fromStudyAbroad", false);
        ActionBar supportActionBar = getSupportActionBar();
        if (fromStudyAbroad)
        {
            supportActionBar.setTitle("Study Abroad Colleges");
        } else
        {
            supportActionBar.setTitle("Colleges");
        }
        supportActionBar.setHomeAsUpIndicator(R.drawable.course_hat_actionbar);
        flowToExpandableList = intent.getBooleanExtra("flowToExpandableList", false);
        // Defaults to 0 when no institute id is given; it is still sent in the getallcourses
        // query.
        instituteId = intent.getLongExtra("instituteId", 0);
        if (intent.hasExtra("disciplineName"))
        {
            disciplineName = intent.getStringExtra("disciplineName");
        }
        if (flowToExpandableList)
        {
            String stringExtra = intent.getStringExtra("courseObject");
            // A non-blank courseObject is parsed locally, and the return skips the network
            // request. Null, empty or whitespace-only text falls through to the request.
            if (stringExtra != null && stringExtra.trim().length() > 0)
            {
                parseCourseObject(stringExtra);
                return;
            }
            // Query parameters for the course request; instituteId goes as its decimal text, so 42
            // becomes "42".
            ArrayMap arrayMap = new ArrayMap(0);
            arrayMap.put("instituteId", String.valueOf(instituteId));
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            String url = Utils.appendQueryParams("https://api.marketplace.example/education/institute/getallcourses?", arrayMap);
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = url;
            builder.addApiHeaders = true;
            builder.addDefaultHeaders = true;
            builder.tag = this;
            requestBuilder.addHeader("X-Lannovel-Client", "AndroidApp");
            new LannovelRequest(builder).execute(new FeedbackCallback(this, 28), new ToStringResponseBodyConverter());
        } else
        {
            // Browse mode: the two options in the selection container get click listeners, and the
            // list data is fetched at once.
            optionsContainer = findViewById(R.id.selection_container);
            // Both views are cast to TextView, so the layout must give these ids that type.
            View findViewById = (TextView) optionsContainer.findViewById(R.id.browse);
            View findViewById2 = (TextView) optionsContainer.findViewById(R.id.expandable_category_list);
            findViewById.setOnClickListener(new BrowseClickListener(this,0));
            findViewById2.setOnClickListener(new BrowseClickListener(this,1));
            // Study abroad loads discipline courses, and the plain college flow loads all course
            // categories; both replies parse into List<ResponseModel>.
            if(fromStudyAbroad){
                final TypeToken<List<ResponseModel>> token = new CollegeSelectionActivity$6();
                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                builder.requestBuilder.url = "https://api.marketplace.example/education/mobile/studyabroad/homepage/getdisciplinecourses";
                builder.addApiHeaders = true;
                builder.addDefaultHeaders = true;
                builder.tag = this;
                final LannovelRequest lannovelRequest = new LannovelRequest(builder);
                lannovelRequest.execute(new DisciplinesCallback(this), new GsonResponseBodyConverter(token.getType()));
            }else{
                fetchCourseCategories();
            }
        }
    }

    /**
     * Turns the courseObject JSON into disciplineMap and shows the discipline list built from its
     * keys. Each top-level key is a discipline and its value is stored as JSON text, so
     * {"Arts":[...]} maps "Arts" to the text of that array.
     */
    public final void parseCourseObject(String str)
    {
        try
        {
            JSONObject jSONObject = new JSONObject(str);
            courseObject = jSONObject;
            Iterator<String> keys = courseObject.keys();
            while (keys.hasNext())
            {
                String nextString = keys.next();
                // Values are kept as text so that onDisciplineSelected can pass them on as a
                // string argument.
                disciplineMap.put(nextString, courseObject.get(nextString).toString());
            }
        } catch (JSONException e)
        {
            // On bad JSON the stack trace is printed and the discipline fragment is still shown,
            // with whatever keys were read before the failure.
            e.printStackTrace();
        }
        // The list follows HashMap key order, not the order of the keys in the JSON.
        showDisciplineFragment(new ArrayList(disciplineMap.keySet()));
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Cancels the requests tagged with this activity, matching builder.tag = this in onCreate
        // and fetchCourseCategories.
        LannovelNetwork.getInstance().cancelRequests(this);
    }

    /**
     * Starts from StaticHelper's params bundle for "browse" and adds the current picks. Callers
     * must update the pick fields and selectedList first, because they are read here.
     */
    public final Bundle buildBrowseBundle()
    {
        Bundle path = StaticHelper.createParamsBundle(this, "browse", null);
        path.putString("adListHeader", "College");
        path.putInt("srchtype", 0);
        path.putInt("instituteType", 2);
        path.putString("disciplineId", disciplineId);
        // The category id goes in as text here; callers add it again as the int categoryId.
        path.putString("courseCategoryId", Integer.toString(courseCategoryId));
        path.putString("category", category);
        path.putString("disciplineName", disciplineName);
        path.putString("discipline", discipline);
        path.putIntegerArrayList("list", selectedList);
        return path;
    }

    public final void showCourseCategoryFragment(ArrayList arrayList)
    {
        // An existing fragment found by its tag is kept as it is, so a later call with a new list
        // changes nothing on screen.
        courseCategoryFragment = (CourseCategorySelectionFragment) getSupportFragmentManager().findFragmentByTag("CourseCategorySelectionFragment");
        if (courseCategoryFragment == null)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("courseList", arrayList);
            bundle.putBoolean("isFromInstitute", false);
            courseCategoryFragment = new CourseCategorySelectionFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            courseCategoryFragment.setArguments(bundle);
            transaction.replace(2131298227, courseCategoryFragment, "CourseCategorySelectionFragment");
            // It goes on the back stack, so Back returns to the discipline list.
            transaction.addToBackStack("CourseCategorySelectionFragment");
            transaction.commit();
        }
    }

    public final void showDisciplineFragment(ArrayList arrayList)
    {
        // Same tag lookup as for categories: only the first call creates the fragment.
        disciplineFragment = (DisciplineSelectionFragment) getSupportFragmentManager().findFragmentByTag("DisciplineSelectionFragment");
        if (disciplineFragment == null)
        {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("disciplineList", arrayList);
            bundle.putBoolean("isFromInstitute", false);
            disciplineFragment = new DisciplineSelectionFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            disciplineFragment.setArguments(bundle);
            transaction.replace(2131298227, disciplineFragment, "DisciplineSelectionFragment");
            // It is not added to the back stack, so Back does not reverse this replace.
            transaction.commit();
        }
    }

    public final void fetchCourseCategories()
    {
        // Fetches every course category. The reply is parsed into List<ResponseModel> through this
        // token and handed to CourseCategoriesCallback.
        final TypeToken<List<ResponseModel>> token = new CollegeSelectionActivity$3();
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.url = "https://api.marketplace.example/education/course/allcategory";
        builder.addApiHeaders = true;
        builder.addDefaultHeaders = true;
        builder.tag = this;
        final LannovelRequest lannovelRequest = new LannovelRequest(builder);
        lannovelRequest.execute(new CourseCategoriesCallback(this), new GsonResponseBodyConverter(token.getType()));
    }

    /**
     * A discipline was picked. For an institute's courses its course groups open; otherwise its
     * course categories are offered.
     */
    @Override
    public final void onDisciplineSelected(String selected)
    {
        disciplineName = selected;
        if (flowToExpandableList)
        {
            Bundle bundle = new Bundle();
            // In the institute flow, the picked discipline's course JSON text goes to a new
            // expandable course fragment on every pick.
            bundle.putString("courseObject", (String) disciplineMap.get(selected));
            courseSelectionfragment = new ExpandableCourseSelectionFragment();
            courseSelectionfragment.setArguments(bundle);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(2131298227, courseSelectionfragment, "ExpandableCourseSelectionFragment");
            transaction.addToBackStack("ExpandableCourseSelectionFragment");
            transaction.commit();
            return;
        }
        // A discipline missing from modelsByDiscipline shows an empty category list and keeps the
        // earlier disciplineId and discipline.
        List models = (List) modelsByDiscipline.get(selected);
        if (models == null)
        {
            models = new ArrayList();
        }
        if (!models.isEmpty())
        {
            // The discipline id and seo string are taken from the group's first model.
            ResponseModel first = (ResponseModel) models.get(0);
            disciplineId = first.disciplineId;
            discipline = first.disciplineSeoString;
        }
        showCourseCategoryFragment(new ArrayList(models));
    }

    /**
     * A course category was picked: the cities (request 1003) or, for study abroad, the countries
     * (request 1009) to browse its colleges in are picked next.
     */
    @Override
    public final void onCourseCategorySelected(ResponseModel model)
    {
        // All five pick fields are overwritten from the model, so buildBrowseBundle reflects this
        // category whatever was picked before.
        courseCategoryId = model.categoryId;
        category = model.categorySeoString;
        discipline = model.disciplineSeoString;
        disciplineId = model.disciplineId;
        disciplineName = model.discipline;
        if (fromStudyAbroad)
        {
            Intent intent = new Intent(this, CountrySelectionActivity.class);
            intent.putExtra("disciplineName", disciplineName);
            intent.putExtra("disciplineId", disciplineId);
            intent.putExtra("courseCategoryId", courseCategoryId);
            intent.putExtra("category", category);
            intent.putExtra("discipline", discipline);
            // The country picker gets the picks as extras, and its OK result reaches the 1009
            // branch.
            startActivityForResult(intent, 1009);
        }
        else
        {
            Intent intent = new Intent(this, SelectCityActivity.class);
            intent.putIntegerArrayListExtra("list", selectedList);
            // The current ids go in under "list" and come back under the same key in the 1003
            // branch.
            startActivityForResult(intent, 1003);
        }
    }

    /**
     * A course of the institute was picked: it goes back to the caller.
     */
    @Override
    public final void onCourseSelected(int courseId, String courseName)
    {
        // Uses the same keys as the 1000 branch of onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("resultId", courseId);
        intent.putExtra("resultName", courseName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * One course category with its discipline, read from JSON by Gson through the SerializedName
     * keys and writable to a Parcel.
     */
    public static class ResponseModel implements Parcelable
    {

        /**
         * ResponseModelCreator must read the fields back in the order that writeToParcel writes
         * them.
         */
        public static final Parcelable.Creator<ResponseModel> CREATOR = new ResponseModelCreator();
        @SerializedName("categoryId")
        public int categoryId;
        @SerializedName("categoryName")
        public String categoryName;
        @SerializedName("discipline")
        public String discipline;
        @SerializedName("disciplineId")
        public String disciplineId;
        @SerializedName("categorySeoString")
        public String categorySeoString;
        @SerializedName("disciplineSeoString")
        public String disciplineSeoString;
        /**
         * rank has no SerializedName, so Gson matches it by the field name.
         */
        public int rank;

        public ResponseModel()
        {
        }

        /**
         * The int argument is ignored, and all fields keep their defaults.
         */
        public ResponseModel(int i)
        {
        }

        @Override
        public final int describeContents()
        {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i)
        {
            parcel.writeInt(categoryId);
            parcel.writeString(categoryName);
            parcel.writeString(discipline);
            parcel.writeString(disciplineId);
            parcel.writeString(categorySeoString);
            parcel.writeString(disciplineSeoString);
            parcel.writeInt(rank);
        }
    }
}
