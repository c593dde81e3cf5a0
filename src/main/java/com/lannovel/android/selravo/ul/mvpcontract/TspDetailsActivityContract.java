package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.models.remote.tspform.QuestionAnswerDetail;

/**
 * Contract of the provider's form: the view adds a field per question (typed or picked from a
 * list), shows the answers, and starts the login the submit needs.
 */
public interface TspDetailsActivityContract {

    interface View extends MvpView {

        android.view.View getRootView();

        void setHeader(String serviceName);

        void addInputField(QuestionAnswerDetail questionAnswerDetail, boolean addCharacterLengthLimit);

        void addTappableField(QuestionAnswerDetail questionAnswerDetail);

        void prefillConsumerDetails();

        void setAnswerText(int index, String answerText);

        void showContent();

        void showMessageDialog();

        void dismissDialog();

        void handleAuthentication(AuthenticationContext authenticationContext, boolean isNewAccount, String countyCode);
    }

    interface Presenter extends MVPPresenter<View> {

        /** How a question is answered; type is the form's controlType. */
        enum ControlType {
            SINGLE("SINGLE"),
            MULTIPLE("MULTIPLE"),
            TEXT("TEXT"),
            TEXT_AREA("TEXT_AREA");

            private final String type;

            ControlType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }
        }
    }
}
