/*
 * Checks one attribute object from the server against the form contract and throws
 * AttributeException, tagged with the part that failed. The keys type, identifier and section must
 * be non-empty. The optional blocks enableFor, depends and extras must have their required fields.
 * After that, the type selects more checks. The object is also changed in place: values without a
 * serverValue are dropped, a missing displayText becomes an empty string, and a score of zero or
 * below is removed together with its report id. Callers therefore go on using the edited object.
 */
package com.lannovel.ui.postadv2.base;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.exception.AttributeException;
import com.lannovel.ui.postadv2.exception.ExceptionGATag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import jsonutils.JsonArrayHelper;

public class ApiResponseValidation
{

	/**
	 * Returns normally when the attribute passes. It can also end in a Gson or null runtime
	 * exception instead of AttributeException when a block has the wrong JSON shape.
	 */
	public static void validate(JsonObject attribute) throws AttributeException
	{

		String type = JsonHelper.getString(attribute,"type","");
		String identifier = JsonHelper.getString(attribute,"identifier","");
		String sectionIdentifier = JsonHelper.getString(attribute,"section","");

		// TextUtils.isEmpty counts both null and "" as empty, so the "" default for a missing key
		// also fails.
		if (TextUtils.isEmpty(type))
		{
			throw new AttributeException("Type may be Null or Empty", ExceptionGATag.ATTRIBUTE);
		}

		if (TextUtils.isEmpty(identifier))
		{
			throw new AttributeException("Identifier may be Null or Empty", ExceptionGATag.ATTRIBUTE);
		}

		if (TextUtils.isEmpty(sectionIdentifier))
		{
			throw new AttributeException("SectionIdentifier may be Null or Empty", ExceptionGATag.ATTRIBUTE);
		}

		if (attribute.has("enableFor"))
		{
			// getAsJsonArray and getAsJsonObject throw Gson's own runtime exceptions when
			// enableFor or one of its entries is not the expected JSON type.
			JsonArray jsonArray = attribute.get("enableFor").getAsJsonArray();
			for (int i = 0; i < jsonArray.size(); i++)
			{
				// Each entry needs a non-empty identifier and a values array. An entry with no
				// identifier key fails on null before this test is reached.
				if (TextUtils.isEmpty(jsonArray.get(i).getAsJsonObject().get("identifier").getAsString()) || !(jsonArray.get(i).getAsJsonObject().get("values") instanceof JsonArray))
				{
					throw new AttributeException("EnableFor not as per contract", attribute, ExceptionGATag.ENABLE_FOR);
				}
			}

		}
		if (attribute.has("depends"))
		{
			JsonObject jsonObject1 = attribute.get("depends").getAsJsonObject();
			// depends must name a non-empty identifier and must contain a mapping key. Each
			// mapping entry must map a non-empty key to an array: {"a":["x"]} passes, and
			// {"a":"x"} throws.
			if (TextUtils.isEmpty(JsonHelper.getString(jsonObject1, "identifier","")) || !(jsonObject1.has("mapping")))
			{
				throw new AttributeException("Depends not as per contract", attribute, ExceptionGATag.DEPENDS);
			} else
			{
				Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject1.get("mapping").getAsJsonObject().entrySet().iterator();
				while (iterator.hasNext())
				{
					Map.Entry<String, JsonElement> currentEntry = iterator.next();
					if (TextUtils.isEmpty(currentEntry.getKey()) || !(currentEntry.getValue() instanceof JsonArray))
					{
						throw new AttributeException("Depends not as per contract", attribute, ExceptionGATag.DEPENDS);
					}
				}
			}
		}
		if (attribute.has("extras"))
		{
			JsonArray jsonArray = attribute.get("extras").getAsJsonArray();
			for (int i = 0; i < jsonArray.size(); i++)
			{
				// Each extras entry must have non-empty type and contentId strings.
				String contentType = jsonArray.get(i).getAsJsonObject().get("type").getAsString();
				String contentId= jsonArray.get(i).getAsJsonObject().get("contentId").getAsString();
				if (TextUtils.isEmpty(contentType) || TextUtils.isEmpty(contentId) )
				{
					throw new AttributeException("Extras not as per contract", attribute, ExceptionGATag.EXTRAS);
				}
			}

		}

		// Types not listed below need only the common checks above.
		switch (type)
		{
			case "RadioSelectWithInputNumberAndUnitSelection":
			case "CheckboxDialog":
			case "RadioDialog":
			case "CheckboxHorizontal":
			case "CheckboxVertical":
			case "CityDropdown":
			case "RadioHorizontal":
			case "RadioVertical":
			case "RadioCustom":
			case "InputNumberWithTypeDropdown":
			case "LocalitySingle":
			case "LocalityMulti":
			case "CategorySelector":
			case "SubcategorySelector":
			case "EntityWidget":
				// Selection-style types must have a values array, and each entry must have a
				// readable selected flag.
				if (!attribute.has("values"))
				{
					throw new AttributeException("Values not as per contract", attribute, ExceptionGATag.VALUES);
				} else
				{
					JsonArray jsonArray = attribute.get("values").getAsJsonArray();
					ArrayList<Integer> emptyList = new ArrayList<>();
					for (int i = 0; i < jsonArray.size(); i++)
					{
						String serverValue = JsonArrayHelper.getStringAt(jsonArray, i, "serverValue", "");
						String displayText = JsonArrayHelper.getStringAt(jsonArray, i, "displayText", "");
						// Indices are collected here instead of being removed at once, because
						// removing inside this loop would shift later entries under i.
						if (TextUtils.isEmpty(serverValue))
						{
							emptyList.add(i);
						}
						// Fills in an empty displayText so later readers always find the key.
						if (TextUtils.isEmpty(displayText))
						{
							jsonArray.get(i).getAsJsonObject().addProperty("displayText", "");
						}
						try
						{
							// Only checks that selected can be read as a boolean. A missing key
							// fails on null, and every exception is turned into a VALUES
							// AttributeException.
							jsonArray.get(i).getAsJsonObject().get("selected").getAsBoolean();
						} catch (Exception e)
						{
							throw new AttributeException("Values not as per contract", attribute, ExceptionGATag.VALUES);
						}
					}
					// Drop values without a server value, last index first so earlier indices stay valid
					for (int size = emptyList.size(); size > 0; size--)
					{
						// For example, five values with empty serverValue at indices 1 and 3
						// remove index 3 first, then index 1, leaving the original entries 0, 2
						// and 4.
						jsonArray.remove(emptyList.get(size - 1).intValue());
					}
				}
				break;
			case "SyncAndScanView":
				String syncAndScanScore = JsonHelper.getString(attribute, "syncAndScanScore", "");
				// A missing or empty score skips this block.
				if(!TextUtils.isEmpty(syncAndScanScore))
				{
					try
					{
						int score= Integer.parseInt(syncAndScanScore);
						// "12" is kept. "0" or "-5" removes the score and its report id. "abc"
						// fails to parse and throws SYNC_AND_SCAN.
						if(score<=0)
						{
							attribute.remove("syncAndScanScore");
							attribute.remove("syncAndScanReportId");
						}
					}
					catch (Exception e)
					{
						throw new AttributeException("SyncAndScan not as per contract", attribute, ExceptionGATag.SYNC_AND_SCAN);
					}
				}
				break;
			case "ImageList":
				// urls must be present and must be a JSON array. Its contents are not checked.
				if(!attribute.has("urls") || !(attribute.get("urls") instanceof JsonArray))
				{
					throw new AttributeException("Value not as per contract", attribute, ExceptionGATag.URLS);
				}
				break;
			case "InputText":
			case "InputEmail":
			case "InputNumber":
			case "Input":
			case "Calendar":
				// Only the presence of value is checked. It may hold any JSON, including null.
				if(!attribute.has("value"))
				{
					throw new AttributeException("Value not as per contract", attribute, ExceptionGATag.VALUE);
				}
				break;
			default:
				break;
		}

	}

}
