/*
 * Builds the question section of a services form from a tree of SearchAttributeModel objects.
 * Attributes that already have selected values are shown as chips, and attributes without one
 * become question widgets made by ServicesQuestionWidgetFactory. populateAttributes and
 * addQuestions both recurse into the child attributes of every selected value, and both append the
 * widgets they create to the shared widgets list. populateAttributes also tags the section header
 * so that onClick can find the containers and decide whether the section may collapse.
 * updateLastQuestionState later reads the models behind the stored widgets and can report to
 * lastQuestionCallbacks whether the last question is fully answered.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.controller.IAttributeSessionController;
import com.lannovel.selravo.instaconnect.controller.ServicesOptionSelectCallback;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;

import java.util.ArrayList;

/**
 * This is a layout which is responsible to render the inputs required by the "INSTA-CONNECT" feature.
 */
public class ServicesQuestionsLayout extends LinearLayout implements ServicesOptionSelectCallback, View.OnClickListener {

    /**
     * Question widgets created by populateAttributes and addQuestions. addQuestions stops adding
     * once this list holds any entry, and updateLastQuestionState scans it in insertion order.
     */
    public final ArrayList<ServicesIQuestionWidget> widgets = new ArrayList<>();               //To hold all the inputs of this screen
	public SearchAttributeModel       model;									   //The data model for this view
	public IAttributeSessionController attributeController;				   //The controller for this view
	public ServicesOptionSelectCallback lastQuestionCallbacks;				   //Receives the selection state of the last question
    /**
     * When this is non-null, populateAttributes builds widgets with this layout as their selection
     * listener, and updateLastQuestionState sends its result. The object itself is not called in
     * this class.
     */
    public ServicesOptionSelectCallback callback;

    /**
     * Pixel size of the question margin, used as the right and bottom spacing of every chip.
     */
    public int margin = 0;

