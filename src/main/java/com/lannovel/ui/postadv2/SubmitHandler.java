/*
 * Receives activity results and the form's submit action.
 */
package com.lannovel.ui.postadv2;

import android.content.Intent;

public interface SubmitHandler
{

	void onActivityResult(int requestCode, int resultcode, Intent data);

	void onSubmit();
}
