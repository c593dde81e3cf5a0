/*
 * Collects the fields for an ad (title, description, an optional price, mobile, email and photos),
 * checks them, and then sends one of two POST requests. If the launching intent carries a non-zero
 * numeric alertId, the request converts that alert into an ad; otherwise it posts a new ad.
 * postAdHandler checks the input and creates mParams. startAdPosting waits until every thumbnail
 * has uploaded, fills mParams and sends the request. The response callbacks close this screen and
 * open ThankYouActivity with a preview bundle. Photos arrive through a context menu whose choices
 * start child activities with request code 4, and onActivityResult adds the returned paths to both
 * the thumbnail gallery and mSelectedImageList.
 */
package com.lannovel.old;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.appsflyer.AppsFlyerLib;
import com.lannovel.R;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.ui.GalleryViewActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.ui.ThumbnailGallery;
import com.lannovel.old.utils.ActionHelper;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.TheFileManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.PostAdActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * mContext, emailArrStrings, showLoader, hideLoader and triggerErrorText are not declared here and
 * come from BaseActivity.
 */
public class ConvertToAdActivity extends BaseActivity {

	private EditText mAdTitleView = null;
	private EditText mDescriptionView = null;
	private EditText mPriceView = null;
	private EditText mMobileView = null;
	private EditText mEmailIdView = null;
	private TextViewCustom mSkipPostView = null;
	/**
	 * Set by getIntentDetails: false when the intent holds a non-zero numeric alertId, true
	 * otherwise; it picks which request startAdPosting sends.
	 */
	private boolean mIsPostAd = false;
	/**
	 * Holds the start time in milliseconds from postAdHandler, then the elapsed time once a
	 * response arrives; zero means no timing is pending, so it is reported at most once per start.
	 */
	private long mTrackPostAdSpeedValue = 0;
	/**
	 * Camera output file in the camera directory; it is deleted in onCreate, so no file left from
	 * an earlier run is present when this screen starts.
	 */
	private File mImageFile;

	/**
	 * Request parameters. postAdHandler creates a new Bundle only when all checks pass, and a
	 * server rejection sets it back to null, so startAdPosting must only run right after
	 * postAdHandler creates it.
	 */
	private Bundle mParams = null;
	private ThumbnailGallery _viewThumbnails;
	/**
	 * Index sent as the "index" extra to the picker activities; -1 means add a new image, and
	 * takePicture always resets it to -1.
	 */
	private int currentImageBeingEdited = -1;
	/**
	 * Every image path returned by the gallery or the camera, in arrival order; it is never
	 * trimmed and is passed on as images_list in the preview bundle.
	 */
	private ArrayList<String> mSelectedImageList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before getIntentDetails, which looks up the price view, and
		// initUI must run before initUIListeners, which attaches listeners to the fields it finds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_create_alert);

		mContext = this;
		mSelectedImageList = new ArrayList<String>();
		getIntentDetails();
		initHeaderUI();
		initUI();
		initUIListeners();
		// Fills in the mobile number saved earlier; postAdHandler stores a new one once it passes
		// the check.
		String mobile = UserUtils.getUserMobileNumber(mContext);
		if (mobile != null && mMobileView != null) {
			mMobileView.setText(mobile);
		}

		File cachePath = TheFileManager.getCameraDir(this);
		mImageFile = new File(cachePath, "lannovel_camera.jpg");
		mImageFile.delete();