    //Constructor
    public ServicesQuestionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the dimension once, in pixels, so laying out chips needs no further resource
        // lookups.
        margin = getResources().getDimensionPixelSize(R.dimen.service_question_margin);
    }

    /**
     * Widgets built through createWithLayout report to this layout, and the report ends here
     * without changing any state. The last-question state is pushed only by
     * updateLastQuestionState.
     */
    @Override
    public final void onSelectionStateChanged(final boolean allSelectedStatus) {
    }

    public SearchAttributeModel getModel() {
        return model;
    }

    public void setAttributeController(IAttributeSessionController controller) {
        this.attributeController = controller;
    }

    public void setLastQuestionCallbacks(ServicesOptionSelectCallback callbacks) {
        this.lastQuestionCallbacks = callbacks;
    }

    /**
     * Appends one chip per value whose isSelected flag is set to the selected_values_list of the
     * given view. Earlier chips are not removed, so calling this twice for the same attribute
     * shows each value twice.
     */
    public final void addSelectedChips(SearchAttributeModel dataItem, View view) {

        LinearLayout checkboxContainer = (LinearLayout) view.findViewById(R.id.questions_container);
        FlowLayout chipsLayout = (FlowLayout) view.findViewById(R.id.selected_values_list);
        ArrayList<SearchValueModel> values = dataItem.getSelectedValues();
        if (values != null && values.size() > 0) {
            for (SearchValueModel searchValues : values) {
                if (searchValues.isSelected) {
                    // Only the right and bottom margins are set, so chips in a FlowLayout row are
                    // spaced from the next chip and the next row but sit flush at the start.
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.setMargins(0, 0, margin, margin);
                    // The chip layout root must be a TextView, because it is cast below. Inflating
                    // with no parent drops the layout's own params, so explicit params are set
                    // next.
                    View chipView = LayoutInflater.from(getContext()).inflate(R.layout.service_sibling_values, null);
                    chipView.setSelected(searchValues.isSelected);
                    chipView.setLayoutParams(layoutParams);
                    // Uses the value id as the view id, so a chip can be found by the id of its
                    // value.
                    chipView.setId(searchValues.valueId);
                    TextView valueView = (TextView) chipView;
                    valueView.setText(searchValues.valueName);
                    chipsLayout.addView(valueView);
                }
            }
        }
    }

    /**
     * Fills one collapsible section, the given view, from a list of attributes. A null list leaves
     * the view untouched.
     */
    public final void populateAttributes(View view, ArrayList<SearchAttributeModel> attributeList) {

        if (attributeList == null)
            return;
        LinearLayout checkboxContainer = (LinearLayout) view.findViewById(R.id.questions_container);
        FlowLayout chipsLayout = (FlowLayout) view.findViewById(R.id.selected_values_list);
        // The section starts collapsed and the header is marked as having no unanswered question.
        // Each recursive call repeats this reset on the same view before handling its own list.
        checkboxContainer.setVisibility(GONE);
        chipsLayout.setVisibility(GONE);
        view.findViewById(R.id.sib_root_header).setTag(R.id.questions_container, false);
        // The header keeps a reference to its section so onClick can reach the containers from the
        // clicked view alone.
        view.findViewById(R.id.sib_root_header).setTag(R.id.sib_root_header, view);
        view.findViewById(R.id.sib_root_header).setOnClickListener(this);
        ImageView imageView = (ImageView) view.findViewById(R.id.header_expand_collapse_image);
        imageView.setImageResource(R.drawable.services_siblings_arrow_up);
        imageView.setVisibility(VISIBLE);

        //For each attr in the attr list, check if its selected, if yes, construct a siblings view, otherwise, show as unanswered
        for (SearchAttributeModel searchAttributeModel : attributeList) {
            ArrayList<SearchValueModel> values = searchAttributeModel.getSelectedValues();

            //If this attr was a selected one, we add it to the list of siblings views
            if (values != null && values.size() > 0) {
                // This is overwritten for each answered attribute, so it ends up as the count for
                // the last answered attribute visited.
                selectedCount = values.size();
                Context context = getContext();
                ServicesSiblingsView sibling;
                if (context == null) {
                    sibling = null;
                } else {
                    // The fields are assigned before bind runs, because bind reads model, margin,
                    // the two texts and chipsLayout. margin is taken from the same dimension this
                    // layout uses.
                    sibling = new ServicesSiblingsView(context);
                    sibling.margin = 0;
                    sibling.model = searchAttributeModel;
                    sibling.setOrientation(VERTICAL);
                    sibling.margin = sibling.getResources().getDimensionPixelSize(R.dimen.service_question_margin);
                    // Inflating with attachToRoot set to true returns the sibling itself, so the
                    // lookups below search inside the sibling.
                    sibling.rootView = ((LayoutInflater) sibling.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.simple_questions_layout, sibling, true);
                    sibling.chipsLayout = (FlowLayout) sibling.rootView.findViewById(R.id.selected_values_list);
                    sibling.titleText = (TextView) sibling.rootView.findViewById(R.id.title_text);
                    sibling.subtitleText = (TextView) sibling.rootView.findViewById(R.id.sub_text);
                }
                sibling.bind();
                chipsLayout.addView((View) sibling);

                //Recurse into the child attributes of each selected value.
                for (SearchValueModel searchValueModel : values) {
                    // Children are flattened into the same section. Example: attribute A with
                    // selected value v, whose childAttributes hold the unanswered attribute B,
                    // puts A's chips in the chips row and a widget for B in the questions
                    // container of the same view.
                    if (searchValueModel.childAttributes != null) {
                        populateAttributes(view, searchValueModel.childAttributes);
                    }
                }
            } else { //If this attr was not a selected one, we add it to the list of unanswered views
                ServicesIQuestionWidget attrView;
                // The widget gets this layout as its listener only when a callback is set.
                if (callback != null) {
                    attrView = ServicesQuestionWidgetFactory.createWithLayout(getContext(), searchAttributeModel, attributeController, this);
                } else {
                    attrView = ServicesQuestionWidgetFactory.create(getContext(), searchAttributeModel, attributeController);
                }
                attrView.bind();
                checkboxContainer.addView((View) attrView);
                widgets.add(attrView);
                // Once an unanswered attribute is handled, the section is shown and the header tag
                // becomes true, so onClick ignores taps. The expand arrow is hidden.
                checkboxContainer.setVisibility(VISIBLE);
                chipsLayout.setVisibility(VISIBLE);
                view.findViewById(R.id.sib_root_header).setTag(R.id.questions_container, true);
                ImageView imageView1 = (ImageView) view.findViewById(R.id.header_expand_collapse_image);
                imageView1.setVisibility(GONE);
                imageView1.setImageResource(0);
            }
        }
    }

	/**
	 * Walks the attribute tree. It puts chips for answered attributes on root and places a widget
	 * for the first unanswered attribute found into the questions container of currentSiblingItem.
	 * isLastDataGroup says whether this list belongs to the final group, so only that group's
	 * final attribute can be the last question.
	 */
	public final void addQuestions(ArrayList<SearchAttributeModel> attributeList, View currentSiblingItem, View root, boolean isLastDataGroup) {
        if(attributeList == null)
        	return;
        boolean isItemLast = false;
		for (int position = 0; position < attributeList.size(); position++) {
            SearchAttributeModel searchAttributeModel = attributeList.get(position);
            // Example: in a list of three with isLastDataGroup true, only position 2 is last. With
            // isLastDataGroup false, none is.
            isItemLast = position == attributeList.size() - 1 ? true : false;
            isItemLast = (isItemLast && isLastDataGroup) ? true : false; //If this data group is the last data group, then only it can be the last question

	        // Once any widget exists, including one added by populateAttributes or an earlier
	        // call, no more are made, so this method adds at most one widget. Example: A is
	        // answered with children [B, C], both unanswered, and the group is last. A is last, so
	        // the recursion gets true, B at position 0 of 2 gets a plain widget, and the next
	        // iteration returns before C.
	        if(widgets.size() > 0)
		        return;

	        ArrayList<SearchValueModel> values = searchAttributeModel.getSelectedValues();
            if (values != null && values.size() > 0) {
                this.addSelectedChips(searchAttributeModel, root); //Show chips for the selected values.

                for (SearchValueModel searchValueModel : values) {
                    if (searchValueModel.childAttributes != null) {
                     	// The parent's last flag is passed as the child list's isLastDataGroup, so
                     	// the last question is the last leaf reached through last items.
                     	addQuestions(searchValueModel.childAttributes, currentSiblingItem, root, isItemLast);
                    }
                }
            } else {
            	LinearLayout checkboxContainer = (LinearLayout) currentSiblingItem.findViewById(R.id.questions_container);
		        FlowLayout chipsLayout = (FlowLayout) currentSiblingItem.findViewById(R.id.selected_values_list);

                ServicesIQuestionWidget attrView;
            	// Only the last question gets a widget with this layout as its listener.
            	if(isItemLast) {
                    attrView = ServicesQuestionWidgetFactory.createWithLayout(getContext(), searchAttributeModel, attributeController, this);
				} else {
                    attrView = ServicesQuestionWidgetFactory.create(getContext(), searchAttributeModel, attributeController);
				}
                attrView.bind();
                checkboxContainer.addView((View) attrView);
                widgets.add(attrView);
            }
        }
    }

	/**
	 * Inflates a detached section header. The header row is shown only for a downward arrow and
	 * the sub text is always hidden. The title is set only when the arrow is shown and the text is
	 * non-empty.
	 */
	public final View createHeader(String headerSectionText, boolean downwardsFacingArrow) {
		View exploreSiblingsView = LayoutInflater.from(getContext()).inflate(R.layout.siblings_questions_header, null);
		exploreSiblingsView.findViewById(R.id.sib_root_header).setVisibility(downwardsFacingArrow ? View.VISIBLE : View.GONE);
		exploreSiblingsView.findViewById(R.id.sub_text).setVisibility(View.GONE);
		if (downwardsFacingArrow && !TextUtils.isEmpty(headerSectionText)) {
			((TextView) exploreSiblingsView.findViewById(R.id.title_text)).setText(headerSectionText);
		}
		return exploreSiblingsView;
	}

    public int selectedCount = 0;
	/**
	 * Computes whether the stored widgets are fully answered and reports it. With no widgets the
	 * result is true.
	 */
	public final void updateLastQuestionState() {
        boolean allSelectedStatus = true;

        if(widgets != null && widgets.size() > 0){
            // With widgets present the result starts false. A first widget of another type, whose
            // model stays null, therefore ends the loop with false.
            allSelectedStatus = false;
            for(Object attrView : widgets) {
                SearchAttributeModel searchAttributeModel = null;
                if(attrView instanceof ServicesAttrChildValueItem) {
                    ServicesAttrChildValueItem item = (ServicesAttrChildValueItem) attrView;
                    if(item != null && item.getModel() != null) {
                        searchAttributeModel = item.getModel();
                    }
                } else if (attrView instanceof ServicesQuestionCheckBoxGroup) {
                    ServicesQuestionCheckBoxGroup checkBoxGroup = (ServicesQuestionCheckBoxGroup) attrView;
                    if(checkBoxGroup != null && checkBoxGroup.getModel() != null) {
                        searchAttributeModel = checkBoxGroup.getModel();
                    }
                } else if (attrView instanceof ServicesQuestionRadioButtonGroup) {
                    ServicesQuestionRadioButtonGroup radioButtonGroup = (ServicesQuestionRadioButtonGroup) attrView;
                    if(radioButtonGroup != null && radioButtonGroup.getModel() != null) {
                        searchAttributeModel = radioButtonGroup.getModel();
                    }
                }

                if(searchAttributeModel != null) {
                    allSelectedStatus = false;

                    //Analyse the attr, simple checks to see if required checks pass
                    for(SearchValueModel searchValueModel : searchAttributeModel.getSelectedValues()) {
                        // A selected value without children sets the result to true, and a
                        // selected value with children sets it to false and stops the scan.
                        // Example: [v1 selected with no children, v2 selected with children] gives
                        // false, while [v1 selected, v3 not selected] gives true.
                        if(searchValueModel != null && searchValueModel.isSelected) {
                            if(searchValueModel.childAttributes != null && searchValueModel.childAttributes.size() > 0) {
                                allSelectedStatus = false;
                                break; //We dont need to consider redundant options, a child attr is more important to confirm for last question
                            }
                            allSelectedStatus = true;
                        }
                    }
                }

                // Stops at the first widget that is not fully answered, so true survives only when
                // every checked widget ends true.
                if(!allSelectedStatus)
                    break;
            }
        }


        // The result goes to lastQuestionCallbacks, and only while callback is non-null.
        if(callback != null) {
            this.lastQuestionCallbacks.onSelectionStateChanged(allSelectedStatus);
        }
	}

    /**
     * Clicks on the question header section
     * @param v The component
     */
	@Override
	public final void onClick(View v) {
		// Expects a header set up by populateAttributes, whose tags give the section view and the
		// answered flag.
		if (v == null)
			return;
		View parentContainer =  (View) v.getTag(R.id.sib_root_header);
		Boolean hasAnswered = (Boolean) v.getTag(R.id.questions_container);
		LinearLayout checkboxContainer = (LinearLayout) parentContainer.findViewById(R.id.questions_container);
		FlowLayout chipsLayout = (FlowLayout) parentContainer.findViewById(R.id.selected_values_list);
		int visibility = checkboxContainer.getVisibility();
		// Toggles only when the answered tag is false, that is, when no unanswered question was
		// added. isShown is also false while an ancestor is hidden, and in that case a tap expands
		// the section.
		if (hasAnswered != null && !hasAnswered) {
			if (!checkboxContainer.isShown()) {
				checkboxContainer.setVisibility(VISIBLE);
				chipsLayout.setVisibility(VISIBLE);
				ImageView imageView1 = (ImageView) parentContainer.findViewById(R.id.header_expand_collapse_image);
				// The selected state of the arrow image tracks expansion and is true while the
				// section is open.
				imageView1.setSelected(true);
			} else {
				checkboxContainer.setVisibility(GONE);
				chipsLayout.setVisibility(GONE);
				ImageView imageView1 = (ImageView) parentContainer.findViewById(R.id.header_expand_collapse_image);
				imageView1.setSelected(false);
			}
		}
	}


}
