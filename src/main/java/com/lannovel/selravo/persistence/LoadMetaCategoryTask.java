/*
 * Takes one home-page response model and writes its service metadata to local storage off the main
 * thread. doInBackground saves the display counts and the Babel category JSON to
 * ServicePreference. It then clears the book-now, partner and evaluate tables through the
 * ContentResolver and refills them from the model. onPostExecute runs only after those writes and
 * records cityInfo, dataInfo and servicesLanguage, so these three values are stored only after the
 * tables have been replaced. The fields must be set before execute().
 */
package com.lannovel.selravo.persistence;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;
import com.lannovel.selravo.model.ServiceTypeModel;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;
import com.lannovel.selravo.model.servicesmetacategory.CategoriesDisplayCount;
import com.lannovel.selravo.model.servicesmetacategory.EvaluateAndChooseNowModel;
import com.lannovel.selravo.model.servicesmetacategory.HomePageModel;

import java.util.ArrayList;

public class LoadMetaCategoryTask extends AsyncTask<Void, Void, Void>
{
    /**
     * doInBackground calls homePageModel.getData() without a null check, so both homePageModel and
     * its data must be non-null. cityInfo, dataInfo and servicesLanguage are only read in
     * onPostExecute.
     */
    public HomePageModel homePageModel;
    public long          cityInfo;
    public String        dataInfo, servicesLanguage;

