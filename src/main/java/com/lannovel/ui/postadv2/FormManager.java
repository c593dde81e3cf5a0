package com.lannovel.ui.postadv2;

import android.os.Bundle;

import com.lannovel.ui.postadv2.base.FormFieldInfo;

/**
 * Runs a form's life: loads its attributes, shows its page and follows the activity's lifecycle.
 */
public interface FormManager
{
	void setup();

	/** Shows the form again from the session's attributes. */
	void refresh();

	/** Loads the form's attributes and shows them. */
	void setDialogListener(PostAdDialogListener listener);

	/** Shows the page from the session's attributes, loading them when there are none. */
	void showPage(FormFieldInfo listener, boolean showDraftLoadedDialog);

	void onCreate(Bundle savedInstanceState);

	void onResume();

	void onBackPressed();

	void onSaveInstanceState(Bundle outState);

	void onDestroy();
}
