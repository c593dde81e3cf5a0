package com.lannovel.ui.postadv2.jobs;

import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.ViewFactory;
import com.lannovel.ui.postadv2.base.BaseViewManager;

/** The view manager of the jobs post-ad form: the form's pages are shown as the base does. */
public class JobsBaseViewManager extends BaseViewManager {

    public JobsBaseViewManager(FormSession session, RuleProvider ruleProvider, SubmitHandler submitHandler, ViewFactory viewFactory) {
        super(session, ruleProvider, submitHandler, viewFactory);
    }
}
