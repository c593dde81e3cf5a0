/*
 * Records the post-ad form's progress through GATracker events, screens and custom dimensions,
 * reading edit mode, category ids, the launch intent and the session id from the shared
 * BaseFormSession. Several methods log a different event, or nothing, in edit mode. Dimension 2
 * holds the entry category name and dimension 3 the current category name, with "NA" when the id
 * is 0. The constructor registers an AnalyticsRefreshListener on the session, so property changes
 * on the session reach this handler.
 */
package com.lannovel.ui.postadv2.base;

import android.content.Intent;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.models.postad.PostAdSubmitResponse;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.PostAdGAHelper;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;

import listeners.AnalyticsRefreshListener;

public class BaseAnalyticsHandler implements AnalyticsHandler<PostAdSubmitResponse>
{
	/**
	 * trackSubmitSuccess replaces this with the milliseconds elapsed since the stored value.
	 */
	public long startTime;
	/**
	 * Used as the last part of the non-edit exit event label.
	 */
	public String variant = "NA";
	public AnalyticsRefreshListener statusListener;
	public boolean tracking = true;
	public final BaseFormSession formSession;



	public BaseAnalyticsHandler(BaseFormSession baseFormSession)
	{
		formSession = baseFormSession;
		// statusListener has no initializer, so each new handler creates and registers its own
		// listener on the session.
		if (statusListener == null)
		{
			statusListener = new AnalyticsRefreshListener(this, 3);
			formSession.addPropertyChangeListener(statusListener);
		}
		if (formSession != null)
		{
			String newVertical = String.valueOf(formSession.entryCategoryId);
			String oldVertical = String.valueOf(formSession.categoryId);
			String categoryId = String.valueOf(formSession.getCategoryId());
		}
	}

	@Override
	public void disableTracking()
	{
		tracking = false;
	}

	@Override
	public void enableTracking()
	{
		tracking = true;
	}

	@Override
	public void trackFormStart()
	{
		// Edit sessions record nothing at form start.
		if (formSession.editMode)
		{
			return;
		}

		Intent intent = formSession.intent;
		// A missing path extra becomes "" so that the endsWith calls below cannot fail on null.
		String path = intent.getStringExtra("path") == null ? "" : intent.getStringExtra("path");
		// An intent that carries data and has a path ending in post-classifieds-ads records
		// nothing, not even the _init events.
		if (intent.getData() != null && path.endsWith("/post-classifieds-ads"))
		{
			// do nothing.
		} else if (intent.getData() != null && path.endsWith("/app/post-classifieds-ads"))
		{
			// do nothing.
		} else
		{
			String sessionId = formSession.getSessionId();
			// Dimension 5 records the entry point. The first matching test wins, in this order:
			// session id, notification number, resume fragment, then a generalFrom extra.
			if ("menu_home".equalsIgnoreCase(sessionId) || "snb".equalsIgnoreCase(sessionId))
			{
				GATracker.updateCustomDimension(5, "snbmenu");
			} else if ("myads".equalsIgnoreCase(sessionId))
			{
				GATracker.updateCustomDimension(5, "myads");
			} else if (intent.getData() != null && path.endsWith("/post-classifieds-ads"))
			{
				GATracker.updateCustomDimension(5, "deeplink");
			} else if (intent.getData() != null && path.endsWith("/app/post-classifieds-ads"))
			{
				GATracker.updateCustomDimension(5, "notification");
			} else if ("cars_inspection".equalsIgnoreCase(sessionId))
			{
				GATracker.updateCustomDimension(5, "cars_inspection");
			} else if (intent.getBooleanExtra("fromNotification", false) && intent.hasExtra("post_ad_notif_number"))
			{
				// A missing number defaults to 1. Any value other than 2 or 3 is also recorded as
				// notification1.
				switch (intent.getIntExtra("post_ad_notif_number", 1))
				{
					case 1:
					default:
						GATracker.updateCustomDimension(5, "notification1");
						break;
					case 2:
						GATracker.updateCustomDimension(5, "notification2");
						break;
					case 3:
						GATracker.updateCustomDimension(5, "notification3");
						break;
				}
			} else if ("PostAdResumeFragment".equalsIgnoreCase(sessionId))
			{
				GATracker.updateCustomDimension(5, "hp_postad_resume");
			}
			else if(intent.hasExtra("generalFrom"))
			{
				// Only when generalFrom is "home" does the session id itself become the dimension
				// value.
				if(intent.getStringExtra("generalFrom").equalsIgnoreCase("home"))
				{
					GATracker.updateCustomDimension(5, sessionId);
				}
			}

			// These _init events fire whenever the earlier branches did not return, including when
			// no dimension was set.
			PostAdGAHelper.trackPapEvent(formSession.entryCategoryId, "_init");
			GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_init");

			String currentVariant = ABTestModule.getVariant(LannovelApplication.application, ABTestModule.MODULE_POST_AD_BUCKET, "B");
			String source = formSession.getSessionId();
			if ("B".equals(currentVariant))
			{
				if ("menu_home".equals(source))
				{
					return;
				}
				if ("cat_page".equals(source))
				{
					return;
				}
			} else if ("C".equals(currentVariant))
			{
				if ("menu_home".equals(source))
				{
					return;
				}
				if ("cat_page".equals(source))
				{
					return;
				}
			} else
			{
				if ("menu_home".equals(source))
				{
					return;
				}
				if ("cat_page".equals(source))
				{
					return;
				}
			}
		}
	}

	@Override
	public void trackFormOpened()
	{
		// Edit sessions do not record the form screen.
		if (formSession.editMode)
		{
			return;
		}

		GATracker.trackScreen("pap_form");
	}

