/*
 * Answers feature-program questions for categories "71" and "72" from the remote configuration
 * returned by Utils.getCnbConfigs(). It decides whether a city is in the certified, preferred
 * seller, WhatsApp or store lists, and picks the WhatsApp number, string, drawable or title list
 * that goes with that. City-based answers check isCertifiedCity before isPreferredSellerCity, so a
 * city enabled in both programs is treated as certified. Ad-based answers read the ad's offering
 * type instead. The configuration is fetched again on every lookup, and when it is null most
 * lookups end in an empty string, null, false or an empty builder.
 */
package com.lannovel.cars.helper;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv3.model.ccm.AssuredWhatsappConfig;
import com.lannovel.ui.snbv3.model.ccm.CityLevel;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.snbv3.model.ccm.FeatureCityConfig;

import java.util.List;

public class CarsCcmConfigHelper {

	/**
	 * Function to get Whatsapp number for city
	 *
	 * @return Whatsapp number
	 */
	public static String getWhatsappNumberForCity(String categoryId, String cityId) {
		// Stays empty when the configuration is missing or no entry's subcat id matches
		// categoryId.
		String whatsappNumber = "";
		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null) {
			List<AssuredWhatsappConfig> assuredWhatsappConfigs = cnbConfigs.getSnb().getAssuredWhatsappConfig();
			for (AssuredWhatsappConfig config: assuredWhatsappConfigs) {
				// Every matching entry is processed, so a later matching entry overwrites the
				// number whenever it sets one.
				if(config.getSubcatId().equalsIgnoreCase(categoryId)) {
					// The base number follows the city's program, certified first; a city in
					// neither program keeps the previous value. Here cityId must parse as a long,
					// or Long.parseLong throws NumberFormatException.
					if(isCertifiedCity(Long.parseLong(cityId), categoryId)) {
						whatsappNumber = config.getDefault();
					} else if(isPreferredSellerCity(Long.parseLong(cityId), categoryId)) {
						whatsappNumber = config.getPreferredSellerWhatsApp();
					}
					// City-level entries override the program number on a case-insensitive id
					// match, and the last matching level wins. Example: categoryId "71", cityId
					// "5", certified, default "A", levels [{"5", "B"}] gives "B"; with no level
					// for "5" it gives "A".
					List<CityLevel> cityLevels = config.getCityLevel();
					for (CityLevel level : cityLevels) {
						if(level.getCityId().equalsIgnoreCase(cityId)) {
							whatsappNumber = level.getWhatsappNumber();
						}
					}
				}
			}
		}
		return whatsappNumber;
	}

	/**
	 * Function to get Whatsapp number for Offering
	 */
	public static String getWhatsappNumberForOffering(String categoryId, String cityId, String offering) {
		// Same lookup as getWhatsappNumberForCity, but the base number comes from the offering
		// string rather than city program membership, so cityId is only compared as text and never
		// parsed.
		String whatsappNumber = "";
		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null) {
			List<AssuredWhatsappConfig> assuredWhatsappConfigs = cnbConfigs.getSnb().getAssuredWhatsappConfig();
			for (AssuredWhatsappConfig config: assuredWhatsappConfigs) {
				if(config.getSubcatId().equalsIgnoreCase(categoryId)) {
					// These offering values are the same ones isAssured and isPreferredSeller test
					// on ads. A null or any other offering leaves only the city-level override
					// able to set a number.
					if(offering != null && offering.equalsIgnoreCase("assured")) {
						whatsappNumber = config.getDefault();
					} else if(offering != null && offering.equalsIgnoreCase("preferredSeller")) {
						whatsappNumber = config.getPreferredSellerWhatsApp();
					}
					List<CityLevel> cityLevels = config.getCityLevel();
					for (CityLevel level : cityLevels) {
						if(level.getCityId().equalsIgnoreCase(cityId)) {
							whatsappNumber = level.getWhatsappNumber();
						}
					}
				}
			}
		}
		return whatsappNumber;
	}

	/**
	 * Function to fetch the offering text for a city and category.
	 */
	public static String getOfferingLabel(long cityId, String categoryId) {
		// Whichever branch runs, the city checks match only category "71" or "72", so any other
		// category returns the empty string. Certified wins over preferred seller.
		if(Utils.isCategory71(categoryId)) {
			if (isCertifiedCity(cityId, categoryId)) {
				return LannovelApplication.context.getResources().getString(R.string.badge_label_offering_buy_assured_car);
			} else if (isPreferredSellerCity(cityId, categoryId)) {
				return LannovelApplication.context.getResources().getString(R.string.badge_label_offering_buy_car_preferred_seller);
			}
		} else {
			if (isCertifiedCity(cityId, categoryId)) {
				return LannovelApplication.context.getResources().getString(R.string.badge_label_offering_buy_assured_bike);
			} else if (isPreferredSellerCity(cityId, categoryId)) {
				return LannovelApplication.context.getResources().getString(R.string.badge_label_offering_buy_bike_preferred_seller);
			}
		}
		return "";
	}

	/**
	 * Function to fetch the badge title for a city and category.
	 */
	public static String getBadgeTitle(long cityId, String categoryId) {
		// Certified wins when a city is enabled in both programs.
		if(isCertifiedCity(cityId, categoryId)) {
			return LannovelApplication.context.getResources().getString(R.string.my_ad_page_assured);
		} else if(isPreferredSellerCity(cityId, categoryId)) {
			return LannovelApplication.context.getResources().getString(R.string.my_ad_page_preferred_seller);
		} else {
			return "";
		}
	}

	/**
	 * Function to fetch text for badge description of a GetAd.
	 */
	public static String getBadgeDescription(GetAdModel.GetAd getAd) {
		// Decided by the ad's own offering type, not by its city; inspected ads share the
		// preferred seller text.
		if(isAssured(getAd)) {
			return LannovelApplication.context.getResources().getString(R.string.my_ad_page_assured);
		} else if(isPreferredSeller(getAd) || isInspected(getAd)) {
			return LannovelApplication.context.getResources().getString(R.string.my_ad_page_preferred_seller);
		} else {
			return "";
		}
	}

	/**
	 * Function to fetch text for badge label
	 */
	public static String getBadgeLabel(long cityId, String categoryId) {
		// Needs both a program city and a passing category predicate. A program city whose
		// category passes neither isCategory71 nor isCategory72 falls through to the empty string.
		if (isCertifiedCity(cityId, categoryId)) {
			if(Utils.isCategory71(categoryId)) {
				return LannovelApplication.context.getResources().getString(R.string.badge_label_buy_assured_car);
			} else if (Utils.isCategory72(categoryId)) {
				return LannovelApplication.context.getResources().getString(R.string.badge_label_buy_assured_bike);
			}
		} else if (isPreferredSellerCity(cityId, categoryId)) {
			if(Utils.isCategory71(categoryId)) {
				return LannovelApplication.context.getResources().getString(R.string.badge_label_preferred_seller);
			} else if (Utils.isCategory72(categoryId)) {
				return LannovelApplication.context.getResources().getString(R.string.badge_label_bike_preferred_seller);
			}
		}
		return "";
	}


	/**
	 * This method returns a certified car badge.
	 */
	public static int getCertifiedBadgeIcon(long cityId, String categoryId) {
		// Unlike getBadgeTitle there is no empty case: one of the two drawables is always
		// returned.
		if(isCertifiedCity(cityId, categoryId)) {
			return R.drawable.certified_assured_badge;
		} else {
			// every non-certified city gets the preferred badge
			isPreferredSellerCity(cityId, categoryId);
			return R.drawable.certified_preferred_badge;
		}
	}


	/**
	 * This method returns a badge icon for Bikes/Cars getad.
	 */
	public static Integer getAdBadgeIcon(GetAdModel.GetAd getAd) {
		// Returns a boxed null for an ad with no recognised offering type, so callers must check
		// before unboxing to int. Assured is tested first; preferred seller and inspected map to
		// the same badge.
		if(isAssured(getAd)) {
			return R.drawable.certified_assured_badge;
		} else if (isPreferredSeller(getAd)){
			return R.drawable.certified_preferred_badge;
		} else if (isInspected(getAd)) {
			return R.drawable.certified_preferred_badge;
		}
		return null;
	}


	/**
	 * The icon beside the heading of the ad page's benefits section: the assured badge for an
	 * assured ad, the preferred seller badge otherwise.
	 */
	public static int getBenefitsIcon(GetAdModel.GetAd getAd) {
		return isAssured(getAd) ? R.drawable.certified_assured_badge : R.drawable.certified_preferred_badge;
	}


	/**
	 * Highlight specific text in string and return highlighted text.
	 */
	public static SpannableStringBuilder highlightText(String text, List<String> highlightedTextList) {
		// Each entry gets a span only at its first occurrence, because the start comes from
		// indexOf, and the match is case-sensitive. Example: "Assured car, assured price" with
		// ["assured"] colours only 13..20. Null entries are skipped, and a null list returns the
		// text unstyled. The text must be non-null once the list is non-null, because contains is
		// called on it.
		SpannableStringBuilder spanHighlightedText = new SpannableStringBuilder(text);
		if(highlightedTextList != null) {
			for (String highlightedText : highlightedTextList) {
				if (highlightedText != null) {
					if (text.contains(highlightedText)) {
						int start = text.indexOf(highlightedText);
						// The colour is resolved from the application context for each span.
						// SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge
						// unstyled.
						spanHighlightedText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LannovelApplication.context,  R.color.black)), start, start + highlightedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return spanHighlightedText;
	}


	/**
	 * Get highlighted texts of the MLT titles
	 */
	public static List getMltHighlightedTitles(long cityId, String categoryId) {
		// Returns a raw List. It is null when the configuration, its common feature section or the
		// matching title group is missing, or when no category predicate passes.
		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null && cnbConfigs.getCommonFeatureConfig() != null) {
			// If the city is certified but assured titles are absent, the else-if still runs. A
			// city enabled in both programs then falls back to the preferred seller titles.
			if(isCertifiedCity(cityId, categoryId) && cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles() != null) {
				if(Utils.isCategory71(categoryId)) {
					return cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles().getCarsMltHightlightedText();
				} else if(Utils.isCategory72(categoryId)){
					return cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles().getBikesMltHightlightedText();
				}
			} else if(isPreferredSellerCity(cityId, categoryId) && cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles() != null) {
				if(Utils.isCategory71(categoryId)) {
					return cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles().getCarsMltHightlightedText();
				} else if(Utils.isCategory72(categoryId)){
					return cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles().getBikesMltHightlightedText();
				}
			}
		}
		return null;
	}


	/**
	 * Get MLT titles
	 */
	public static List getMltTitles(long cityId, String categoryId) {
		// Same selection and null cases as getMltHighlightedTitles, returning the title list
		// rather than its highlight list.
		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null && cnbConfigs.getCommonFeatureConfig() != null) {
			if(isCertifiedCity(cityId, categoryId) && cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles() != null) {
				if(Utils.isCategory71(categoryId)) {
					return cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles().getCarsMLT();
				} else if(Utils.isCategory72(categoryId)){
					return cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles().getBikesMLT();
				}
			} else if(isPreferredSellerCity(cityId, categoryId) && cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles() != null) {
				if(Utils.isCategory71(categoryId)) {
					return cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles().getCarsMLT();
				} else if(Utils.isCategory72(categoryId)){
					return cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles().getBikesMLT();
				}
			}
		}
		return null;
	}

	/**
	 * Builds the SLT title with its configured texts highlighted
	 */
	public static SpannableStringBuilder getSltTitles(long cityId, String categoryId) {
		// Returned unchanged when no branch sets it, so callers get an empty builder rather than
		// null.
		SpannableStringBuilder title = new SpannableStringBuilder();
		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null && cnbConfigs.getCommonFeatureConfig() != null) {
			// Same certified-then-preferred selection and fallback as getMltHighlightedTitles.
			// Each branch pairs its SLT text with that group's own highlight list.
			if(isCertifiedCity(cityId, categoryId) && cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles() != null) {
				if(Utils.isCategory71(categoryId)) {
					String subTitle = cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles().getCarsSLT();
					// A null subtitle keeps the empty builder, since highlightText needs non-null
					// text.
					if(subTitle != null) {
						title = highlightText(subTitle, cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles().getCarsSltHightlightedText());
					}
				} else if(Utils.isCategory72(categoryId)){
					String subTitle = cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles().getBikesSLT();
					if(subTitle != null) {
						title = highlightText(subTitle, cnbConfigs.getCommonFeatureConfig().getCnbAssuredTitles().getBikesSltHightlightedText());
					}
				}
			} else if(isPreferredSellerCity(cityId, categoryId) && cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles() != null) {
				if(Utils.isCategory71(categoryId)) {
					String subTitle = cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles().getCarsSLT();
					if(subTitle != null) {
						title = highlightText(subTitle, cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles().getCarsSltHightlightedText());
					}
				} else if(Utils.isCategory72(categoryId)){
					String subTitle = cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles().getBikesSLT();
					if(subTitle != null) {
						title = highlightText(subTitle, cnbConfigs.getCommonFeatureConfig().getPreferredSellerTitles().getBikesSltHightlightedText());
					}
				}
			}
		}
		return title;
	}

	public static boolean isCityInFeatureProgram(long cityId, String categoryId) {
		return isCertifiedCity(cityId, categoryId) || isPreferredSellerCity(cityId, categoryId);
	}
	
	
	/**
	 * Only "71" and "72", ignoring case, are recognised; any other category gives false.
	 * categoryId must be non-null because equalsIgnoreCase is called on it. Each level of the
	 * config is null-checked, so a missing section gives false. contains receives cityId boxed as
	 * a Long.
	 */
	public static boolean isCertifiedCity(long cityId, String categoryId) {
		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null && cnbConfigs.getFeatureCityConfig() != null) {
			FeatureCityConfig featureCityConfig = cnbConfigs.getFeatureCityConfig();
			if (categoryId.equalsIgnoreCase("71")) {
				return featureCityConfig.getCertifiedCarsCities() != null && featureCityConfig.getCertifiedCarsCities().getEnable()!= null && cnbConfigs.getFeatureCityConfig().getCertifiedCarsCities().getEnable().contains(cityId);
			} else if (categoryId.equalsIgnoreCase("72")) {
				return featureCityConfig.getCertifiedBikesCities() != null && featureCityConfig.getCertifiedBikesCities().getEnable()!= null && cnbConfigs.getFeatureCityConfig().getCertifiedBikesCities().getEnable().contains(cityId);
			}
		}
		return false;
	}
	
	
	/**
	 * Same shape as isCertifiedCity, over the preferred seller city lists.
	 */
	public static boolean isPreferredSellerCity(long cityId, String categoryId) {
		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null && cnbConfigs.getFeatureCityConfig() != null) {
			FeatureCityConfig featureCityConfig = cnbConfigs.getFeatureCityConfig();
			if (categoryId.equalsIgnoreCase("71")) {
				return featureCityConfig.getPreferredSellerCarsCities() != null && featureCityConfig.getPreferredSellerCarsCities().getEnable() != null && cnbConfigs.getFeatureCityConfig().getPreferredSellerCarsCities().getEnable().contains(cityId);
			}else if (categoryId.equalsIgnoreCase("72")) {
				return featureCityConfig.getPreferredSellerBikesCities() != null && featureCityConfig.getPreferredSellerBikesCities().getEnable() != null && cnbConfigs.getFeatureCityConfig().getPreferredSellerBikesCities().getEnable().contains(cityId);
			}
		}
		return false;
	}

	/**
	 * The city comes from UserUtils.getUserCityId() instead of a parameter. The WhatsApp city
	 * lists are searched directly, with no enable sub-list.
	 */
	public static boolean isWhatsappAssuredCity(String categoryId) {
		float density = LannovelApplication.density;
		long cityId = UserUtils.getUserCityId();

		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null && cnbConfigs.getFeatureCityConfig() != null) {
			FeatureCityConfig featureCityConfig = cnbConfigs.getFeatureCityConfig();
			if (categoryId.equalsIgnoreCase("71")) {
				return featureCityConfig.getWhatsappAssuredCarsCities() != null && featureCityConfig.getWhatsappAssuredCarsCities().contains(cityId);
			}else if (categoryId.equalsIgnoreCase("72")) {
				return featureCityConfig.getWhatsappAssuredBikesCities() != null && featureCityConfig.getWhatsappAssuredBikesCities().contains(cityId);
			}
		}
		return false;
	}

	/**
	 * Same as isWhatsappAssuredCity, over the preferred seller WhatsApp lists for the user's city.
	 */
	public static boolean isWhatsappPreferredSellerCity(String categoryId) {
		float density = LannovelApplication.density;
		long cityId = UserUtils.getUserCityId();

		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null && cnbConfigs.getFeatureCityConfig() != null) {
			FeatureCityConfig featureCityConfig = cnbConfigs.getFeatureCityConfig();
			if (categoryId.equalsIgnoreCase("71")) {
				return featureCityConfig.getWhatsappPreferredSellerCarsCities() != null && featureCityConfig.getWhatsappPreferredSellerCarsCities().contains(cityId);
			}else if (categoryId.equalsIgnoreCase("72")) {
				return featureCityConfig.getWhatsappPreferredSellerBikesCities() != null && featureCityConfig.getWhatsappPreferredSellerBikesCities().contains(cityId);
			}
		}
		return false;
	}




	/**
	 * Checks whether the city is a car or bike store city for the category
	 */
	public static boolean isCarStoreCity(long cityId, String categoryId) {
		// Despite the name, category "72" checks the bike store list.
		CnbConfigs cnbConfigs = Utils.getCnbConfigs();
		if(cnbConfigs != null && cnbConfigs.getFeatureCityConfig() != null) {
			FeatureCityConfig featureCityConfig = cnbConfigs.getFeatureCityConfig();
			if (categoryId.equalsIgnoreCase("71")) {
				return featureCityConfig.getCarStoreCities() != null && featureCityConfig.getCarStoreCities().getEnable() != null && cnbConfigs.getFeatureCityConfig().getCarStoreCities().getEnable().contains(cityId);
			} else if(categoryId.equalsIgnoreCase("72")) {
				return featureCityConfig.getBikeStoreCities() != null && featureCityConfig.getBikeStoreCities().getEnable() != null && cnbConfigs.getFeatureCityConfig().getBikeStoreCities().getEnable().contains(cityId);
			}
		}
		return false;
	}

	/**
	 * Offering types compare ignoring case, so "Assured" also counts; a null offering type gives
	 * false.
	 */
	public static boolean isAssured(GetAdModel.GetAd getAd) {
		String offeringType = getAd.getAdOfferingType();
		return offeringType != null && offeringType.equalsIgnoreCase("assured");
	}

	public static boolean isAssuredSnb(SNBAdModel snbAdModel) {
		String offeringType = snbAdModel.getAdOfferingType();
		return offeringType != null && offeringType.equalsIgnoreCase("assured");
	}

	public static boolean isInspected(GetAdModel.GetAd getAd) {
		String offeringType = getAd.getAdOfferingType();
		return offeringType != null && offeringType.equalsIgnoreCase("inspected");
	}

	public static boolean isPreferredSeller(GetAdModel.GetAd getAd) {
		String offeringType = getAd.getAdOfferingType();
		return offeringType != null && offeringType.equalsIgnoreCase("preferredSeller");
	}

	public static boolean isPreferredSellerSnb(SNBAdModel snbAdModel) {
		String offeringType = snbAdModel.getAdOfferingType();
		return offeringType != null && offeringType.equalsIgnoreCase("preferredSeller");
	}


	/**
	 * The experience center (the store where the vehicles can be seen) is shown in the store
	 * cities of the category.
	 */
	public static boolean isExperienceCenterEnabled(long cityId, String categoryId) {
		// Visibility follows the store city lists, so category "72" uses the bike store cities.
		return isCarStoreCity(cityId, categoryId);
	}

	/** The picture of the experience center card: bikes for category 72, cars otherwise. */
	public static int getExperienceCenterImage(long cityId, String categoryId) {
		// Uses case-sensitive equals on the literal, so a null categoryId picks the car image
		// instead of throwing.
		return "72".equals(categoryId) ? R.drawable.cnb_bike_icon : R.drawable.cnb_car_icon;
	}

	/** The line under the experience center title, naming the vehicles of the category. */
	public static String getExperienceCenterText(long cityId, String categoryId) {
		// Same exact "72" test as getExperienceCenterImage, so the image and the text always agree
		// on cars or bikes.
		return LannovelApplication.context.getString("72".equals(categoryId) ? R.string.cnb_experience_center_bikes : R.string.cnb_experience_center_cars);
	}
}
