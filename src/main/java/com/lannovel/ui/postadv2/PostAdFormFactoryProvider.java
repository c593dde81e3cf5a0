/*
 * Picks and builds the form factory for a GenericFormActivity. createFactory first fills the
 * activity's form session from its launch intent, once per provider, through initSession.
 * resolveFormId then turns the session's category id and edit flag into a form id from 1 to 15.
 * The factory for that id is built, and for edit ids the factory's page manager is rewired to an
 * edit attribute loader. The last id and factory are cached, so repeated calls that resolve to the
 * same id return the same instance.
 */
package com.lannovel.ui.postadv2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.PostAdGAHelper;
import com.lannovel.ui.postadv2.base.BaseEditAdAttributeLoader;
import com.lannovel.ui.postadv2.base.BaseEditAdFactory;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFactory;
import com.lannovel.ui.postadv2.base.BasePostAdFormPageManager;
import com.lannovel.ui.postadv2.cars.CarsBikesEditAdFactory;
import com.lannovel.ui.postadv2.cars.CarsBikesPostAdFactory;
import com.lannovel.ui.postadv2.escrow.GoodsEditAdAttributeLoader;
import com.lannovel.ui.postadv2.escrow.GoodsEditAdFactory;
import com.lannovel.ui.postadv2.escrow.GoodsPostAdFactory;
import com.lannovel.ui.postadv2.homes.RealEstateEditAdAttributeLoader;
import com.lannovel.ui.postadv2.homes.RealEstateEditAdFactory;
import com.lannovel.ui.postadv2.homes.RealEstatePostAdFactory;
import com.lannovel.ui.postadv2.jobs.JobsPostAdFactory;
import com.lannovel.ui.postadv2.services.ServicesEditAdFactory;
import com.lannovel.ui.postadv2.services.ServicesPostAdFactory;
import com.lannovel.utils.LogUtils;

public class PostAdFormFactoryProvider implements FormFactoryProvider {

    private static final String TAG = LogUtils.buildTag("PostAdFormFactoryProvider");

    /**
     * Guards initSession so that intent parsing runs only once for each provider instance.
     */
    public Boolean initialized = false;
    /**
     * resolveFormId never returns -1, so the first call to createFactory always builds a factory.
     */
    public int formId = -1; // Invalid or undetermined
    public FormFactory factory = null;

    @Override
    public FormFactory createFactory(@NonNull GenericFormActivity activity) {
        // initSession must run before resolveFormId, because resolveFormId reads the categoryId
        // that initSession sets.
        initSession(activity);
        int id = resolveFormId(activity);
        // Returns the cached factory when the id is unchanged. For example, a session switching
        // from new to edit in category 20 moves from id 10 to 11 and gets a fresh factory.
        if (id == formId && factory != null) {
            return factory;
        }
        formId = id;
        // Ids 1, 3, 5, 7, 9 and 10 build post factories. Ids 2, 4, 6, 8 and 11 build edit
        // factories. Ids 12 to 15 build the postadv3 variants.
        switch (formId) {
            case 1:
                factory = new BasePostAdFactory(activity.formSession, activity);
                break;
            case 2: {
                // Each edit id follows the same steps. Build the edit factory, wrap its existing
                // attribute loader in an edit loader that shares the session and analytics
                // handler, then install that loader and the factory's form handler on its page
                // manager. The factory must exist first, because the loader is built from its
                // fields.
                BasePostAdFactory editAdFactory = new BaseEditAdFactory(activity.formSession, activity);
                BaseEditAdAttributeLoader attributeLoader = new BaseEditAdAttributeLoader(
                        editAdFactory.attributeLoader, activity.formSession, editAdFactory.analyticsHandler);
                BasePostAdFormPageManager pageManager = editAdFactory.pageManager;
                pageManager.attributeLoader = attributeLoader;
                pageManager.formHandler = editAdFactory.formHandler;
                factory = editAdFactory;
                break;
            }
            case 3:
                factory = new ServicesPostAdFactory(activity.formSession, activity);
                break;
            case 4: {
                ServicesPostAdFactory editAdFactory = new ServicesEditAdFactory(activity.formSession, activity);
                BaseEditAdAttributeLoader attributeLoader = new BaseEditAdAttributeLoader(
                        editAdFactory.attributeLoader, activity.formSession, editAdFactory.analyticsHandler);
                BasePostAdFormPageManager pageManager = editAdFactory.pageManager;
                pageManager.attributeLoader = attributeLoader;
                pageManager.formHandler = editAdFactory.formHandler;
                factory = editAdFactory;
                break;
            }
            case 5:
                factory = new GoodsPostAdFactory(activity.formSession, activity);
                break;
            case 6: {
                GoodsPostAdFactory editAdFactory = new GoodsEditAdFactory(activity.formSession, activity);
                GoodsEditAdAttributeLoader attributeLoader = new GoodsEditAdAttributeLoader(
                        editAdFactory.attributeLoader, activity.formSession, editAdFactory.analyticsHandler);
                SharedPreferenceManager.getSectionBoolean(LannovelApplication.context,
                        "escrow_config",
                        "auction_enable_postad",
                        false
                );
                BasePostAdFormPageManager pageManager = editAdFactory.pageManager;
                pageManager.attributeLoader = attributeLoader;
                pageManager.formHandler = editAdFactory.formHandler;
                factory = editAdFactory;
                break;
            }
            case 7:
                factory = new CarsBikesPostAdFactory(activity.formSession, activity);
                break;
            case 8: {
                CarsBikesPostAdFactory editAdFactory = new CarsBikesEditAdFactory(activity.formSession, activity);
                BaseEditAdAttributeLoader attributeLoader = new BaseEditAdAttributeLoader(
                        editAdFactory.attributeLoader, activity.formSession, editAdFactory.analyticsHandler);
                BasePostAdFormPageManager pageManager = editAdFactory.pageManager;
                pageManager.attributeLoader = attributeLoader;
                pageManager.formHandler = editAdFactory.formHandler;
                factory = editAdFactory;
                break;
            }
            case 9:
                factory = new JobsPostAdFactory(activity.formSession, activity);
                break;
            case 10:
                factory = new RealEstatePostAdFactory(activity.formSession, activity);
                break;
            case 11: {
                RealEstatePostAdFactory editAdFactory = new RealEstateEditAdFactory(
                        activity.formSession, activity);
                RealEstateEditAdAttributeLoader attributeLoader = new RealEstateEditAdAttributeLoader(
                        editAdFactory.attributeLoader, activity.formSession, editAdFactory.analyticsHandler);
                attributeLoader.formSession = activity.formSession;
                BasePostAdFormPageManager pageManager = editAdFactory.pageManager;
                pageManager.attributeLoader = attributeLoader;
                pageManager.formHandler = editAdFactory.formHandler;
                factory = editAdFactory;
                break;
            }
            case 12:
                factory = new com.lannovel.ui.postadv3.base.BasePostAdFactory(activity.formSession, activity);
                break;
            case 13:
                factory = new com.lannovel.ui.postadv3.escrow.GoodsPostAdFactory(activity.formSession, activity);
                break;
            case 14:
                factory = new com.lannovel.ui.postadv3.cars.CarsBikesPostAdFactory(activity.formSession, activity);
                break;
            case 15:
                factory = new com.lannovel.ui.postadv3.jobs.JobsPostAdFactory(activity.formSession, activity);
                break;

            default:
                // Any id outside 1 to 15 throws an exception that names the id.
                throw new IllegalArgumentException("No post ad form factory found for id: " + formId);
        }
        return factory;
    }

