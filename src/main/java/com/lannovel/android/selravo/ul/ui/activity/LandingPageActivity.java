/*
 * Drives a landing page screen that acts as the view for LandingPageActivityPresenter. onCreate
 * finds and wires the widgets, attaches itself to the presenter, then passes the launching intent
 * to onNewIntent, which either requests page info for a popular item or hands a view-action link
 * to the presenter. When the presenter calls back through showLandingPage, bindPageData fills the
 * title, banner, promo, reviews, safety tips and lists from the shared FilterSession singleton.
 * One onClick dispatches on view id to open city, filter, service-type, OTP and provider-detail
 * screens for result, or to send a lead request, reading the same FilterSession metadata and
 * presenter intent.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import com.lannovel.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.manager.GATrackerContext;
import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.base.ui.MessageDialog;
import com.lannovel.android.selravo.base.widgets.LannovelImageView;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.OtherFlags;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.PopularService;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.SeoTags;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.request.PageInfoV3Request;
import com.lannovel.android.selravo.ul.models.remote.smes.LeadAndSmesResponse;
import com.lannovel.android.selravo.ul.models.remote.smes.request.Filter;
import com.lannovel.android.selravo.ul.models.remote.smes.request.LeadsRequest;
import com.lannovel.android.selravo.ul.models.remote.smes.request.Request;
import com.lannovel.android.selravo.ul.mvpcontract.LandingPageContract;
import com.lannovel.android.selravo.ul.network.ApiManager;
import com.lannovel.android.selravo.ul.presenter.LandingPageActivityPresenter;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.components.contract.WidgetTitleItem;
import com.lannovel.android.selravo.ul.ui.components.contract.WidgetTitleItemModel;
import com.lannovel.android.selravo.ul.ui.components.contract.WidgetTitleSubItem;
import com.lannovel.android.selravo.ul.ui.components.widget.CustomerReviewScrollableComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.LandingPageImageComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.NeedHelpComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.PromoActionComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.QuestionComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.SafetyTipsComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.SmartFilterComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.TopServiceProviderComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.ViewMoreVerticalListComponent;
import com.lannovel.android.selravo.ul.utils.DataUtils;
import com.lannovel.selravo.di.ActivitiesContextImpl;
import com.lannovel.selravo.di.CitySelectorContextImpl;
import com.lannovel.selravo.instaconnect.helpers.MyData;

import callbacks.LeadsRequestCallback;
import graphics.DrawableTintUtils;
import listeners.TopCityClickListener;
import tracking.GATrackerContextImpl;
import widgetlisteners.PromoCtaClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements the presenter's view contract, handles clicks for its own widgets and for the
 * components it passes itself to, and receives smart-filter item clicks.
 */
public class LandingPageActivity extends BaseActivity implements LandingPageContract.View, View.OnClickListener, SmartFilterComponent.OnSmartFilterClickListener
{

	public LinearLayout serviceSelectionBar;
	/**
	 * Created in onCreate; every click path and onNewIntent go through it, and onDestroy releases
	 * it.
	 */
	public LandingPageActivityPresenter landingPresenter;
	public TextView locationText;
	public TextView cityTitle;
	public ImageView filterIcon;

