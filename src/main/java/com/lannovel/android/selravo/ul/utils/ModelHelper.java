/*
 * Turns remote SME lists into ResultsModel rows, spreads PromoModel entries through a result list,
 * and joins strings with an overflow count. insertPromoModels edits the caller's list in place. In
 * the promo pass, it casts items to ResultsModel.
 */
package com.lannovel.android.selravo.ul.utils;

import android.text.TextUtils;

import com.lannovel.android.selravo.ul.models.remote.smes.ContentDetail;
import com.lannovel.android.selravo.ul.models.remote.smes.SmeList;
import com.lannovel.android.selravo.ul.ui.components.contract.PromoModel;
import com.lannovel.android.selravo.ul.ui.components.contract.ResultItem;
import com.lannovel.android.selravo.ul.ui.components.contract.ResultsModel;

import java.util.ArrayList;
import java.util.List;

public class ModelHelper {

	/**
	 * The first two strings are joined with ", " and any further ones collapse into " +N More",
	 * where N is the size minus two. For example, ["a"] gives "a" and ["a","b"] gives "a, b".
	 */
	public static String joinWithOverflowCount(ArrayList<String> arr) {
		StringBuilder s = new StringBuilder();

		for (int i = 0; i < arr.size(); i++) {
			String string = arr.get(i);
			if (i <= 1) {
				s.append(string);

				if (i < arr.size() - 1) {
					s.append(", ");
				}
			} else {
				s.append(" +");
				s.append(arr.size() - 2);
				s.append(" More");
				break;
			}
		}

		return s.toString();
	}

	/**
	 * Produces one ResultsModel per SmeList, in input order, each with the fixed name "PREMIUM".
	 * data must be non-null.
	 */
	public static ArrayList<ResultsModel> toResultsModels(List<SmeList> data) {
		ArrayList<ResultsModel> results = new ArrayList<>();

		for (SmeList smes : data) {

			ResultsModel item = new ResultsModel();

			Long id = smes.getSmeId();

			item.name = "PREMIUM";

			String companyName = "";
			if (smes.getCompanyName() != null) {
				companyName = smes.getCompanyName().trim();
			}

			String name = "";

			if (TextUtils.isEmpty(companyName) && smes.getOwnerName() != null) {
				name = smes.getOwnerName().trim();
			}
			
			List<ContentDetail> smeContentDetails = smes.getSmeContentDetails();
			if (smeContentDetails != null) {

				for (ContentDetail detail : smeContentDetails) {
					if ("IMAGE".equals(detail.getContentType()) && "COMPANY_LOGO".equals(detail.getContentSubType())) {
						String photoUrl = "http://192.168.124.85" + detail.getContent();
						DataUtils.getSmallImageName(photoUrl);
						break;
					}
				}
			}

			results.add(item);
		}

		return results;
	}
	
	public static List insertPromoModels(int startIndex, ArrayList<ResultItem> results) {
		// The first promo is placed unless a later page already contains one
		boolean flag = true;
		if (startIndex != 0) {
			for (ResultItem item : results) {
				if (item.getType() == 1) {
					flag = false;
					break;
				}
			}
		}

		if (flag) {
			// If the first model's name is empty, the promo goes at index 5 when there are at
			// least five items. Otherwise it goes at the first empty-named model, falling back to
			// 5. Names ["PREMIUM","PREMIUM","",...] give index 2.
			int position = -1;
			int interval = 5;
			ResultsModel model;
			if (!results.isEmpty()) {
				model = (ResultsModel) results.get(0);
				if (TextUtils.isEmpty(model.name)) {
					if (results.size() >= interval) {
						position = interval;
					}
				} else {
					for (ResultItem item : results) {
						model = (ResultsModel) item;
						if (TextUtils.isEmpty(model.name)) {
							position = results.indexOf(item);
							break;
						}
					}
					if (position == -1 && results.size() >= interval) {
						position = interval;
					}
				}
			}

			// Returning here also skips the spacing pass below.
			if (position == -1) {
				return results;
			}
			results.add(position, new PromoModel());
		}
		
		//Insert Promo Models
		int end = results.size() - 1;
		// Spacing is measured from the last item whose type is 1.
		int start = -1;
		while(end >= 0) {
            ResultItem item = results.get(end);
            if(item.getType()==1) {
                start = end;
                break;
            }
            end--;
        }
		if(start!=-1) {
			end = results.size();
			ArrayList<Integer> promoPos = new ArrayList<Integer>();
			// The bound uses the size before these inserts. With 20 items and type 1 at index 5,
			// the positions are 11 and 17. Each insert shifts later items, so five items sit
			// between each promo.
			for (int i = start; i < end; i+=6) {
				if(i!=start){
					promoPos.add(i);
				}
			}
			promoPos.toString();
			for (int pos: promoPos) {
				if(pos<=results.size()) {
					results.add(pos, new PromoModel());
				}
			}
		}
		return results;
	}
}