    /**
     * Edit sessions are checked before the interactive-category test, so an edit in category 60
     * returns 8 even for an interactive category. Category 93 edits return the shared id 2. A
     * categoryId left at 0 falls to the last branch and resolves to 1, 2 or 12.
     */
    public int resolveFormId(@NonNull GenericFormActivity activity) {
        BaseFormSession formSession = activity.formSession;
        long categoryId = formSession.categoryId;
        if (categoryId == 123) {
            return formSession.isEdit ? 4 : 3;
        } else if (categoryId == 269 || categoryId == 40 || categoryId == 247) {
            return formSession.isEdit ? 6 : 5;
        } else if (categoryId == 60) {
            if (formSession.isEdit) {
                return 8;
            }
            if (PostAdGAHelper.isInteractivePapCategory(categoryId)) {
                return 14;
            }
            return 7;
        } else if (categoryId == 93) {
            if (formSession.isEdit) {
                return 2;
            }
            if (PostAdGAHelper.isInteractivePapCategory(categoryId)) {
                return 15;
            }
            return 9;
        } else if (categoryId == 20) {
            return formSession.isEdit ? 11 : 10;
        } else {
            if (formSession.isEdit) {
                return 2;
            }
            if (PostAdGAHelper.isInteractivePapCategory(categoryId)) {
                return 12;
            }
            return 1;
        }
    }

    /**
     * With no data URI, category and subcategory come from string extras and the ad id from the
     * long extra "id". With a data URI, they come from a "path" extra and the URI's "adId" query
     * parameter. Parse failures are swallowed, leaving the session fields as they were.
     */
    public void initSession(@NonNull GenericFormActivity activity) {
        if (!initialized) {
            BaseFormSession session = activity.formSession;
            Intent intent = session.intent;
            Uri uri = intent.getData();
            if (uri == null) {
                // A missing "id" extra defaults to 0, so the ad id string becomes "0".
                String id = String.valueOf(intent.getLongExtra("id", 0));
                try {
                    String categoryId = session.intent.getStringExtra("categoryGid");
                    String subcategoryId = session.intent.getStringExtra("subCategoryGid");
                    // categoryId is assigned before the subcategory is parsed, so a bad
                    // subcategory leaves the category set but the subcategory unchanged.
                    session.categoryId = Long.parseLong(categoryId);
                    session.subCategoryId = Long.parseLong(subcategoryId);
                } catch (Exception ignored) {
                }
                session.setAdId((id));
            } else {
                // Takes the last two path segments. For example, "/x/y/20/45" gives subcategory
                // "45" and category "20". Paths ending in post-classifieds-ads leave both ids
                // untouched. A path with no "/" throws inside the try and is ignored.
                String path = session.intent.getExtras() == null ? "" : session.intent.getExtras().getString("path", "");
                try {
                    if (path.length() > 0 && !path.endsWith("/post-classifieds-ads") && !path.endsWith("/app/post-classifieds-ads")) {
                        String subcategory_id = path.substring(path.lastIndexOf("/") + 1);
                        String temp = path.substring(0, path.lastIndexOf("/"));
                        String category_id = temp.substring(temp.lastIndexOf("/") + 1);
                        if (!TextUtils.isEmpty(category_id) && !TextUtils.isEmpty(subcategory_id)){
                            session.categoryId = Long.parseLong(category_id);
                            session.subCategoryId = Long.parseLong(subcategory_id);
                        }
                    }
                } catch (Exception ignored) {
                }
                // getQueryParameter returns null when "adId" is absent, so the ad id may be set to
                // null.
                session.setAdId(session.intent.getData().getQueryParameter("adId"));
            }
            // The flag is set even when parsing failed, so a later call does not retry.
            initialized = true;
        }
    }
}