	public View contentView;
	public NeedHelpComponent needHelpComponent;
	public SafetyTipsComponent safetyTipsComponent;
	public PromoActionComponent promoComponent;
	public TopServiceProviderComponent topProviderComponent;
	public CustomerReviewScrollableComponent reviewsComponent;
	public LandingPageImageComponent bannerComponent;
	public QuestionComponent questionComponent;
	public TextView ctaButton;
	public ViewMoreVerticalListComponent popularServicesList;
	public ViewMoreVerticalListComponent topCitiesList;
	/**
	 * Covers the page until hideLoadingOverlay fades it out and removes it from layout.
	 */
	public RelativeLayout loadingOverlay;


	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_landing_page);
		// The presenter is built and its selectedIndex reset before any view lookups, since the
		// need-help lead request later sends selectedIndex as its starting offset.
		landingPresenter = new LandingPageActivityPresenter(this);
		landingPresenter.selectedIndex = 0;
		Toolbar toolbar = findViewById(R.id.toolbar);
		ImageView btnfilter = findViewById(R.id.btn_filter);
		contentView = findViewById(R.id.lp_main_content);
		filterIcon = findViewById(R.id.txt_expand_filter);
		needHelpComponent = findViewById(R.id.need_help_widget);
		// The activity itself handles the need-help call button; the component stays hidden until
		// bindPageData has page info to show.
		needHelpComponent.setCallButtonClickListener(this);
		needHelpComponent.setVisibility(View.GONE);
		safetyTipsComponent = findViewById(R.id.safety_tips);
		promoComponent = findViewById(R.id.list_business_component);

		topProviderComponent = findViewById(R.id.top_service_providers);
		reviewsComponent = findViewById(R.id.reviews_component);

		bannerComponent = findViewById(R.id.ll_banner_content);
		questionComponent = findViewById(R.id.component_question);
		ctaButton = findViewById(R.id.cta_button);
		ctaButton.setOnClickListener(this);
		popularServicesList = findViewById(R.id.popular_services);
		topCitiesList = findViewById(R.id.top_cities);
		serviceSelectionBar = findViewById(R.id.service_selection_bar);
		cityTitle = findViewById(R.id.txt_city_title);
		locationText = findViewById(R.id.txt_location);
		TextView question = findViewById(R.id.question);
		loadingOverlay = findViewById(R.id.loading_overlay);

		// The storage button is made visible here, and its click hides the loading overlay.
		ImageView storageButton = findViewById(R.id.ads_storage);
		storageButton.setVisibility(View.VISIBLE);
		storageButton.setOnClickListener(this);


		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Drawable drawable_filter = getResources().getDrawable(R.drawable.ic_ving_filter);
		Drawable wrappedDrawable = DrawableCompat.wrap(drawable_filter).mutate();
		DrawableTintUtils.setTint(wrappedDrawable, getResources().getColor(R.color.header_image_tint_color));
		btnfilter.setImageDrawable(drawable_filter);
		btnfilter.setOnClickListener(this);
		filterIcon.setOnClickListener(this);
		serviceSelectionBar.setOnClickListener(this);
		question.setOnClickListener(this);
		LinearLayout smartFilterLayout= findViewById(R.id.layout_smart_filter_1);
		LinearLayout smartFilterLayout1= findViewById(R.id.layout_smart_filter_2);
		LinearLayout smartFilterLayout2= findViewById(R.id.layout_smart_filter_3);
		// attachView comes after every findViewById above, and onNewIntent comes last: the intent
		// handling can reach the presenter, whose callbacks such as showLandingPage use these
		// fields.
		landingPresenter.attachView(this);
		onNewIntent(getIntent());


	}

	@Override
	public final void onDestroy()
	{
		// The presenter is released before super.onDestroy; the null check guards a presenter that
		// was never assigned.
		if (landingPresenter != null)
		{
			landingPresenter.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public final void onItemClick(int position)
	{
		LogUtils.debug("LandingPageActivity");
		LogUtils.debug(LandingPageActivityPresenter.logTag);
		// The position travels as smart_filter_item_pos under request code 506, the same code the
		// expand-filter icon uses with an empty bundle.
		if (landingPresenter.isViewAttached())
		{
			Bundle bundle = new Bundle();
			bundle.putInt("smart_filter_item_pos", position);
			landingPresenter.getView().launchActivityForResult(bundle, FilterActivity.class, 506);
		}

	}

	@Override
	public void onClick(View view)
	{
		// Dispatches on the clicked view's id; an id that matches no branch is ignored.
		if (view.getId() == R.id.cta_button)
		{
			landingPresenter.onGetQuotesClicked();
		}
		else if (view.getId() == R.id.btn_filter)
		{
			LogUtils.debug(LandingPageActivityPresenter.logTag);
			Context context = landingPresenter.context;
			// The city-selection tap is tracked even when the view is detached; the location
			// picker opens only while the view is attached, under request code 505.
			GATrackerContextImpl.INSTANCE.trackGAExactValue(context, GATrackerContext.CODE.CITY_SELECTION_ACTION_BAR);
			if (landingPresenter.isViewAttached())
			{
				landingPresenter.getView().launchIntentForResult(505, CitySelectorContextImpl.INSTANCE.getLocationIntent(context));
			}
		}
		else if (view.getId() == R.id.txt_expand_filter)
		{
			LogUtils.debug(LandingPageActivityPresenter.logTag);
			if (landingPresenter.isViewAttached())
			{
				landingPresenter.getView().launchActivityForResult(new Bundle(), FilterActivity.class, 506);
			}
		}
		else if (view.getId() == R.id.service_selection_bar)
		{
			String logTag = LandingPageActivityPresenter.logTag;
			LogUtils.debug(logTag);
			GATrackerContextImpl.INSTANCE.trackGAExactValue(landingPresenter.context, GATrackerContext.CODE.SERVICE_SELECTION_ACTION_BAR);
			// With no presenter intent, the tap only logs and opens nothing.
			if (landingPresenter.intent == null)
			{
				LogUtils.debug(logTag);
			}
			else if (landingPresenter.isViewAttached())
			{
				// A catId extra of 0, or a missing one, falls back to the session metadata; if
				// that is also null the id stays 0 and the string "0" is sent as category_id.
				long catId = landingPresenter.intent.getLongExtra("catId", 0L);
				if (catId == 0L)
				{
					// no category in the intent, fall back to the page's metadata
					LogUtils.debug(logTag);
					MetaData metaData = FilterSession.getInstance().getMetaData();
					if (metaData != null)
					{
						catId = metaData.getCatId();
					}
				}
				Bundle bundle = new Bundle();
				bundle.putString("category_id", String.valueOf(catId));
				landingPresenter.getView().launchActivityForResult(bundle, ServiceTypeSelectionActivity.class, 508);
			}
		}
		else if (view.getId() == R.id.question)
		{
			LogUtils.debug(LandingPageActivityPresenter.logTag);
		}
		else if (view.getId() == R.id.ads_storage)
		{
			LogUtils.debug(LandingPageActivityPresenter.logTag);
			if (landingPresenter.isViewAttached())
			{
				landingPresenter.getView().hideLoadingOverlay();
			}
		}
		else if (view.getId() == R.id.cta_button_need_help)
		{
			LogUtils.debug(LandingPageActivityPresenter.logTag);
			LeadsRequest leadsReq = new LeadsRequest();
			Request req = new Request();
			Filter filter = new Filter();
			// The page's city, category and service and the verified user's id are sent; the
			// built-in ones stand in while no page or user is known. It asks for a page of 10
			// starting at selectedIndex, e.g. 0 gives the first 10.
			MetaData metaData = FilterSession.getInstance().getMetaData();
			String userId = MyData.getInstance(getApplicationContext()).getUserId();
			filter.setCityId(metaData != null ? metaData.getGeoId() : 9L);
			leadsReq.setUserId(TextUtils.isEmpty(userId) ? 123L : Long.parseLong(userId));
			req.setCatId(metaData != null ? metaData.getCatId() : 10001L);
			req.setServiceId(metaData != null ? metaData.getServiceTypeId() : 10013L);
			req.setSubCatId(metaData != null ? metaData.getSubCatId() : 10002L);
			req.setSource("lannovelConnect");
			req.setSearchId(null);
			req.setFrom(landingPresenter.selectedIndex);
			req.setSize(10);
			req.setFilter(filter);
			leadsReq.setRequest(req);
			// The request is serialised to JSON with the shared Gson instance and the progress
			// hook runs before the call. The response is parsed into LeadAndSmesResponse and
			// handed to a LeadsRequestCallback built with the presenter.
			String reqString = GsonHelper.gson.toJson(leadsReq);
			if (landingPresenter.isViewAttached())
			{
				landingPresenter.getView().showLeadProgress();
			}
			ApiManager.createLeadRequest(reqString).execute(new LeadsRequestCallback(landingPresenter), new GsonResponseBodyConverter<>(LeadAndSmesResponse.class));

		}
		else if (view.getId() == R.id.call_button)
		{
			// The number comes from the view's tag; String.valueOf turns a null tag into "null",
			// which fails the pattern below and shows the error.
			String phoneNumber = String.valueOf(view.getTag());
			LogUtils.debug(LandingPageActivityPresenter.logTag);
			boolean attached = landingPresenter.isViewAttached();
			Context context = landingPresenter.context;
			if (attached)
			{
				// Accepts exactly ten digits whose first is 9, 8, 7 or 6. For example, 9123456789
				// opens OTP verification under request code 509, while 5123456789 or a nine-digit
				// number puts the need-help widget into its error state.
				if (Pattern.compile("^[9876]\\d{9}$").matcher(phoneNumber).matches())
				{
					landingPresenter.getView().launchIntentForResult(509, ActivitiesContextImpl.INSTANCE.getOTPVerificationIntent(context, phoneNumber));
				}
				else
				{
					landingPresenter.getView().showError();
				}
			}
			// The call-me event is tracked on every tap, whether or not the number was valid or
			// the view was attached.
			GATrackerContextImpl.INSTANCE.trackGAExactValue(context, GATrackerContext.CODE.CALL_ME_BUTTON);

		}
		else if (view.getId() == R.id.widget_title_2_click)
		{
			// The tag must be a PopularService; a tag of another type makes the cast throw.
			PopularService service = (PopularService) view.getTag();
			service.getCatName();
			String logTag = LandingPageActivityPresenter.logTag;
			LogUtils.debug(logTag);
			GATrackerContextImpl.INSTANCE.trackGAExactValue(landingPresenter.context, GATrackerContext.CODE.POPULAR_SERVICES_ITEM_CLICK);
			MetaData metaData = FilterSession.getInstance().getMetaData();
			// Without session metadata there is no geo name to pass, so the tap only logs; an
			// empty url keyword likewise does nothing.
			if (metaData == null)
			{
				LogUtils.debug(logTag);
			}
			else if (!TextUtils.isEmpty(service.getUrlKeyword()))
			{
				Intent intent = landingPresenter.intent;
				// Before the evaluate page opens, a non-null presenter intent ends up flagged
				// Internal; with no intent, nothing is flagged.
				if (intent == null || !intent.getBooleanExtra("Internal", false))
				{
					Intent presenterIntent = landingPresenter.intent;
					if (presenterIntent != null)
					{
						presenterIntent.putExtra("Internal", true);
					}
				}
				landingPresenter.openEvaluatePage(service.getUrlKeyword(), metaData.getGeoName());
			}
		}
		else if (view.getId() == R.id.widget_tsp_item_click)
		{
			// The tag is cast to WidgetTitleSubItem and read through the WidgetTitleItem type; its
			// id and title go to the details screen as formId and tspTitle under request code
			// 1234.
			WidgetTitleItem item = (WidgetTitleSubItem) view.getTag();
			item.getTitle();
			LogUtils.debug(LandingPageActivityPresenter.logTag);
			if (landingPresenter.isViewAttached())
			{
				Bundle bundle = new Bundle();
				bundle.putLong("formId", item.getId());
				bundle.putString("tspTitle", item.getTitle());
				landingPresenter.getView().launchActivityForResult(bundle, TspDetailsCollectionActivity.class, 1234);
			}
		}
	}

	@Override
	public final View getRootView()
	{
		return contentView;
	}

	@Override
	public final void showLoading()
	{
		LogUtils.debug("LandingPageActivity");
	}

	@Override
	public final MVPPresenter getPresenter()
	{
		return landingPresenter;
	}

	@Override
	public final void showLandingPage()
	{
		LogUtils.debug("LandingPageActivity");
		// This is the presenter's signal that page data is ready; the binding and its null checks
		// live in bindPageData.
		bindPageData();
	}


	@Override
	public final void loadAds()
	{
		LogUtils.debug("LandingPageActivity");

	}

	@Override
	public final void hideLoadingOverlay()
	{
		LogUtils.debug("LandingPageActivity");
		// The fade-out is started and the overlay is set GONE in the same call, so it stops taking
		// layout space at once.
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		loadingOverlay.startAnimation(fadeOut);
		loadingOverlay.setVisibility(View.GONE);
	}

	@Override
	public final void showLeadProgress()
	{
		LogUtils.debug("LandingPageActivity");
	}

	@Override
	public final void showError()
	{
		LogUtils.debug("LandingPageActivity");
		// Errors show only as the need-help widget's error state; a null component makes this a
		// no-op.
		if (needHelpComponent != null)
		{
			needHelpComponent.setError(true);
		}
	}

	@Override
	public final void showTopServiceProviders(String smesResponse, List serviceResponse)
	{
		LogUtils.debug("LandingPageActivity");
		if (topProviderComponent != null)
		{
			// Passes this activity along, the same object that handles widget_tsp_item_click in
			// onClick.
			topProviderComponent.setProviders(smesResponse, serviceResponse, this);
		}
	}

	@Override
	public final void showServiceSelectionError()
	{
		LogUtils.debug("LandingPageActivity");
		Toast.makeText(this, "Please select a service", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void showEmptyState()
	{
		LogUtils.debug("LandingPageActivity");
	}

	@Override
	public final void showErrorDialog()
	{
		LogUtils.debug("LandingPageActivity");
		new MessageDialog(this).show(getString(R.string.err_current_loc_not_supported), getString(R.string.err_current_loc_not_supported_sub));

	}

	@Override
	public final void onRetryClicked()
	{
		LogUtils.debug("LandingPageActivity");
		// Retry replays the activity's current intent through onNewIntent, repeating the same
		// page-info or deep-link request.
		onNewIntent(getIntent());
	}

	@Override
	public final void showLocation(String location)
	{
		LogUtils.debug("LandingPageActivity");
		// The location line is written only when both the text and its bar exist. The bar is made
		// visible at the same moment, and the location is formatted into the services_in_location
		// string.
		if (locationText != null)
		{
			View bar = serviceSelectionBar;
			if (bar != null)
			{
				bar.setVisibility(View.VISIBLE);
				locationText.setText(getString(R.string.services_in_location, location));
			}
		}
	}

	@Override
	public final void setFilterIconDefault()
	{
		LogUtils.debug("LandingPageActivity");
		if (filterIcon != null)
		{
			filterIcon.setImageResource(R.drawable.ic_ving_down);
		}
	}

	@Override
	public final void onNewIntent(Intent i)
	{
		super.onNewIntent(i);
		// An intent whose extras set isPopular to true takes the page-info path and returns, even
		// if it also carries a link; the presenter null check guards only that request.
		if (i != null && i.getExtras() != null && i.getExtras().getBoolean("isPopular",false))
		{
			if (landingPresenter != null)
			{
				Bundle bundle = i.getExtras();
				LogUtils.debug(LandingPageActivityPresenter.logTag);
				String filterTag = FilterHelper.TAG;

				// Asks for page type EC with the geoId and catId extras, each 0 when absent
				// because Bundle.getLong defaults to 0, and sends the request to the presenter as
				// a JSON string.
				PageInfoV3Request modelNeedHelp = new PageInfoV3Request();
				modelNeedHelp.setPageType("EC");
				modelNeedHelp.setGeoId(bundle.getLong("geoId"));
				modelNeedHelp.setCatId(bundle.getLong("catId"));
				String param = GsonHelper.gson.toJson(modelNeedHelp);
				landingPresenter.fetchPageInfo(param, false);

			}
			return;
		}
		// Other intents are handled only when they are ACTION_VIEW with a data URI; the last path
		// segment, for example "c" from a path a/b/c, goes to handleDeepLink along with the whole
		// intent.
		Uri data = i.getData();
		String action = i.getAction();
		if (Intent.ACTION_VIEW.equals(action) && data != null)
		{
			// Any exception while reading the link or inside handleDeepLink is caught and dropped.
			try
			{
				String imagesPage = data.getLastPathSegment();
				data.toString();
				LogUtils.debug("LandingPageActivity");
				LogUtils.debug("LandingPageActivity");
				if (landingPresenter != null)
				{
					landingPresenter.handleDeepLink(imagesPage, i);
				}
			}catch (Exception ex){}
		}
	}

	@Override
	public final void bindPageData()
	{
		LogUtils.debug("LandingPageActivity");
		// Nothing is bound until the session holds page info; all binding below also needs
		// questionComponent, so without it none of the page data is shown.
		if (FilterSession.getInstance().pageInfo == null)
		{
			return;
		}
		if (questionComponent != null)
		{
			// The quote flow and the CTA button are shown first, before any optional data is
			// checked.
			questionComponent.showGetQuotesFlow();
			ctaButton.setVisibility(View.VISIBLE);
			OtherFlags otherFlags = FilterSession.getInstance().getOtherFlags();
			FilterSession session = FilterSession.getInstance();

			SeoTags seoTags = null;
			if(session.pageInfo!=null  && session.pageInfo.getPageTextDetails()  != null)
			{
				seoTags = session.pageInfo.getPageTextDetails().getSeoTags();
			}

			MetaData metaData = FilterSession.getInstance().getMetaData();

			// Each SEO field is applied only when non-empty, so a missing one leaves the widget's
			// current text.
			if (seoTags != null)
			{
				if (!TextUtils.isEmpty(seoTags.getActionBarTitle()))
				{
					String fullText = seoTags.getActionBarTitle();
					String actionBarTitle = "";
					// Titles longer than 22 characters are cut to 22 plus an ellipsis, so a
					// 30-character title becomes 25 characters; titles of 22 or fewer are shown
					// whole.
					if(!TextUtils.isEmpty(fullText) && fullText.length()>22)
					{
						actionBarTitle = fullText.substring(0,22) + "...";
					}
					else
					{
						actionBarTitle = fullText;
					}

					cityTitle.setText(actionBarTitle);
				}

				if (!TextUtils.isEmpty(seoTags.getTitle()))
				{
					// Title and subtitle are parsed as HTML and flattened to plain text, so tags
					// are removed and entities decoded.
					bannerComponent.setTitle(android.text.Html.fromHtml(seoTags.getTitle()).toString());
				}

				if (!TextUtils.isEmpty(seoTags.getSubTitle()))
				{
					bannerComponent.setSubTitle(android.text.Html.fromHtml(seoTags.getSubTitle()).toString());
				}
			}

			if (otherFlags != null)
			{
				if (!TextUtils.isEmpty(otherFlags.getCtaName()))
				{
					ctaButton.setText(otherFlags.getCtaName());
				}
				// The banner image URL is passed on as it is, even when empty; only the CTA text
				// keeps its current value when the flag is empty.
				bannerComponent.setBannerImage(otherFlags.getBannerImageUrl());

				// the promo section is shown only when a list-business CTA is present
				if (!TextUtils.isEmpty(otherFlags.getListBusinessSectionCTA()))
				{
					PromoActionComponent promo = promoComponent;
					String listBusinessSectionText = otherFlags.getListBusinessSectionText();
					String listBusinessSectionCTA = otherFlags.getListBusinessSectionCTA();
					promo.setVisibility(View.VISIBLE);
					promo.titleView.setText(listBusinessSectionText);
					promo.actionButton.setText(listBusinessSectionCTA);
					promo.actionButton.setOnClickListener(new PromoCtaClickListener(promo));
					LannovelImageView promoImage = promo.promoImage;
					promoImage.placeholderResId = R.drawable.ic_list_business_placeholder;
					promoImage.loadImage("https://images.example/services/assets/promo/1.png", null);
				}
			}

			// Reviews and the need-help widget appear whenever page info exists; safety tips and
			// both lists below need metadata.
			reviewsComponent.setData(FilterSession.getInstance().pageInfo.getTestimonials());
			needHelpComponent.setVisibility(View.VISIBLE);
			if (metaData != null)
			{
				safetyTipsComponent.setData(metaData.getTermsAndCondition());
				// Headers join fixed text with metadata, so a geo name of Pune gives "Popular
				// Services in Pune". Popular-service clicks come back to this activity, and
				// top-city clicks go to a TopCityClickListener.
				popularServicesList.setHeader("Popular Services in " + metaData.getGeoName());
				popularServicesList.setItems(FilterSession.getInstance().pageInfo.getPopularServices(), this);
				topCitiesList.setHeader("Top Cities for " + metaData.getServiceTypeName());
				topCitiesList.setItems(convertTopCitiesToModelList(FilterSession.getInstance().pageInfo.getTopCities(),
						metaData),new TopCityClickListener(this));
			}
		}
	}

	/**
	 * Turns each city name into a list model titled from the service type, so type Plumbers and
	 * city Pune give "Plumbers in Pune", and every model shares metaData's url keyword. A null
	 * list gives an empty one, and metaData must be non-null whenever topCities has entries.
	 */
	private List<WidgetTitleItem> convertTopCitiesToModelList(List<String> topCities, MetaData metaData) {
		List<WidgetTitleItem> listModels = new ArrayList<>();
		if (topCities != null) {
			for (String city : topCities) {
				WidgetTitleItemModel model = new WidgetTitleItemModel();
				model.title = metaData.getServiceTypeName() + " in " + city;
				model.urlKeyword = metaData.getUrlKeyword();
				metaData.getServiceTypeId();
				model.city = city;
				listModels.add(model);
			}

		}
		return listModels;
	}





}
