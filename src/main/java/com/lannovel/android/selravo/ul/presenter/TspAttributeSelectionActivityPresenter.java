/*
 * Presenter for a screen that shows the answer choices of one question from the TSP form held in
 * FilterSession. When the view attaches, it picks the question by the "questionIndex" argument,
 * sets it as the title, and lists its answer values. The list is multi-select only when the
 * question's control type equals the MULTIPLE type.
 */
package com.lannovel.android.selravo.ul.presenter;

import android.os.Bundle;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.models.remote.tspform.QuestionAnswerDetail;
import com.lannovel.android.selravo.ul.mvpcontract.TspAttributeSelectionActivityContract;
import com.lannovel.android.selravo.ul.mvpcontract.TspDetailsActivityContract;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.TspAttributeSelectionActivity;

import java.util.List;

public class TspAttributeSelectionActivityPresenter
		extends BasePresenter<TspAttributeSelectionActivityContract.View>
		implements TspAttributeSelectionActivityContract.Presenter{

	public static final String logTag = LogUtils.makeLogTag("TspAttributeSelectionActivityPresenter");

	/**
	 * Launch arguments; "questionIndex" picks the question to show.
	 */
	public final Bundle arguments;

	public TspAttributeSelectionActivityPresenter(final TspAttributeSelectionActivity activity,
	                                              final Bundle arguments) {
		super(activity);
		this.arguments = arguments;
	}

	@Override
	public final void onDestroy() {
		LogUtils.log(logTag);
		super.onDestroy();
	}

	@Override
	public final void attachView(final MvpView mvpView) {
		super.attachView((TspAttributeSelectionActivityContract.View) mvpView);
		LogUtils.log(logTag);

		// A missing key reads as 0, the first question.
		final int questionIndex = arguments.getInt("questionIndex");
		// FilterSession.tspFormData must be loaded before this screen attaches, and questionIndex
		// must lie within its list.
		final List questionAnswerDetailList =
				FilterSession.getInstance().tspFormData.getQuestionAnswerDetails();
		final QuestionAnswerDetail questionAnswerDetail = (QuestionAnswerDetail) questionAnswerDetailList.get(questionIndex);

		// A null entry in the list leaves the screen without a title or choices.
		if (questionAnswerDetail != null) {
			getView().setTitle(questionAnswerDetail.getQuestion());
			// The second argument is true only when the control type string equals MULTIPLE's type
			// value; any other type, or null, gives single selection.
			getView().showAttributes(
					questionAnswerDetail.getAnswerValuesList(),
					TspDetailsActivityContract.Presenter.ControlType.MULTIPLE.getType().equals(questionAnswerDetail.getControlType())
			);
		}
	}
}