    @Override
    public final Void doInBackground(Void... params) {
        final CategoriesDisplayCount categoriesDisplayCount = homePageModel.getData().getCategoriesDisplayCount();
        // When the count block is absent, no new counts are written and the previously stored
        // offsets stay in place.
        if (categoriesDisplayCount != null) { // Store different display offsets for Book now, Evaluate & choose and Browse Ads modules
            ServicePreference.getInstance(LannovelApplication.context).preferences.edit().putInt("key_book_now_display_offset", categoriesDisplayCount.getBookNowCount()).apply();
            ServicePreference.getInstance(LannovelApplication.context).preferences.edit().putInt("key_eval_now_display_offset", categoriesDisplayCount.getEvaluateAndChooseCount()).apply();
            ServicePreference.getInstance(LannovelApplication.context).preferences.edit().putInt("key_browse_ads_display_offset", categoriesDisplayCount.getBabelCount()).apply();
        }

        if(homePageModel.getData().getBabelCategories()!=null){
            // The list is serialized with Gson into one JSON string that replaces the old one. A
            // null list leaves the earlier string untouched.
            ServicePreference.getInstance(LannovelApplication.context).preferences.edit().putString("other_services", new Gson().toJson(homePageModel.getData().getBabelCategories())).apply();
        }

        // Book now
        ArrayList<BookNowModel> bookNowModels = homePageModel.getData().getBookNow();
        // Both tables are cleared before the null check. A missing or empty book-now list
        // therefore leaves them empty rather than holding rows from an earlier load.
        LannovelApplication.context.getContentResolver().delete(DataProvider.BOOK_NOW_URI, null, null);
        LannovelApplication.context.getContentResolver().delete(DataProvider.PARTNERS_URI, null, null);
        if(bookNowModels!=null && bookNowModels.size()>0){
            ArrayList<ContentValues> linkValues;
            ArrayList<ContentValues> partnerValues;

            linkValues = new ArrayList<>();
            partnerValues = new ArrayList<>();

            for (BookNowModel model: bookNowModels) {
                ContentValues cv = new ContentValues();

                // Each link becomes one row, and its boolean flags are stored as 1 or 0.
                cv.put("_id", model.getLinkId());
                cv.put("l_name", model.getLinkName());
                cv.put("active", model.isActive() ? 1 : 0);
                cv.put("b_url", model.getBookNowUrl());
                cv.put("b_helper_cat_id", model.getHelperCatId());
                cv.put("b_enable", model.isBookNowEnable() ? 1 : 0);
                cv.put("b_icon_url", model.getIconUrl());

                ArrayList<BookNowModel.PartnerModel> partners = model.getPartnerDetails();
                // A null partner list and an empty one both give a count of 0, and no partner rows
                // are queued.
                int partnerCount = (partners==null || partners.size()==0) ? 0 : partners.size();

                if(partnerCount > 0){
                    for (BookNowModel.PartnerModel partnerModel : partners) {
                        ContentValues pcv = new ContentValues();

                        pcv.put("_id", partnerModel.getPartnerId());
                        // book_now_id ties each partner row to the _id of the link row it belongs
                        // to.
                        pcv.put("book_now_id", model.getLinkId());
                        pcv.put("p_name", partnerModel.getName());
                        pcv.put("p_url", partnerModel.getUrl());

                        partnerValues.add(pcv);
                    }
                }
                // p_count equals the number of partner rows queued for this link. For example, a
                // link with 3 partners gets p_count 3 and adds 3 rows to partnerValues.
                cv.put("p_count", partnerCount);
                linkValues.add(cv);
            }
            // All link rows go in with one bulkInsert, and then all partner rows with a second
            // one.
            LannovelApplication.context.getContentResolver().bulkInsert(DataProvider.BOOK_NOW_URI, linkValues.toArray(new ContentValues[linkValues.size()]));
            LannovelApplication.context.getContentResolver().bulkInsert(DataProvider.PARTNERS_URI, partnerValues.toArray(new ContentValues[partnerValues.size()]));
        }

        // Evaluate and Choose Now
        ArrayList<EvaluateAndChooseNowModel> evaluateAndChooseModels = homePageModel.getData().getEvaluateAndChoose();
        ArrayList<ContentValues> valuesArrayList = new ArrayList<>();
        // The evaluate table is cleared whether or not the new list has entries.
        LannovelApplication.context.getContentResolver().delete(DataProvider.EVALUATE_URI, null, null);
        if(evaluateAndChooseModels!=null && evaluateAndChooseModels.size()>0){
            ContentValues values;
            // The nesting is flattened to one row per service type, and each row repeats its
            // category and subcategory columns. For example, 1 category with 2 subcategories of 3
            // service types each yields 6 rows. Rows of the same subcategory share the same _id
            // value.
            for (EvaluateAndChooseNowModel model : evaluateAndChooseModels) {
                for (EvaluateAndChooseNowModel.SubCategories evaluateAndChooseModels2 : model.getSubCategories()) {
                    for (ServiceTypeModel serviceTypeModel : evaluateAndChooseModels2.getServiceTypes()) {
                        values = new ContentValues();
                        values.put("_id", evaluateAndChooseModels2.getSubCategoryId());
                        values.put("s_c_name", evaluateAndChooseModels2.getSubCategoryName());
                        values.put("c_id", model.getCategoryId());
                        values.put("c_name", model.getCategoryName());
                        values.put("s_id", serviceTypeModel.getServiceType());
                        values.put("s_name", serviceTypeModel.getLinkName());

                        if(serviceTypeModel.getAttributeList()!=null && serviceTypeModel.getAttributeList().size()>0){
                            String val = "";
                            for(String av: serviceTypeModel.getAttributeList()){
                                val += av + ",";
                            }
                            // The attributes are joined with commas and the trailing comma is
                            // dropped: ["a","b"] builds "a,b," and stores "a,b". ServicesDBHelper
                            // splits this back on commas. When the list is null or empty, no "att"
                            // value is put.
                            values.put("att", val.substring(0, val.length()-1));
                        }
                        values.put("s_query", serviceTypeModel.getSearchQuery());
                        values.put("babel_id", serviceTypeModel.getBableCatId());
                        values.put("q_c", serviceTypeModel.isLannovelConnect() ? 1:0);
                        values.put("i_c", serviceTypeModel.isInstaConnect() ? 1:0);
                        values.put("q_h", serviceTypeModel.isLannovelHelper() ? 1:0);
                        values.put("c_url", serviceTypeModel.lannovelConnectUrl());

                        valuesArrayList.add(values);
                    }
                }
            }
            LannovelApplication.context.getContentResolver().bulkInsert(DataProvider.EVALUATE_URI, valuesArrayList.toArray(new ContentValues[valuesArrayList.size()]));
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        ServicePreference.getInstance(LannovelApplication.context).setCityInfo((cityInfo));
        ServicePreference.getInstance(LannovelApplication.context).setDataInfo1(dataInfo);
        ServicePreference.getInstance(LannovelApplication.context).preferences.edit().putString("key_services_lang", servicesLanguage).apply();
    }
}
