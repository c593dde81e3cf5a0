/*
 * Hosts GenericLeadFormFragment. onCreate copies each optional intent extra into a field, sets the
 * layout and the action bar title, and on a fresh start calls showGenericForm. That method packs
 * the fields into the fragment's arguments and adds the fragment to a container. The
 * "glf_response" extra becomes the fragment's "responseString" argument, which the fragment
 * renders.
 */
package com.lannovel.education.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.Category;

public class LeadFormActivity extends BaseActivity
{
	public ActionBar actionBar;
	/**
	 * Numeric fields keep their 0 defaults when the matching extra is absent.
	 */
	public long adId = 0L;
	public Bundle chatInfoBundle;
	public long instituteId = 0L;
	public String glfResponse;
	public long subCategory = 0L;
	public String action;
	public String from;
	public String instituteName;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null)
		{
			if (intent.hasExtra("subCategory")) {
				this.subCategory = intent.getIntExtra("subCategory", 0);
			}
			if (intent.hasExtra("action")) {
				this.action = intent.getStringExtra("action");
			}
			if (intent.hasExtra("from")) {
				this.from = intent.getStringExtra("from");
			}
			if (intent.hasExtra("adId")) {
				// The current value, 0, is passed as the fallback.
				this.adId = intent.getLongExtra("adId", this.adId);
			}
			if (intent.hasExtra("chatInfoBundle")) {
				this.chatInfoBundle = intent.getBundleExtra("chatInfoBundle");
			}
			if (intent.hasExtra("instituteId")) {
				this.instituteId = intent.getLongExtra("instituteId", 0L);
			}
			if (intent.hasExtra("instituteName")) {
				this.instituteName = intent.getStringExtra("instituteName");
			}

			if (intent.hasExtra("glf_response")) {
				this.glfResponse = intent.getStringExtra("glf_response");
			}

		}
		setContentView(2131493428);
		if (this.from == null) {
			// from defaults to "vap" when the caller supplies none.
			this.from = "vap";
		}
		this.actionBar = getSupportActionBar();
		// For subCategory 0 or 194002 the title is the institute name, which may be null. Any
		// other value is looked up through Category.getCategoryNameByGid.
		if (this.subCategory == 0L || this.subCategory == 194002L)
		{
			if (this.actionBar != null) {
				this.actionBar.setTitle(this.instituteName);
			}
		}
		else if (this.actionBar != null)
		{
			this.actionBar.setTitle(Category.getCategoryNameByGid(this, this.subCategory));
			this.actionBar.setHomeAsUpIndicator(2131231466);
		}
		// Runs in both branches, so the up indicator is also set when the title comes from the
		// institute name.
		getSupportActionBar().setHomeAsUpIndicator(2131231466);
		// After recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			showGenericForm(this.glfResponse);
		}
	}
	private void showGenericForm(String responseString)
	{
		Bundle bundle = new Bundle();
		bundle.putString("from", this.from);
		bundle.putString("action", this.action);
		bundle.putString("responseString", responseString);
		bundle.putLong("instituteId", this.instituteId);
		bundle.putInt("usage", 3);
		// Narrowed to int because the fragment reads "subCategory" with getInt.
		bundle.putInt("subCategory", (int)this.subCategory);
		bundle.putString("categoryGlobalId", String.valueOf(this.subCategory));
		// A subCategory of 0 is sent as the category name "COLLEGES".
		bundle.putString("categoryName", this.subCategory == 0L ? "COLLEGES" : Category.getCategoryNameByGid(this, this.subCategory));
		bundle.putString("adId", String.valueOf(this.adId));
		bundle.putBundle("chatInfoBundle", this.chatInfoBundle);
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		Fragment fragment = new GenericLeadFormFragment();
		fragment.setArguments(bundle);
		FragmentTransaction ft = supportFragmentManager.beginTransaction();
		// Uses add rather than replace, under the tag "RecycDialogFragment_".
		ft.add(2131298808, fragment, "RecycDialogFragment_");
		ft.commit();

	}
}
