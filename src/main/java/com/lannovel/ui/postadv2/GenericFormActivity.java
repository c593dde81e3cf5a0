package com.lannovel.ui.postadv2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.education.ui.attributesForm.EducationAttributesFormFactoryProvider;
import com.lannovel.ui.createalert.CreateAlertFormFactoryProvider;
import com.lannovel.ui.deleteAd.DeleteAdFormFactoryProvider;
import com.lannovel.ui.filterv2.FilterFormFactoryProvider;
import com.lannovel.ui.postadv2.base.BaseFormSession;

/**
 * The screen of every attribute form: post and edit ad, delete ad, filters, create and edit alert.
 * The extra "com.lannovel.intent.extra.FORM_PROVIDER" names the form: 0 post ad, 1 delete ad,
 * 2 filter, 3 alert, 4 education lead (enquiry). The form's factory, chosen from the session, does the work; this activity
 * hands it the lifecycle, the menu, the back press and the results of the screens it starts.
 */
public class GenericFormActivity extends AppCompatActivity implements FactoryProvider
{
	public static final String EXTRA_FORM_PROVIDER = "com.lannovel.intent.extra.FORM_PROVIDER";
	public static final int FORM_POST_AD = 0;
	public static final int FORM_DELETE_AD = 1;
	public static final int FORM_FILTER = 2;
	public static final int FORM_ALERT = 3;
	public static final int FORM_EDUCATION_LEAD = 4;

	public BaseFormSession formSession;
	public FormFactoryProvider factoryProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		formSession = new BaseFormSession(this);
		formSession.loadFromIntent(getIntent());
		factoryProvider = createFactoryProvider(getIntent().getIntExtra(EXTRA_FORM_PROVIDER, FORM_POST_AD));
		if (factoryProvider == null)
		{
			finish();
			return;
		}
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		createFormFactory().getFormManager().onCreate(savedInstanceState);
	}

	/** The provider of the form named by id, or null for a form this screen does not know. */
	public static FormFactoryProvider createFactoryProvider(int id)
	{
		switch (id)
		{
			case FORM_POST_AD:
				return new PostAdFormFactoryProvider();
			case FORM_DELETE_AD:
				return new DeleteAdFormFactoryProvider();
			case FORM_FILTER:
				return new FilterFormFactoryProvider();
			case FORM_ALERT:
				return new CreateAlertFormFactoryProvider();
			case FORM_EDUCATION_LEAD:
				return new EducationAttributesFormFactoryProvider();
			default:
				return null;
		}
	}

	@Override
	public FormFactory createFormFactory()
	{
		return factoryProvider.createFactory(this);
	}

	@Override
	public BaseFormSession getFormSession()
	{
		return formSession;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		createFormFactory().getFormManager().onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		createFormFactory().getViewFactory().onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		createFormFactory().getViewFactory().onStop();
	}

	@Override
	protected void onDestroy()
	{
		if (factoryProvider != null)
		{
			createFormFactory().getFormManager().onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		createFormFactory().getFormManager().onSaveInstanceState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		OptionMenuManager menuManager = createFormFactory().getOptionMenuManager();
		if (menuManager != null && menuManager.createMenu(menu))
		{
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		OptionMenuManager menuManager = createFormFactory().getOptionMenuManager();
		if (menuManager != null && menuManager.handleItemSelected(item))
		{
			return true;
		}
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		createFormFactory().getFormManager().onBackPressed();
	}

	/**
	 * A result goes to the validation rules first; when none of them takes it, the form's result
	 * manager and then its submit handler get it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		FormFactory factory = createFormFactory();
		if (factory.getValidator().onValidationResult(this, requestCode, resultCode, data))
		{
			return;
		}
		factory.getActivityResultManager().handleActivityResult(requestCode, resultCode);
		factory.getSubmitHandler().onActivityResult(requestCode, resultCode, data);
	}
}
