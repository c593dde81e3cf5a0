package com.lannovel.ui.postadv3.base;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.PostAdDialogListener;
import com.lannovel.ui.postadv2.base.BaseCategorySelector;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFormPageManager;
import com.lannovel.ui.postadv2.base.FormFieldInfo;

/**
 * Page manager of the step-by-step (v3) post-ad forms. It runs the form as the v2 manager does;
 * subclasses hook in at initPage, when the form is first loaded or shown, and at showDialog, the
 * dialog shown before leaving the form.
 */
public class BasePostAdFormPageManagerV3 extends BasePostAdFormPageManager {

    public final BaseFormSession formSession;

    /** The sub-category step of forms that choose one before their attributes. */
    public BaseCategorySelector subCategorySelector;

    public boolean pageInitialised;

    public BasePostAdFormPageManagerV3(BaseFormSession formSession, AnalyticsHandler analyticsHandler, FactoryProvider factoryProvider) {
        super(formSession, analyticsHandler, factoryProvider);
        this.formSession = formSession;
    }

    /** Called once, when the form's page is first loaded or shown. */
    public void initPage() {
    }

    private void initPageOnce() {
        if (!pageInitialised) {
            pageInitialised = true;
            showProgressBar();
            initPage();
        }
    }

    /**
     * The action bar of a step-by-step form carries the step progress (progress_bar and
     * progress_indicator_srp), which the view factory fills once the steps are known.
     */
    public void showProgressBar() {
        ActionBar actionBar = activity == null ? null : activity.getSupportActionBar();
        if (actionBar != null && actionBar.getCustomView() == null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.post_ad_step_progress);
        }
    }

    @Override
    public void setDialogListener(PostAdDialogListener listener) {
        initPageOnce();
        super.setDialogListener(listener);
    }

    @Override
    public void showPage(FormFieldInfo listener, boolean showDraftLoadedDialog) {
        initPageOnce();
        super.showPage(listener, showDraftLoadedDialog);
    }

    /** The dialog shown before leaving the form; listener goes on when the user leaves. */
    public void showDialog(PostAdDialogListener listener) {
        super.showExitDialog(listener);
    }

    @Override
    public void showExitDialog(PostAdDialogListener listener) {
        showDialog(listener);
    }
}
