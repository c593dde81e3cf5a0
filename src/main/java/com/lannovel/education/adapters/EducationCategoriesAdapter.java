/*
 * Shows education categories as icon-and-title tiles, each with a click listener that carries its
 * Category. The nested Category enum supplies each tile's numeric id, icon and title string
 * resource. It offers the first eight constants as a short set or all constants as the full set.
 * The caller fills categories and context directly.
 */
package com.lannovel.education.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;

import java.util.ArrayList;

public class EducationCategoriesAdapter extends RecyclerView.Adapter
{
    /**
     * Raw list; each element is cast to Category when bound.
     */
    public ArrayList categories;
    public Context context;

    @Override
    public int getItemViewType(final int position)
    {
        return R.layout.education_category_item;
    }

    @Override
    public int getItemCount()
    {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Category category = (Category) categories.get(position);

        CategoriesViewHolder viewHolder = (CategoriesViewHolder) holder;

        // If the title resource resolves to an empty string, the placeholder image is shown
        // instead of the text. Otherwise the title is shown and the placeholder is hidden. Both
        // views are set in each branch, so a recycled holder is corrected either way.
        if (TextUtils.isEmpty(context.getResources().getString(category.getTitleResId())))
        {
            viewHolder.placeholderView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.GONE);
        } else
        {
            viewHolder.titleView.setText(context.getResources().getString(category.getTitleResId()));
            viewHolder.placeholderView.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }

        viewHolder.iconView.setImageResource(category.getImageResId());

        viewHolder.itemView.setOnClickListener(new EducationCategoryClickListener(this, category));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(viewType, parent, false);

        CategoriesViewHolder viewHolder = new CategoriesViewHolder(root);
        viewHolder.iconView = (ImageView) root.findViewById(R.id.icon);
        viewHolder.titleView = (TextView) root.findViewById(R.id.title);
        viewHolder.placeholderView = (ImageView) root.findViewById(R.id.placeholder);
        return viewHolder;
    }

    public enum Category
    {
        /**
         * Declaration order matters because lessCategories takes the first LESS_CATEGORIES_SIZE
         * constants, so moving a constant changes the short set. Ids are not unique:
         * DISTANCE_EDUCATION and ONLINE_EDUCATION both use 198, and AVIATION and CREDILA use
         * negative values, so code that matches on getId cannot tell every constant apart.
         */
        PRE_SCHOOL(242, R.drawable.ic_pre_school, R.string.education_category_pre_school),
        TUITION(315, R.drawable.ic_tuition, R.string.education_category_tuition),
        /**
         * GlfWidgetAdapter checks for this id of 0 to choose a fixed subcategory string.
         */
        COLLEGES(0, R.drawable.ic_college, R.string.education_category_colleges),
        EXAM_COACHING(316, R.drawable.ic_exam_coaching, R.string.education_category_exam_coaching),
        CAREER_COUNSELLING(195, R.drawable.ic_career_councelling, R.string.education_category_career_counselling),
        STUDY_ABROAD(311, R.drawable.ic_study_abroad, R.string.education_category_study_abroad),
        AVIATION(-1, R.drawable.ic_aviation, R.string.education_category_aviation),
        CREDILA(-2, R.drawable.ic_credila, R.string.education_category_credila),
        DISTANCE_EDUCATION(198, R.drawable.ic_university, R.string.education_category_distance_education),
        JOB_TRAINING(320, R.drawable.ic_job_training, R.string.education_category_job_training),
        PROFESSIONAL_COURSES(321, R.drawable.ic_professional_course, R.string.education_category_professional_training),
        STUDY_MATERIAL(255, R.drawable.ic_study_material, R.string.education_category_study_educational_materials),
        ONLINE_EDUCATION(198, R.drawable.ic_online_courses, R.string.education_category_online_education),
        CREATIVE_LEARNING(238, R.drawable.ic_creative_learning, R.string.education_category_creative_learning);

        private static final int LESS_CATEGORIES_SIZE = 8;

        int id;
        int imageResId;
        int titleResId;

        Category(int id, int imageResId, int titleResId)
        {
            this.id = id;
            this.imageResId = imageResId;
            this.titleResId = titleResId;
        }

        public static Category[] lessCategories()
        {
            // Copies the first eight constants, PRE_SCHOOL through CREDILA, into a new array, so
            // constants added after these leave the short set unchanged.
            Category[] less = new Category[LESS_CATEGORIES_SIZE];
            System.arraycopy(Category.values(), 0, less, 0, LESS_CATEGORIES_SIZE);
            return less;
        }

        public static Category[] moreCategories()
        {
            // values() returns a new array on every call, so callers can modify the result without
            // affecting the enum.
            return Category.values();
        }

        public int getId()
        {
            return id;
        }

        public int getImageResId()
        {
            return imageResId;
        }

        public int getTitleResId()
        {
            return titleResId;
        }
    }

    public class CategoriesViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView iconView;
        public TextView titleView;
        public ImageView placeholderView;

        public CategoriesViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
