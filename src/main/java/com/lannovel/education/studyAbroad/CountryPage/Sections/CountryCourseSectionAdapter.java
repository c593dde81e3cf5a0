/*
 * Shows one card per course in a country, with fee, duration and salary, quick facts, three
 * institutes and a details button. RecyclerView calls getItemViewType, which returns the row
 * layout id. onCreateViewHolder then inflates that id and looks up all the row views once into a
 * holder, and onBindViewHolder fills them from the Course at the position. Clicks on the institute
 * images and on the details button go to listener objects that receive this adapter.
 * launchVapForAd opens the ad page for a single ad id.
 */
package com.lannovel.education.studyAbroad.CountryPage.Sections;

import countrypagelisteners.CourseDetailsClickListener;
import countrypagelisteners.FirstInstituteClickListener;
import countrypagelisteners.SecondInstituteClickListener;
import countrypagelisteners.ThirdInstituteClickListener;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.CountryPage.models.Course;
import com.lannovel.education.studyAbroad.CountryPage.models.InstituteList;
import com.lannovel.education.studyAbroad.models.GetInstituteById.QUICKFACT;
import com.lannovel.education.util.SingleRowQuickFact;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.List;

public class CountryCourseSectionAdapter extends RecyclerView.Adapter {

	/**
	 * Raw list whose elements are cast to Course on every access in onBindViewHolder.
	 */
	public final List courses;
	public final Context context;
	/**
	 * countryId, countryName and currency can be null for an adapter over an empty list, because
	 * no row is ever bound then.
	 */
	public final Integer countryId;
	public final String countryName;
	public final String currency;

	public CountryCourseSectionAdapter(List courses,
									   Context context,
									   String countryName,
									   Integer countryId,
									   String currency) {
		this.courses = courses;
		this.context = context;
		this.countryName = countryName;
		this.countryId = countryId;
		this.currency = currency;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// viewType is the layout resource id returned by getItemViewType, so the same value both
		// selects and inflates the row.
		View rowView = inflater.inflate(viewType, parent, false);
		CountryCourseSectionViewHolder holder = new CountryCourseSectionViewHolder(rowView);

		holder.countryLabel =  rowView.findViewById(com.lannovel.R.id.sa_country_header);
		holder.courseName =  rowView.findViewById(R.id.course_name);
		holder.factsContainer =  rowView.findViewById(R.id.facts_container);
		holder.detailsButton =  rowView.findViewById(R.id.details_button);
		holder.institute1Image = rowView.findViewById(R.id.institute_1_image);
		holder.institute2Image = rowView.findViewById(R.id.institute_2_image);
		holder.institute3Image = rowView.findViewById(R.id.institute_3_image);
		holder.institute1Name = rowView.findViewById(R.id.institute_1_name);
		holder.institute2Name = rowView.findViewById(R.id.institute_2_name);
		holder.institute3Name = rowView.findViewById(R.id.institute_3_name);
		holder.courseFeeLabel = rowView.findViewById(R.id.course_fee_label);
		holder.courseFeeValue = rowView.findViewById(R.id.course_fee_value);
		holder.courseDurationLabel = rowView.findViewById(R.id.course_duration_label);
		holder.courseDurationValue = rowView.findViewById(R.id.course_duration_value);
		holder.salaryLabel = rowView.findViewById(R.id.course_average_salary_label);
		holder.salaryValue = rowView.findViewById(R.id.course_average_salary_value);
		return  holder;
	}