		emailArrStrings = UserUtils.getAccountEmails(mContext);
		//Email ID
		ActionHelper.setEmailID(mContext,mEmailIdView);
	}

	private void initUIListeners() {
		mSkipPostView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				onSkipping();
			}
		});
		// Reformats the price with PostAdActivity.groupDigits after each change and moves the
		// cursor to the end.
		mPriceView.addTextChangedListener(new TextWatcher() {

			// Guard flag: setText inside afterTextChanged calls this watcher again, and while the
			// flag is true that nested call returns at once instead of reformatting without end.
			boolean isEdiging;

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}

			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				if (!isEdiging) {
					// An emptied field is left alone, and a null from groupDigits also keeps the
					// text as typed.
					if (s.toString().length() == 0)
						return;
					isEdiging = true;
					final String number_string = PostAdActivity.groupDigits(s);
					if (number_string == null) {
						isEdiging = false;
						return;
					}
					mPriceView.setText(number_string);
					mPriceView.setSelection(number_string.length());
					isEdiging = false;
				}
			}
		});

		// The runnable runs when the gallery asks for a new picture and opens the camera or
		// gallery menu through takePicture.
		_viewThumbnails.initForUploadGallary(8, new Runnable() {
			@Override
			public void run() {
				takePicture();
			}
		});
	}

	private void getIntentDetails() {
		final Intent intent = getIntent();
		if (intent != null) {
			// The price field is shown only when the launching intent sets isPrice to true.
			final boolean isPrice = intent.getBooleanExtra("isPrice", false);
			if (isPrice) {
				findViewById(R.id.screen_create_alert_price).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.screen_create_alert_price).setVisibility(View.GONE);
			}
			long alertId = 0;
			try {
				// Long.parseLong throws NumberFormatException for a missing, empty or non-numeric
				// extra, so alertId stays 0. For example, "123" picks the convert request, while
				// null, "abc" or "0" picks a new ad post.
				alertId = Long.parseLong(intent.getStringExtra("alertId"));
			} catch (final NumberFormatException nfe) {
			}
			if (alertId != 0) {
				mIsPostAd = false;
			} else {
				mIsPostAd = true;
			}

			final String postAdAfterAlert = intent.getStringExtra("pap");
			// The pap value is compared without regard to case.
			if (postAdAfterAlert != null && postAdAfterAlert.equalsIgnoreCase("pap_after_alert")) {
				GATracker.trackGAExactValue(mContext, GATracker.CODE.PG_PAP_ALERT);
			}

		}
	}

	private void initHeaderUI() {
		final TextViewCustom headerTitleView = (TextViewCustom) findViewById(R.id.my_account);
		headerTitleView.setVisibility(View.VISIBLE);
		headerTitleView.setText(getResources().getString(R.string.post_ad_title));
	}

	private void initUI() {
		mAdTitleView = (EditText) findViewById(R.id.screen_create_alert_title);
		mDescriptionView = (EditText) findViewById(R.id.screen_create_alert_description);
		mSkipPostView = (TextViewCustom) findViewById(R.id.screen_create_alert_no_thanks_text);
		mPriceView = (EditText) findViewById(R.id.screen_create_alert_price);
		mEmailIdView = (EditText) findViewById(R.id.screen_create_alert_email);
		mMobileView = (EditText) findViewById(R.id.screen_create_alert_mobile);
		_viewThumbnails = (ThumbnailGallery) findViewById(R.id.screen_create_alert_takePicture);
	}

	/**
	 * Records a start event for the launch origin, starts the timer and shows the loader. It then
	 * collects every failed check into one message, with each entry starting on a new line, so a
	 * single dialog lists all problems.
	 */
	public void postAdHandler(final View view) {

		final String from = getIntent().getStringExtra("from");
		if (from != null) {
			if (from.equalsIgnoreCase("AdList_More_SaveAsAlert")) {
				GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_MORE_CONV_INIT);
			} else if (from.equals("post_ad")) {
				GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_FEED_CONV_INIT);
			} else if (from.equals("xpromo")) {
				GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_XPR_CONV_INIT);
			}
		}

		mTrackPostAdSpeedValue = System.currentTimeMillis();

		showLoader();
		final StringBuilder errorMessage = new StringBuilder();
		if (mAdTitleView != null) {
			String adTitle = mAdTitleView.getText().toString();
			if (TextUtils.isEmpty(adTitle)) {
				errorMessage.append("\n" + getResources().getString(R.string.create_alert_title_error));
			} else {
				// The title must split into at least four whitespace-separated parts: "red bike
				// for" gives 3 and fails, while "red bike for sale" passes.
				String ttlArray[] = mAdTitleView.getText().toString().split("\\s+");
				if (ttlArray.length < 4) {
					errorMessage.append("\n" + getResources().getString(R.string.create_alert_title_error));
				}
			}
		}
		if (mMobileView != null) {
			String mobile = mMobileView.getText().toString();
			if (!TextUtils.isEmpty(mobile)) {
				// Together the two bounds require exactly 10 characters: "98765" fails. An empty
				// mobile is skipped, and a valid one is saved at once, even if a later check
				// fails.
				if (!(mobile.length() <= 10 && mobile.length() >= 10)) {
					errorMessage.append("\n" + getResources().getString(R.string.create_alert_mobile_error));
				} else {
					UserUtils.setUserMobile(mContext, mMobileView.getText()
																												.toString());
				}
			}
		}
		final String email = mEmailIdView.getText().toString()
																			.toLowerCase();
		// An empty email adds the string-resource error; a non-empty one must also pass
		// FieldManager.isValidEmail.
		if (email == null || (email != null && email.length() == 0)) {
			errorMessage.append("\n" + getResources().getString(R.string.create_alert_email_error));
		} else {
			if (!FieldManager.isValidEmail(email)) {
				errorMessage.append("\n");
				errorMessage.append("Please enter valid email");
			}
		}
		// On any error the loader is hidden again, because no request will follow.
		if (errorMessage.length() > 0) {
			hideLoader();
			DialogRepo.showCustomAlert(this, getResources().getString(R.string.app_name), errorMessage.toString(), getResources().getString(R.string.dialog_ok), false, null);
		} else {
			mParams = new Bundle();
			startAdPosting();
		}
	}

	/**
	 * Waits for all thumbnails to finish uploading, then either converts the
	 * alert into an ad or posts a new ad.
	 */
	private void startAdPosting() {
		// Checks again every 1000 ms on the thumbnail view's handler until all uploads report
		// finished.
		if (!_viewThumbnails.isAllUploaded()) {
			_viewThumbnails.postDelayed(new Runnable() {
				@Override
				public void run() {
					startAdPosting();
				}
			}, 1000);
			return;
		}
		// The gallery adds its entries to mParams before the fields below are set.
		_viewThumbnails.setQueryParams(mParams);

		mParams.putString("alertId", getIntent().getStringExtra("alertId"));
		mParams.putString("desc", mDescriptionView.getText()
																							.toString());
		if (mAdTitleView.getText()
										.toString() != null && mAdTitleView.getText().length() > 0) {
			mParams.putString("title", mAdTitleView.getText()
																							.toString());
		}
		// The mobile comes from saved user data, not from the field, so an empty field still sends
		// the number stored earlier.
		final String mobile = UserUtils.getUserMobileNumber(mContext);
		if (mobile != null) {
			mParams.putString("mobile", mobile);
		}
		mParams.putString("demail", UserUtils.getUserDemail());
		mParams.putString("email", mEmailIdView.getText()
																						.toString()
																						.toLowerCase());
		ActionHelper.savePostAdEmail(mContext, mEmailIdView.getText().toString());
		if (!mIsPostAd) {
			AsyncRequest.doRequest("https://api.marketplace.example/api?method=convertAlertToAd", "POST", mParams, new Handlers.ResponseHandler() {

				@Override
				public void onError(final Exception ex) {
					triggerErrorText(ex);
				}

				@Override
				public void onComplete(final XmlPullParser parser) {
					// Timing is reported on the UI thread, and the zero check means only the first
					// completion is measured.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mTrackPostAdSpeedValue != 0) {
								mTrackPostAdSpeedValue = System.currentTimeMillis() - mTrackPostAdSpeedValue;
								GATracker.trackSpeed(getApplicationContext(), mTrackPostAdSpeedValue, "Activity", "ConvertToAd", null);
								mTrackPostAdSpeedValue = 0;
							}
						}
					});
					// The lead/reply sync service starts after every completed response, whether
					// the status is success or not.
					sendLeadReplySyncRequest();
					try {
						final HashMap<String, String> response = ApiRepo.convertedAd(parser);
						// A missing status causes an exception that the catch below sends to
						// triggerErrorText.
						if (response.get("status")
												.equalsIgnoreCase("success")) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									final Intent intent = getIntent();
									final String from = intent.getStringExtra("from");
									if (from != null) {
										if (from.equalsIgnoreCase("AdList_More_SaveAsAlert")) {
											GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_MORE_CONV_SUCCESS);
										} else if (from.equals("post_ad")) {
											GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_FEED_CONV_SUCCESS);
										} else if (from.equals("xpromo")) {
											GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_XPR_CONV_SUCCESS);
										}
									}

									if (_viewThumbnails.getThumbnailCount() > 0) {
										GATracker.trackGAExactValue(mContext, GATracker.CODE.AD_IMGi_SUCCESS);
									}
									
									hideLoader();
									final String titleMsg = response.get("title");
									final String descMsg = response.get("desc");

									// The result code 302 is set before finish. finish does not
									// end this run(), so the preview bundle below is still built
									// from the live views.
									setResult(302);
									finish();
									final Bundle bundle = startAdPreviewActivity(response.get("adId"));

									// SINGLE_TOP reuses a ThankYouActivity already at the top of
									// the task instead of stacking a new one.
									final Intent intent1 = new Intent(mContext, ThankYouActivity.class);
									intent1.putExtra("adid", response.get("adId"));
									intent1.putExtra("alertId", getIntent().getExtras()
																											.getString("alertId"));
									intent1.putExtra("isPostAd", mIsPostAd);
									intent1.putExtra("ad_preview_bundle", bundle);

									intent1.putExtra("display_msg", response.get("msg"));

									intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent1);

								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									hideLoader();
									// mParams is cleared on rejection, and the next postAdHandler
									// call creates a new one.
									mParams = null;
									DialogRepo.showCustomAlert(mContext, getResources().getString(R.string.app_name), response.get("errors"), getResources().getString(R.string.dialog_ok), false, null);
								}
							});
						}
					} catch (final Exception ee) {
						hideLoader();
						triggerErrorText(ee);
					}
				}
			});
		} else {
			// New-ad path: every extra of the launching intent is copied into the request. When an
			// attributes string is present, the price without commas is added to it; for example,
			// "Color:Red" with price "1,20,000" becomes "Color:Red;Price:120000".
			final Bundle bundle = getIntent().getExtras();
			String strAttr = bundle.getString("attributes");
			if (!TextUtils.isEmpty(strAttr)) {
				strAttr = strAttr + ";" + "Price:" + mPriceView.getText()
																											.toString()
																											.replace(",", "");
				bundle.putString("attributes", strAttr);
			}

			mParams.putAll(bundle);
			// adValidate, demail, email and description are set after putAll, so these values
			// replace any intent extras with the same keys.
			mParams.putString("adValidate", "false");
			mParams.putString("demail", UserUtils.getUserDemail());
			mParams.putString("email", mEmailIdView.getText().toString().toLowerCase());
			ActionHelper.savePostAdEmail(mContext, mEmailIdView.getText().toString());
			mParams.putString("description", mDescriptionView.getText()
																											.toString());

			AsyncRequest.doRequest("https://api.marketplace.example/api?method=postAd", "POST", mParams,
					new Handlers.ResponseHandler() {
						@Override
						public void onError(final Exception ex) {
							triggerErrorText(ex);
						}

						@Override
						public void onComplete(final XmlPullParser parser) {
							// Unlike the convert path, this timing runs on the callback's thread.
							if (mTrackPostAdSpeedValue != 0) {
								mTrackPostAdSpeedValue = System.currentTimeMillis() - mTrackPostAdSpeedValue;
								GATracker.trackSpeed(getApplicationContext(), mTrackPostAdSpeedValue, "Activity", "PostAd_A", null);
								mTrackPostAdSpeedValue = 0;
							}
							sendLeadReplySyncRequest();
							try {
								final HashMap<String, String> response = ApiRepo.doPostAd(parser);
								// Both "success" and "pending" count as an accepted post; any
								// other code shows the server's msg.
								if (response.get("code")
														.equals("success") || response.get("code")
																													.equals("pending")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "postad", "2");
											hideLoader();
											final String titleMsg = response.get("title");
											final String descMsg = response.get("desc");
											final Intent intent = getIntent();
											if (intent != null) {
												final String from = intent.getStringExtra("from");
												if (from != null) {
													if (from.equalsIgnoreCase("AdList_More_SaveAsAlert")) {
														GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_MORE_CONV_SUCCESS);
													} else if (from.equals("post_ad")) {
														GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_FEED_CONV_SUCCESS);
													} else if (from.equals("xpromo")) {
														GATracker.trackGAExactValue(mContext, GATracker.CODE.POST_XPR_CONV_SUCCESS);
													}
												}
											}
											finish();
											// Share messages from the response travel separately
											// as paramsMsg, next to the full request params.
											final Bundle params = new Bundle();
											params.putString("whatsappMsg", response.get("whatsappMsg"));
											params.putString("facebookMsg", response.get("facebookMsg"));
											params.putString("phonebookMsg", response.get("phonebookMsg"));
											final Bundle bundle = startAdPreviewActivity(response.get("adId"));
											final Intent intent1 = new Intent(mContext, ThankYouActivity.class);
											intent1.putExtra("adid", response.get("adid"));
											intent1.putExtra("alertId", getIntent().getExtras()
																													.getString("alertId"));
											intent1.putExtra("params", mParams);
											intent1.putExtra("isPostAd", mIsPostAd);
											intent1.putExtra("paramsMsg", params);
											intent1.putExtra("from_activity", "postAd_A");
											intent1.putExtra("ad_preview_bundle", bundle);
											intent1.putExtra("display_msg", response.get("msg"));

											intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
											startActivity(intent1);
										}
									});
								} else {
									final String dips_alert = response.get("msg");
									// The loader is hidden and mParams cleared before the dialog
									// is posted to the UI thread.
									hideLoader();
									mParams = null;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											DialogRepo.showCustomAlert(mContext, getResources().getString(R.string.error), dips_alert, getResources().getString(R.string.dialog_ok), false, null);
										}
									});
								}
							} catch (final Exception ee) {
								// Parse failures and a missing code both end here.
								hideLoader();
								triggerErrorText(ee);
							}
						}
					});
		}
	}

	/**
	 * Builds and returns a bundle of the current field values plus selected intent extras; it
	 * starts no activity. The bundle is passed to ThankYouActivity as ad_preview_bundle.
	 */
	private Bundle startAdPreviewActivity(final String adId) {
		final Bundle bundle = new Bundle();
		bundle.putString("ad_id", adId);
		bundle.putString("title", mAdTitleView.getText()
																					.toString());
		bundle.putString("description", mDescriptionView.getText()
																										.toString());
		bundle.putString("price", mPriceView.getText()
																				.toString());
		bundle.putString("email", mEmailIdView.getText()
																					.toString());
		bundle.putString("mobile", mMobileView.getText()
																					.toString());

		final Intent intent = getIntent();
		if (intent != null) {
			// When the intent has an attributes extra, attribute_list is filled from the
			// preview_attributes extra.
			if(intent.hasExtra("attributes")){
				bundle.putString("attribute_list", intent.getStringExtra("preview_attributes"));
			}
			if(intent.hasExtra("cityid")){
				bundle.putString("city", intent.getStringExtra("cityid"));
			}
			if(intent.hasExtra("locality")){
				bundle.putString("location_list", intent.getStringExtra("locality"));
			}
		}

		bundle.putStringArrayList("images_list", mSelectedImageList);
		return bundle;
	}

	protected void sendLeadReplySyncRequest() {
		// Starts ItemIntentSync with the syncLeadsReplies task and the source extra this screen
		// was launched with.
		final Intent fetchIntent = new Intent(mContext, ItemIntentSync.class);
		fetchIntent.putExtra("todo", "syncLeadsReplies");
		fetchIntent.putExtra("source", getIntent().getStringExtra("source"));
		startService(fetchIntent);
	}

	public void takePicture() {

		// Opens a context menu anchored on the gallery's camera icon. Long-click is turned off
		// after opening, so the menu appears only through this method; with no icon view, nothing
		// opens.
		final View view = _viewThumbnails.getCameraIconView();
		if (view != null) {
			registerForContextMenu(view);
			openContextMenu(view);
			view.setLongClickable(false);
		}
		currentImageBeingEdited = -1;
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
		// The header title is set to null, so the menu shows only the add_pic items.
		getMenuInflater().inflate(R.menu.add_pic, menu);
		menu.setHeaderTitle(null);
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		// Both choices use request code 4, and onActivityResult treats them alike. The gallery
		// gets the current count as "count", the camera screen as "uploadCount".
		case R.id.menu_picturegallery:
			final Intent intentGallery = new Intent(this, GalleryViewActivity.class);
			if (currentImageBeingEdited == -1) {
				intentGallery.putExtra("index", -1);
			} else {
				intentGallery.putExtra("index", currentImageBeingEdited);
			}
			intentGallery.putExtra("flag", false);
			intentGallery.putExtra("method", "uploadAdImage");
			intentGallery.putExtra("count", _viewThumbnails.getThumbnailCount());
			startActivityForResult(intentGallery, 4);
			break;
		case R.id.menu_picturetake:
			// On a device without a camera feature this choice does nothing.
			if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
				Intent intent = new Intent(this, ImageUploadActivity.class);
				if (currentImageBeingEdited == -1) {
					intent.putExtra("index", -1);
				} else {
					intent.putExtra("index", currentImageBeingEdited);
				}
				intent.putExtra("flag", true);
				intent.putExtra("method", "uploadAdImage");
				intent.putExtra("uploadCount", _viewThumbnails.getThumbnailCount());
				startActivityForResult(intent, 4);
			}
			break;
		}
		// Returns true for every item, so the selection is always treated as handled.
		return true;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The request code is not checked: any successful result with a known source is added.
		// Gallery results drop null or empty paths; the camera path is added as returned.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				final String source = data.getStringExtra("source");
				if (source != null) {
					if (source.compareTo("gallary") == 0) {
						final ArrayList<String> selected = data.getStringArrayListExtra("selected");
						if (selected != null && selected.size() > 0) {
							for (final String image : selected) {
								if (image != null && image.length() > 0) {
									mSelectedImageList.add(image);
									_viewThumbnails.addImage(image);
								}
							}
						}
					} else if (source.compareTo("camera") == 0) {
						final String image = data.getStringExtra("file");
						mSelectedImageList.add(image);
						_viewThumbnails.addImage(image);
					}
				}
			}
		}
	}

	/**
	 * Adds nothing beyond the base class.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onSkipping() {
		// Finishes this screen, records the skip event, and opens the feed with the alertId extra
		// as alert_id and type 0.
		finish();
		GATracker.trackGA(mContext, GATracker.CODE.SKIP_POST_AD);
		final Intent feedsIntent = new Intent(mContext, FeedsActivity.class);
		feedsIntent.putExtra("alert_id", getIntent().getExtras()
																								.getString("alertId"));
		feedsIntent.putExtra("type", 0);
		feedsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(feedsIntent);
	}
}