	@Override
	public void trackCategoryEntry()
	{
		// An entry category id of 0 is recorded as "NA" rather than looked up.
		if (formSession.entryCategoryId != 0)
		{

			GATracker.updateCustomDimension(2, Category.getCategoryNameByGid(LannovelApplication.application, formSession.entryCategoryId));
		} else
		{
			GATracker.updateCustomDimension(2, "NA");
		}

		GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_catselection");
	}

	@Override
	public void trackCategoryPicked()
	{
		// Sets dimension 2 from the entry category and dimension 3 from the current category
		// before recording the category screen.
		if (formSession.entryCategoryId != 0)
		{
			GATracker.updateCustomDimension(2, Category.getCategoryNameByGid(LannovelApplication.application, formSession.entryCategoryId));

		} else
		{
			GATracker.updateCustomDimension(2, "NA");
		}
		trackCategoryStep();
		GATracker.trackScreen("pap_catselection");
	}

	@Override
	public void trackSubCategoryPicked()
	{
		trackCategoryStep();
		GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_subcatselection");
	}

	@Override
	public void trackSubCategoryExit()
	{
		trackCategoryStep();
		GATracker.trackScreen("pap_subcatselection");
	}

	@Override
	public void trackFormExit()
	{
		// The name is looked up even in edit mode, where it is not used.
		String categoryName = Category.getCategoryNameByGid(LannovelApplication.application, formSession.categoryId);
		if (formSession.editMode)
		{
			GATracker.trackEvent("lannovel", "lannovel_pap", GATracker.CODE.EDIT_AD_DROP.toString());
		} else
		{
			// For example, category name N and the default variant give the label "_N_NA".
			GATracker.trackEvent("lannovel", "lannovel_pap_exit", "_" + categoryName + "_" + variant);
		}
	}

	public void trackSubmitSuccess(Object obj)
	{
		// The cast throws ClassCastException unless obj is a PostAdSubmitResponse.
		PostAdSubmitResponse result = (PostAdSubmitResponse) obj;
		float version = LannovelApplication.appVersion;
		if (formSession.editMode)
		{
			// Edit mode records only the edit-success screen and skips the alert and post events.
			GATracker.trackScreen(GATracker.CODE.EDIT_AD_SUCCESS.toString());
			return;
		}
		if (result.getPostAdApplication().isAlertCreated())
		{
			GATracker.trackEvent("lannovel", "lannovel_create_alert", GATracker.CODE.POSTAD_SUCCESS.toString());
		}
		GATracker.trackEvent("lannovel", "lannovel_pap", GATracker.CODE.POST_AD_SUCCESS_NEW.toString());

		GATracker.logEvent("Activity", "PostAd_B", null);

		// After this line startTime holds a duration, so a second call does not measure from the
		// form start again.
		startTime = System.currentTimeMillis() - startTime;

	}


	@Override
	public void onStepChanged(int step)
	{
	}

	public void trackSubmitFailed()
	{
		// Edit and new-ad failures use different event codes and an empty label.
		if (formSession.editMode)
		{
			GATracker.trackEvent("lannovel", GATracker.CODE.EDIT_AD_FAILED.toString(), "");
			return;
		}
		GATracker.trackEvent("lannovel", GATracker.CODE.POST_AD_FAILED.toString(), "");
	}

	public static void trackAdPlanCarousel(FormSession formSession, AdPlanDetails carouselSelectedItem, String title)
	{
		// All of these must hold: a session, not in edit mode, a carousel selection, a non-zero
		// start time, and the ad-plan carousel section shown in the section info.
		if (formSession == null)
		{
			return;
		}
		boolean hasSelection = carouselSelectedItem != null;
		if (!formSession.isEditMode() & hasSelection && formSession.getStartTime() != 0L
				&& formSession.getAttributes().getSectionInfo().showAdPlanCarouselSection)
		{
			String planTitle = carouselSelectedItem.title;
			String entity = String.valueOf(formSession.getCategoryId());
			trackCategory(entity,planTitle, title);
		}
	}

	public static void trackCategory(String categoryId, String planTitle, String title)
	{
		String entityName = categoryId;
		if (!TextUtils.isEmpty(categoryId))
		{
			// categoryId must be numeric here, or Long.parseLong throws. An empty or null id is
			// passed on unchanged as the entity name.
			entityName = Category.getCategoryNameByGid(LannovelApplication.application, Long.parseLong(categoryId));
		}

		// title is a format template that takes the entity name, then the plan title. For example,
		// "%s_%s_tap" with N and P gives "N_P_tap".
		String eventName = String.format(title, entityName, planTitle);
		GATracker.trackEvent("lannovel", eventName, "");
	}

	@Override
	public void trackFormatError(String identifier, String serverValue)
	{
		GATracker.CODE submitFailCode;
		if (formSession.editMode)
		{
			submitFailCode = GATracker.CODE.EDIT_AD_ATTRIBUTE_FORMAT_ERROR;
		} else
		{
			submitFailCode = GATracker.CODE.POST_AD_ATTRIBUTE_FORMAT_ERROR;
		}
		// The label is the server value, an underscore, then the identifier: 5 and price give
		// "5_price".
		GATracker.trackEvent("lannovel", submitFailCode.toString(), serverValue + "_" + identifier);
	}

	public void trackCategoryStep()
	{
		// Sets dimension 3 to the current category's name, or "NA" when the id is 0. Three of the
		// category tracking methods call this.
		if (formSession.categoryId != 0)
		{
			GATracker.updateCustomDimension(3, Category.getCategoryNameByGid(LannovelApplication.application, formSession.categoryId));
		} else
		{
			GATracker.updateCustomDimension(3, "NA");
		}
	}
}