	/**
	 * Every row uses the same layout, and returning the resource id lets onCreateViewHolder
	 * inflate it directly.
	 */
	@Override
	public final int getItemViewType(int position) {
		return R.layout.section_sa_country_page_course;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CountryCourseSectionViewHolder  countryCourseSectionViewHolder = (CountryCourseSectionViewHolder)holder;
		int leftEdgeOffset = context.getResources().getDimensionPixelOffset(R.dimen.spacing_dimen);
		countryCourseSectionViewHolder.courseName.setText(((Course) courses.get(position)).categoryName);
		// The leading space makes the label read as a continuation of the course name, for example
		// " in Canada".
		countryCourseSectionViewHolder.countryLabel.setText(" in " + countryName);
		countryCourseSectionViewHolder.courseDurationLabel.setText("Avg Course Duration");
		countryCourseSectionViewHolder.courseDurationValue.setText(((Course) courses.get(position)).duration
				+ " " + ((Course) courses.get(position)).durationUnit);
		countryCourseSectionViewHolder.courseFeeLabel.setText("Avg Course Fee");
		// Currency and amount are joined with one space, so currency "USD" and a fee of 12000 show
		// "USD 12000".
		countryCourseSectionViewHolder.courseFeeValue.setText( currency+ " "
				+ ((Course) courses.get(position)).avgCourseFee);
		countryCourseSectionViewHolder.salaryLabel.setText("Avg Salary");
		countryCourseSectionViewHolder.salaryValue.setText(currency + " "
				+ ((Course) courses.get(position)).avgSalary);


		// Rows are recycled, so views from the previous binding are removed before this course's
		// facts are added.
		countryCourseSectionViewHolder.factsContainer.removeAllViews();
		if (((Course) courses.get(position)).factList != null) {
			for (QUICKFACT fact : ((Course) courses.get(position)).factList) {

				// Null entries in the fact list are skipped, and a null value becomes an empty
				// part rather than the text "null".
				if (fact == null) continue;

				SingleRowQuickFact singleRowQuickFact = new SingleRowQuickFact(context);
				singleRowQuickFact.setTitleText("");
				// A fact's text is its value followed by each list entry with ", " after it, so
				// value "A" with list ["x", "y"] gives "Ax, y, ".
				StringBuilder sb = new StringBuilder();
				sb.append(fact.value == null ? "" : fact.value);
				if (fact.listValue != null) {
					for (String value : fact.listValue) {
						sb.append(value);
						sb.append(", ");
					}
				}
				singleRowQuickFact.setContentText(sb.toString());
				countryCourseSectionViewHolder.factsContainer.addView(singleRowQuickFact);
			}
		}

		// The three institute slots read entries 0, 1 and 2, so the course must carry a non-null
		// list of at least three institutes or binding throws.
		List<InstituteList> instituteLists = ((Course) courses.get(position)).instituteList;
		countryCourseSectionViewHolder.institute1Image
				.loadImage(instituteLists.get(0).instituteImageUrl);
		countryCourseSectionViewHolder.institute1Name
				.setText(instituteLists.get(0).instituteName);
		// Each institute listener receives the adapter and the whole institute list.
		countryCourseSectionViewHolder.institute1Image.setOnClickListener(new FirstInstituteClickListener(this, instituteLists));

		countryCourseSectionViewHolder.institute2Image
				.loadImage(instituteLists.get(1).instituteImageUrl);
		countryCourseSectionViewHolder.institute2Name
				.setText(instituteLists.get(1).instituteName);
		countryCourseSectionViewHolder.institute2Image.setOnClickListener(new SecondInstituteClickListener(this, instituteLists));

		countryCourseSectionViewHolder.institute3Image
				.loadImage(instituteLists.get(2).instituteImageUrl);
		countryCourseSectionViewHolder.institute3Name
				.setText(instituteLists.get(2).instituteName);
		countryCourseSectionViewHolder.institute3Image.setOnClickListener(new ThirdInstituteClickListener(this, instituteLists));

		// This listener receives the adapter and the row position, not the Course itself.
		CourseDetailsClickListener  courseDetailsClickListener = new CourseDetailsClickListener(this, position);
		countryCourseSectionViewHolder.detailsButton.setOnClickListener(courseDetailsClickListener);


	}

	/**
	 * Opens VAPActivity on a one-element id list that holds adId as a string, at position 0, with
	 * the fetch state marked completed and the category list set below.
	 */
	public final void launchVapForAd(Long adId) {
		List<String> adList = new ArrayList<>();
		adList.add(String.valueOf(adId));
		Intent intent = new Intent(context, VAPActivity.class);
		intent.putExtra("fetchState", AdListFetcher.FetchStatus.STATUS_COMPLETED);
		intent.putExtra("position", 0);
		intent.putExtra("from", "Education");
		intent.putExtra("ad_id_list", (ArrayList)adList);
		intent.putExtra("adid", 0);
		intent.putExtra("catId", 311002);
		ArrayList categoryList = new ArrayList<>();
		// The category list holds the study-abroad institute page's id, so the ad page opens as
		// an institute page.
		categoryList.add(CategoryUtils.IdText.STUDY_ABROAD);
		intent.putExtra("KEY_CATEGORY_LIST", categoryList);
		context.startActivity(intent);
	}

	@Override
	public final int getItemCount() {
		return courses.size();
	}

	/**
	 * Holds the row views found once in onCreateViewHolder, so binding does not search the view
	 * tree again.
	 */
	public  class CountryCourseSectionViewHolder  extends  RecyclerView.ViewHolder{
		public TextViewCustom countryLabel;
		public TextViewRobotoMedium courseName;
		public LinearLayout factsContainer;
		public TextViewCustom detailsButton;
		public LannovelImageView institute1Image;
		public LannovelImageView institute2Image;
		public LannovelImageView institute3Image;
		public TextViewCustom institute1Name;
		public TextViewCustom institute2Name;
		public TextViewCustom institute3Name;
		public TextViewCustom courseFeeLabel;
		public TextViewCustom courseFeeValue;
		public TextViewCustom courseDurationLabel;
		public TextViewCustom courseDurationValue;
		public TextViewCustom salaryLabel;
		public TextViewCustom salaryValue;

		public CountryCourseSectionViewHolder(View itemView) {
			super(itemView);
		}
	}
}
