/*
 * Renders one widget row from a GLFAttributeResponse, showing an education logo, content text, a
 * brand logo and call-to-action text. The row stays hidden until attributes is set. Tapping the
 * row opens GenericFormActivity for a result, passing the subcategory's form data, display name
 * and a page label. The subcategory is parsed from a string once in the constructor and drives
 * both the form data and the page label chosen on click.
 */
package com.lannovel.education.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.models.glf.GLFAttributeResponse;
import com.lannovel.education.util.Utility;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.adapters.SnBImageItemDecorator;
import com.lannovel.old.models.Category;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.HashMap;

public class GlfWidgetAdapter extends MixableAdapter implements View.OnClickListener {

    public final SearchAndBrowseActivity activity;
    public GLFAttributeResponse attributes;
    public final Integer subCategoryId;


    public GlfWidgetAdapter(SearchAndBrowseActivity activity, String subCategoryId) {
        new HashMap<>();
        this.activity = activity;
        // parseInt throws NumberFormatException for a non-numeric string, so construction fails
        // instead of storing a bad id.
        this.subCategoryId = Integer.parseInt(subCategoryId);

        // this should be unused
        new SnBImageItemDecorator(ContextCompat.getDrawable(activity, R.drawable.list_divider), false, false);


    }

    @Override
    public int getSpanCount() {
        // The widget occupies a single column.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GlfWidgetRecyclerViewHolder viewHolder = (GlfWidgetRecyclerViewHolder) holder;
        // Without attributes the root is set to GONE, and the other branch sets it back to VISIBLE
        // on a recycled holder.
        if (this.attributes != null) {

            String eduationLogoUrl = attributes.getEducationLogoUrl();
            viewHolder.educationLogoView.loadImage(eduationLogoUrl);
            String contentText = attributes.getContentText();
            viewHolder.contentView.setText(contentText);
            String brandLogoUrl = attributes.getBrandLogoUrl();
            viewHolder.brandLogoView.loadImage(brandLogoUrl);
            String ctaText = attributes.getCtaText();
            viewHolder.ctaView.setText(ctaText);
            View rootView = viewHolder.rootView;
            // The adapter itself handles clicks, so every bound row opens the same form.
            rootView.setOnClickListener(this);
            rootView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rootView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        Intent i = new Intent(activity, GenericFormActivity.class);
        i.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
        Integer subCategoryId = this.subCategoryId;
        // Form data is built from the subcategory id and passed on as a string.
        i.putExtra("DATA", Utility.getFormData(subCategoryId).toString());
        String categoryNameByGid = Category.getCategoryNameByGid(activity, subCategoryId);
        i.putExtra("instituteName", categoryNameByGid);
        i.putExtra("subCategory", subCategoryId);

        // The COLLEGES id 0 is replaced by a fixed subcategory string, and any other id becomes
        // its decimal string; the comparison unboxes subCategoryId. For example, 0 gives "194001"
        // and page "college-snB", 194002 gives "sa-college-snb", and 315 gives "snb".
        String subcategory =subCategoryId == EducationCategoriesAdapter.Category.COLLEGES.getId() ?"194001":Integer.toString(subCategoryId);
        String page;
        if (subcategory.equals("194001")) {
            page = "college-snB";
        } else if (subcategory.equals("194002")) {
            page = "sa-college-snb";
        } else {
            page = "snb";
        }
        i.putExtra("page", page);
        i.putExtra("action", "gfl");
        // The form's result comes back to the activity under FILTER_REQUEST_CODE, so the
        // activity's result handling must recognise that code.
        activity.startActivityForResult(i, SearchAndBrowseActivity.FILTER_REQUEST_CODE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.education_glf_widget, parent, false);
        GlfWidgetRecyclerViewHolder glfWidgetRecyclerViewHolder = new GlfWidgetRecyclerViewHolder(root);

        // rootView is the same view as itemView, stored so binding can toggle its visibility and
        // click listener.
        glfWidgetRecyclerViewHolder.rootView = root;
        glfWidgetRecyclerViewHolder.educationLogoView = (LannovelImageView) root.findViewById(R.id.educationLogoView);
        glfWidgetRecyclerViewHolder.brandLogoView = (LannovelImageView) root.findViewById(R.id.brandLogoView);
        glfWidgetRecyclerViewHolder.ctaView = (TextViewRobotoMedium) root.findViewById(R.id.contentCtaTextView);
        glfWidgetRecyclerViewHolder.contentView = (TextViewRobotoMedium) root.findViewById(R.id.content_text);


        return glfWidgetRecyclerViewHolder;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class GlfWidgetRecyclerViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public LannovelImageView educationLogoView;
        public LannovelImageView brandLogoView;
        public TextViewRobotoMedium ctaView;
        public TextViewRobotoMedium contentView;

        public GlfWidgetRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }


}
