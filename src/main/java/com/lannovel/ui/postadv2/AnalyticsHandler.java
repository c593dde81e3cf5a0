package com.lannovel.ui.postadv2;

/**
 * Reports a form's steps to analytics. The form calls trackFormStart when it opens,
 * trackFormOpened when its attributes are shown and trackFormatError when the server sends an
 * attribute it cannot read. The other steps differ between forms; each form tracks those it knows
 * and the rest do nothing.
 *
 * @param <T> the type of the form's submit response
 */
public interface AnalyticsHandler<T>
{
	default void trackFormStart()
	{
	}

	default void trackFormOpened()
	{
	}

	default void trackFormatError(String identifier, String serverValue)
	{
	}

	default void disableTracking()
	{
	}

	default void enableTracking()
	{
	}

	default void onFieldChanged(String field, String value)
	{
	}

	default void onFieldFocused()
	{
	}

	default void onFormClosed()
	{
	}

	default void onFormHidden()
	{
	}

	default void onFormLoaded()
	{
	}

	default void onFormOpened()
	{
	}

	default void onFormReset()
	{
	}

	default void onFormShown()
	{
	}

	default void onProgress(int progress)
	{
	}

	default void onResultReceived()
	{
	}

	default void onStepChanged(int step)
	{
	}

	default void onSubmitFailed()
	{
	}

	default void onSubmitFailure()
	{
	}

	default void onSubmitStart()
	{
	}

	default void onSubmitStarted()
	{
	}

	default void onSubmitSucceeded()
	{
	}

	default void onSubmitSuccess()
	{
	}

	default void onValidationError()
	{
	}

	default void pauseTracking()
	{
	}

	default void resumeTracking()
	{
	}

	default void trackCategories()
	{
	}

	default void trackCategoryEntry()
	{
	}

	default void trackCategoryOpened()
	{
	}

	default void trackCategoryPicked()
	{
	}

	default void trackCategorySelection()
	{
	}

	default void trackDeleteReasons()
	{
	}

	default void trackExit()
	{
	}

	default void trackFilterOpen()
	{
	}

	default void trackFormExit()
	{
	}

	default void trackShowToggle(int toggleType)
	{
	}

	default void trackSubCategoryExit()
	{
	}

	default void trackSubCategoryOpened()
	{
	}

	default void trackSubCategoryPicked()
	{
	}

	default void trackSubCategorySelection()
	{
	}

}
