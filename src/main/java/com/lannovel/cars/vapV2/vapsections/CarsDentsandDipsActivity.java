/*
 * Shows a dent report for a car. An intent carries a panel-by-panel status object, and each panel
 * whose status is not Original is recorded and marked on an inflated car diagram. onCreate calls
 * populateDents, which converts that object to JSON with Gson so it can walk the field names. It
 * fills the ordered dentModels map keyed by the panel constants, reveals each damaged panel's
 * layout with a major or minor marker, and attaches one shared click listener to all thirteen
 * panel layouts. It then either clicks the first recorded panel through selectFirstPanel or shows
 * the no-dent message. The static helpers hideDentIndicators and showDentDetails read the
 * activity's public fields and map, so populateDents must have run before them.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.ButterflyStatus;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.DentModel;
import com.lannovel.sync_n_scan.CircularProgressBar;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import images.ImageClickListener;
import listeners.DentClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CarsDentsandDipsActivity extends AppCompatActivity
{
	/**
	 * Keys of dentModels. Their values equal the JSON keys matched in populateDents, and
	 * selectFirstPanel and hideDentIndicators switch on them to pick the matching layout or
	 * indicator.
	 */
	private static final String FRONT_PANEL = "front_panel";
	private static final String FRONT_BUMPER = "front_bumper";
	private static final String LEFT_FRONT_BUMPER = "left_front_bumper";
	private static final String LEFT_FRONT_DOOR = "left_front_door";
	private static final String LEFT_REAR_DOOR = "left_rear_door";
	private static final String LEFT_REAR_BUMPER = "left_rear_bumper";
	private static final String BACK_PANEL = "back_panel";
	private static final String BACK_BUMPER = "back_bumper";
	private static final String RIGHT_REAR_BUMPER = "right_rear_bumper";
	private static final String RIGHT_REAR_DOOR = "right_rear_door";
	private static final String RIGHT_FRONT_DOOR = "right_front_door";
	private static final String RIGHT_FRONT_BUMPER = "right_front_bumper";
	private static final String TOP_PANEL = "top_panel";

	/**
	 * Damaged panels keyed by the constants above. LinkedHashMap keeps insertion order, and that
	 * order decides which panel selectFirstPanel clicks. The field is public so the static helpers
	 * below can read it.
	 */
	public LinkedHashMap<String, DentModel> dentModels;

	public View headerView;
	public ImageView carImageView;
	public TextView locationText, messageText;;
    public LannovelImageView dentImageView;
	/**
	 * Per-panel indicator views looked up in the inflated diagram; hideDentIndicators sets those
	 * of damaged panels to INVISIBLE.
	 */
	public View backBumperIndicator, 	leftRearDoorIndicator , leftRearBumperIndicator, rightRearDoorIndicator ,
			rightRearBumperIndicator, frontPanelIndicator, backPanelIndicator, frontBumperIndicator,
			rightFrontDoorIndicator, rightFrontBumperIndicator, leftFrontBumperIndicator, leftFrontDoorIndicator, topPanelIndicator ;

	/**
	 * Clickable per-panel containers. A damaged panel's container is made visible and one of its
	 * major or minor marker children is shown.
	 */
	public RelativeLayout backBumperLayout,leftRearDoorLayout , leftRearBumperLayout, rightRearDoorLayout ,	rightRearBumperLayout, frontPanelLayout, backPanelLayout, frontBumperLayout,
			rightFrontDoorLayout, rightFrontBumperLayout, leftFrontBumperLayout, leftFrontDoorLayout, topPanelLayout ;

	/**
	 * Status that marks a panel as undamaged. The comparison ignores case, so ORIGINAL or original
	 * also skips the panel.
	 */
	public final String originalValue = "Original";
	public TextView sampleLabel;
    public LinearLayout diagramContainer;
    public ImageView diagramImage;
    /**
     * Set from the fromSample intent extra; when true the sample label is shown.
     */
    public boolean fromSample = false;
	/**
	 * A single listener instance is shared by all thirteen panel layouts and is also reached
	 * through selectFirstPanel's performClick.
	 */
	public final DentClickListener clickListener = new DentClickListener(this, 1);
	/**
	 * Sets up the toolbar, runs populateDents, then sets the title. The navigation icon gets its
	 * own listener built with 0, while the panels share the one built with 1.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dents_dips_diagram);
        Toolbar toolbar = findViewById(R.id.toolbar_new);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
		int drawableId;
		// The dark back icon replaces the default up indicator enabled just above.
		drawableId = R.drawable.back_button_dark;
        toolbar.setNavigationIcon(drawableId);
		toolbar.setNavigationOnClickListener(new DentClickListener(this, 0));
		populateDents();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Dent Report");
        }

	}

	/**
	 * Only the home item is handled, by finishing the activity; any other item goes to the
	 * superclass.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the extras, binds views from the activity layout and from the inflated diagram, then
	 * builds dentModels from the status object. It ends by selecting the first panel or showing
	 * the empty message.
	 */
	public final void populateDents()
    {
		Intent intent = getIntent();
		ButterflyStatus butterflyStatus = intent.getParcelableExtra("butterflystatus");
        // When the extra is absent, fromSample defaults to false.
        fromSample = intent.getBooleanExtra("fromSample", false);
		String panelLocation = "";
        headerView = findViewById(R.id.header_layout);
		carImageView = findViewById(R.id.image);
		TextView title = findViewById(R.id.title);
        CircularProgressBar sync_icon = findViewById(R.id.circularProgressbar);
		diagramImage = findViewById(R.id.diagram_image);
        diagramContainer = findViewById(R.id.diagramContainer);
		NestedScrollView scrollView = findViewById(R.id.scrollView1);
		sampleLabel = findViewById(R.id.sample_report_lb);
		View view = findViewById(R.id.lb_butterfly_info);
		// The butterfly info label may not exist in this layout, hence the null check before
		// hiding it.
		if (view != null) {
			view.setVisibility(View.GONE);
		}

        // The sample label is only made visible here and never hidden, so when fromSample is false
        // it keeps whatever visibility the layout gives it.
        if(fromSample){
        	sampleLabel.setVisibility(View.VISIBLE);
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// Inflating with a null root means the layout_ attributes on the diagram's root are not
		// applied; addView then gives it the container's default params.
		View diagramView = inflater.inflate(R.layout.diagram_header, null);
        diagramContainer.addView(diagramView);
        // All panel layouts, indicators and detail views below live in the inflated diagram, so
        // they are looked up on diagramView after inflation.
        rightFrontBumperLayout = diagramView.findViewById(R.id.right_front_bumper_layout);
        rightFrontDoorLayout = diagramView.findViewById(R.id.right_front_door_layout);
        rightRearDoorLayout = diagramView.findViewById(R.id.right_rear_door_layout);
        rightRearBumperLayout = diagramView.findViewById(R.id.right_rear_bumper_layout);
        backBumperLayout = diagramView.findViewById(R.id.back_bumper_layout);
        backPanelLayout = diagramView.findViewById(R.id.back_panel_layout);
        topPanelLayout = diagramView.findViewById(R.id.top_panel_layout);
        frontPanelLayout = diagramView.findViewById(R.id.front_panel_layout);
        frontBumperLayout = diagramView.findViewById(R.id.front_bumper_layout);
        leftRearBumperLayout = diagramView.findViewById(R.id.left_rear_bumper_layout);
        leftRearDoorLayout = diagramView.findViewById(R.id.left_rear_door_layout);
        leftFrontDoorLayout = diagramView.findViewById(R.id.left_front_door_layout);
        leftFrontBumperLayout = diagramView.findViewById(R.id.left_front_bumper_layout);

        rightFrontBumperIndicator = diagramView.findViewById(R.id.right_front_bumper_indicator);
        rightFrontDoorIndicator = diagramView.findViewById(R.id.right_front_door_indicator);
        rightRearDoorIndicator = diagramView.findViewById(R.id.right_rear_door_indicator);
        rightRearBumperIndicator = diagramView.findViewById(R.id.right_rear_bumper_indicator);
        backBumperIndicator = diagramView.findViewById(R.id.back_bumper_indicator);
        backPanelIndicator = diagramView.findViewById(R.id.back_panel_indicator);
        topPanelIndicator =  diagramView.findViewById(R.id.top_panel_indicator);
        frontPanelIndicator = diagramView.findViewById(R.id.front_panel_indicator);
        frontBumperIndicator = diagramView.findViewById(R.id.front_bumper_indicator);
        leftRearBumperIndicator = diagramView.findViewById(R.id.left_rear_bumper_indicator);
        leftRearDoorIndicator = diagramView.findViewById(R.id.left_rear_door_indicator);
        leftFrontDoorIndicator = diagramView.findViewById(R.id.left_front_door_indicator);
        leftFrontBumperIndicator = diagramView.findViewById(R.id.left_front_bumper_indicator);

		// messageText, locationText and dentImageView form the detail area that showDentDetails
		// fills and showNoDentsMessage rearranges.
		messageText = diagramView.findViewById(R.id.location_dent_size);
		locationText= diagramView.findViewById(R.id.rl_dent_location);
		dentImageView = diagramView.findViewById(R.id.dent_img);

        // Listeners are attached before selectFirstPanel runs, because performClick only reaches a
        // listener that is already set.
        rightFrontBumperLayout.setOnClickListener(clickListener);
        rightFrontDoorLayout.setOnClickListener(clickListener);
        rightRearDoorLayout.setOnClickListener(clickListener);
        rightRearBumperLayout.setOnClickListener(clickListener);
        backBumperLayout.setOnClickListener(clickListener);
        backPanelLayout.setOnClickListener(clickListener);
        topPanelLayout.setOnClickListener(clickListener);
        frontPanelLayout.setOnClickListener(clickListener);
        frontBumperLayout.setOnClickListener(clickListener);
        leftRearBumperLayout.setOnClickListener(clickListener);
        leftRearDoorLayout.setOnClickListener(clickListener);
        leftFrontDoorLayout.setOnClickListener(clickListener);
        leftFrontBumperLayout.setOnClickListener(clickListener);

		// Filled only by the matching branches below, in the order the JSON keys are visited.
		dentModels = new LinkedHashMap();
		DentModel dentModel;
		String jsonObject;

		// Gson turns the status object into JSON so its field names can be walked as keys. Gson
		// leaves out null fields by default, so a panel with no data yields no key and is skipped.
		// If the extra was missing, toJson gives the text null, which the JSONObject constructor
		// rejects with a JSONException, leaving dentModels empty.
		jsonObject = new Gson().toJson(butterflyStatus);
		try
		{
			JSONObject object = new JSONObject(jsonObject);
			// Key order follows the JSON object's iteration order, which in turn sets the order of
			// dentModels.
			Iterator<String> keys = object.keys();
			while (keys.hasNext())
			{
				// A fresh model is made each iteration, but it is only stored when one of the
				// branches below matches.
				dentModel = new DentModel();
				String key = keys.next();
				// Keys match case-insensitively, and a panel is taken only if its status is not
				// Original. A matching key whose status is Original falls through every branch,
				// and nothing is stored. The panel's status and severity must be non-null, since
				// equalsIgnoreCase is called on them.
				if(key.equalsIgnoreCase("front_panel") && !(butterflyStatus.getFrontPanel().getStatus().equalsIgnoreCase(originalValue)))
				{
					// panelLocation is only a temporary; each matching branch overwrites it.
					panelLocation = butterflyStatus.getFrontPanel().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getFrontPanel().getSize();
					butterflyStatus.getFrontPanel().getSeverity();
					butterflyStatus.getFrontPanel().getStatus();
					// dentDescription carries the image URL, not text; showDentDetails loads it
					// and hands it to an image click listener.
					dentModel.dentDescription = butterflyStatus.getFrontPanel().getImageUrl();
					dentModels.put(FRONT_PANEL, dentModel);
					// This finds the same view as frontPanelLayout and makes the damaged panel's
					// container visible.
					diagramView.findViewById(R.id.front_panel_layout).setVisibility(View.VISIBLE);

					// Only Major, in any case, shows the major marker. Minor and every other
					// value, for example Moderate, show the minor marker.
					if (butterflyStatus.getFrontPanel().getSeverity().equalsIgnoreCase("Major"))
					{
						frontPanelLayout.findViewById(R.id.front_panel_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getFrontPanel().getSeverity().equalsIgnoreCase("Minor"))
					{
						frontPanelLayout.findViewById(R.id.front_panel_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						// Unrecognised severities fall back to the minor marker, the same as
						// Minor.
						frontPanelLayout.findViewById(R.id.front_panel_minor).setVisibility(View.VISIBLE);
					}
				}

				else if(key.equalsIgnoreCase("front_bumper") && !(butterflyStatus.getFrontBumper().getStatus().equalsIgnoreCase(originalValue)))
				{
					panelLocation = butterflyStatus.getFrontBumper().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getFrontBumper().getSize();
					butterflyStatus.getFrontBumper().getSeverity();
					butterflyStatus.getFrontBumper().getStatus();
					dentModel.dentDescription = butterflyStatus.getFrontBumper().getImageUrl();
					// LinkedHashMap.put on a key already present replaces the model but keeps the
					// key's first position in iteration order.
					dentModels.put(FRONT_BUMPER, dentModel);
					diagramView.findViewById(R.id.front_bumper_layout).setVisibility(View.VISIBLE);

					if (butterflyStatus.getFrontBumper().getSeverity().equalsIgnoreCase("Major"))
					{
						frontBumperLayout.findViewById(R.id.front_bumper_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getFrontBumper().getSeverity().equalsIgnoreCase("Minor"))
					{
						frontBumperLayout.findViewById(R.id.front_bumper_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						frontBumperLayout.findViewById(R.id.front_bumper_minor).setVisibility(View.VISIBLE);
					}
				}
				else if(key.equalsIgnoreCase("left_front_bumper") && !(butterflyStatus.getLeftFrontBumper().getStatus().equalsIgnoreCase(originalValue)))
				{
					// Each remaining branch repeats the front_panel steps for its own panel. It
					// copies location, size and image URL, stores the model under the panel
					// constant, reveals the layout and shows its marker.
					panelLocation = butterflyStatus.getLeftFrontBumper().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getLeftFrontBumper().getSize();
					butterflyStatus.getLeftFrontBumper().getSeverity();
					butterflyStatus.getLeftFrontBumper().getStatus();
					dentModel.dentDescription = butterflyStatus.getLeftFrontBumper().getImageUrl();
					dentModels.put(LEFT_FRONT_BUMPER, dentModel);
					diagramView.findViewById(R.id.left_front_bumper_layout).setVisibility(View.VISIBLE);

					if (butterflyStatus.getLeftFrontBumper().getSeverity().equalsIgnoreCase("Major"))
					{
						leftFrontBumperLayout.findViewById(R.id.left_front_bumper_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getLeftFrontBumper().getSeverity().equalsIgnoreCase("Minor"))
					{
						leftFrontBumperLayout.findViewById(R.id.left_front_bumper_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						leftFrontBumperLayout.findViewById(R.id.left_front_bumper_minor).setVisibility(View.VISIBLE);
					}
				}
				else if(key.equalsIgnoreCase("left_front_door") &&!(butterflyStatus.getLeftFrontDoor().getStatus().equalsIgnoreCase(originalValue)))
				{
					panelLocation = butterflyStatus.getLeftFrontDoor().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getLeftFrontDoor().getSize();
					butterflyStatus.getLeftFrontDoor().getSeverity();
					butterflyStatus.getLeftFrontDoor().getStatus();
					dentModel.dentDescription = butterflyStatus.getLeftFrontDoor().getImageUrl();
					dentModels.put(LEFT_FRONT_DOOR, dentModel);
					diagramView.findViewById(R.id.left_front_door_layout).setVisibility(View.VISIBLE);

					if (butterflyStatus.getLeftFrontDoor().getSeverity().equalsIgnoreCase("Major"))
					{
						leftFrontDoorLayout.findViewById(R.id.left_front_door_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getLeftFrontDoor().getSeverity().equalsIgnoreCase("Minor"))
					{
						leftFrontDoorLayout.findViewById(R.id.left_front_door_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						leftFrontDoorLayout.findViewById(R.id.left_front_door_minor).setVisibility(View.VISIBLE);
					}
				}
				else if(key.equalsIgnoreCase("left_rear_door") && !(butterflyStatus.getLeftRearDoor().getStatus().equalsIgnoreCase(originalValue)) )
				{
					panelLocation = butterflyStatus.getLeftRearDoor().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getLeftRearDoor().getSize();
					butterflyStatus.getLeftRearDoor().getSeverity();
					butterflyStatus.getLeftRearDoor().getStatus();
					dentModel.dentDescription = butterflyStatus.getLeftRearDoor().getImageUrl();
					dentModels.put(LEFT_REAR_DOOR, dentModel);
					diagramView.findViewById(R.id.left_rear_door_layout).setVisibility(View.VISIBLE);

					if (butterflyStatus.getLeftRearDoor().getSeverity().equalsIgnoreCase("Major"))
					{
						leftRearDoorLayout.findViewById(R.id.left_rear_door_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getLeftRearDoor().getSeverity().equalsIgnoreCase("Minor"))
					{
						leftRearDoorLayout.findViewById(R.id.left_rear_door_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						leftRearDoorLayout.findViewById(R.id.left_rear_door_minor).setVisibility(View.VISIBLE);
					}
				}
				else if(key.equalsIgnoreCase("left_rear_bumper") && !(butterflyStatus.getLeftRearBumper().getStatus().equalsIgnoreCase(originalValue)))
				{
					panelLocation = butterflyStatus.getLeftRearBumper().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getLeftRearBumper().getSize();
					butterflyStatus.getLeftRearBumper().getSeverity();
					butterflyStatus.getLeftRearBumper().getStatus();
					dentModel.dentDescription = butterflyStatus.getLeftRearBumper().getImageUrl();
					dentModels.put(LEFT_REAR_BUMPER, dentModel);
					diagramView.findViewById(R.id.left_rear_bumper_layout).setVisibility(View.VISIBLE);

					if (butterflyStatus.getLeftRearBumper().getSeverity().equalsIgnoreCase("Major"))
					{
						leftRearBumperLayout.findViewById(R.id.left_rear_bumper_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getLeftRearBumper().getSeverity().equalsIgnoreCase("Minor"))
					{
						leftRearBumperLayout.findViewById(R.id.left_rear_bumper_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						leftRearBumperLayout.findViewById(R.id.left_rear_bumper_minor).setVisibility(View.VISIBLE);
					}
				}

				else if(key.equalsIgnoreCase("back_panel") && !(butterflyStatus.getBackPanel().getStatus().equalsIgnoreCase(originalValue)) )
				{
					panelLocation = butterflyStatus.getBackPanel().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getBackPanel().getSize();
					butterflyStatus.getBackPanel().getSeverity();
					butterflyStatus.getBackPanel().getStatus();
					dentModel.dentDescription = butterflyStatus.getBackPanel().getImageUrl();
					dentModels.put(BACK_PANEL, dentModel);
					diagramView.findViewById(R.id.back_panel_layout).setVisibility(View.VISIBLE);
					if (butterflyStatus.getBackPanel().getSeverity().equalsIgnoreCase("Major"))
					{
						backPanelLayout.findViewById(R.id.back_panel_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getBackPanel().getSeverity().equalsIgnoreCase("Minor"))
					{
						backPanelLayout.findViewById(R.id.back_panel_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						backPanelLayout.findViewById(R.id.back_panel_minor).setVisibility(View.VISIBLE);
					}
				}
				else if(key.equalsIgnoreCase("back_bumper") && !(butterflyStatus.getBackBumper().getStatus().equalsIgnoreCase(originalValue)))
				{
					panelLocation = butterflyStatus.getBackBumper().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getBackBumper().getSize();
					butterflyStatus.getBackBumper().getSeverity();
					butterflyStatus.getBackBumper().getStatus();
					dentModel.dentDescription = butterflyStatus.getBackBumper().getImageUrl();
					dentModels.put(BACK_BUMPER, dentModel);
					diagramView.findViewById(R.id.back_bumper_layout).setVisibility(View.VISIBLE);
					if (butterflyStatus.getBackBumper().getSeverity().equalsIgnoreCase("Major"))
					{
						backBumperLayout.findViewById(R.id.back_bumper_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getBackBumper().getSeverity().equalsIgnoreCase("Minor"))
					{
						backBumperLayout.findViewById(R.id.back_bumper_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						backBumperLayout.findViewById(R.id.back_bumper_minor).setVisibility(View.VISIBLE);
					}
				}
				else if(key.equalsIgnoreCase("right_rear_bumper") &&!(butterflyStatus.getRightRearBumper().getStatus().equalsIgnoreCase(originalValue)))
				{
					panelLocation = butterflyStatus.getRightRearBumper().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getRightRearBumper().getSize();
					butterflyStatus.getRightRearBumper().getSeverity();
					butterflyStatus.getRightRearBumper().getStatus();
					dentModel.dentDescription = butterflyStatus.getRightRearBumper().getImageUrl();
					dentModels.put(RIGHT_REAR_BUMPER, dentModel);
					diagramView.findViewById(R.id.right_rear_bumper_layout).setVisibility(View.VISIBLE);

					if (butterflyStatus.getRightRearBumper().getSeverity().equalsIgnoreCase("Major"))
					{
						rightRearBumperLayout.findViewById(R.id.right_rear_bumper_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getRightRearBumper().getSeverity().equalsIgnoreCase("Minor"))
					{
						rightRearBumperLayout.findViewById(R.id.right_rear_bumper_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						rightRearBumperLayout.findViewById(R.id.right_rear_bumper_minor).setVisibility(View.VISIBLE);
					}
				}
				else if(key.equalsIgnoreCase("right_rear_door") &&!(butterflyStatus.getRightRearDoor().getStatus().equalsIgnoreCase(originalValue)))
				{
					panelLocation = butterflyStatus.getRightRearDoor().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getRightRearDoor().getSize();
					butterflyStatus.getRightRearDoor().getSeverity();
					butterflyStatus.getRightRearDoor().getStatus();
					dentModel.dentDescription = butterflyStatus.getRightRearDoor().getImageUrl();
					dentModels.put(RIGHT_REAR_DOOR, dentModel);

					diagramView.findViewById(R.id.right_rear_door_layout).setVisibility(View.VISIBLE);

					if (butterflyStatus.getRightRearDoor().getSeverity().equalsIgnoreCase("Major"))
					{
						rightRearDoorLayout.findViewById(R.id.right_rear_door_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getRightRearDoor().getSeverity().equalsIgnoreCase("Minor"))
					{
						rightRearDoorLayout.findViewById(R.id.right_rear_door_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						rightRearDoorLayout.findViewById(R.id.right_rear_door_minor).setVisibility(View.VISIBLE);
					}


				}
				else if(key.equalsIgnoreCase("right_front_door") && !(butterflyStatus.getRightFrontDoor().getStatus().equalsIgnoreCase(originalValue)))
				{
					panelLocation = butterflyStatus.getRightFrontDoor().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getRightFrontDoor().getSize();
					butterflyStatus.getRightFrontDoor().getSeverity();
					butterflyStatus.getRightFrontDoor().getStatus();
					dentModel.dentDescription = butterflyStatus.getRightFrontDoor().getImageUrl();
					dentModels.put(RIGHT_FRONT_DOOR, dentModel);

					diagramView.findViewById(R.id.right_front_door_layout).setVisibility(View.VISIBLE);

					if (butterflyStatus.getRightFrontDoor().getSeverity().equalsIgnoreCase("Major"))
					{
						rightFrontDoorLayout.findViewById(R.id.right_front_door_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getRightFrontDoor().getSeverity().equalsIgnoreCase("Minor"))
					{
						rightFrontDoorLayout.findViewById(R.id.right_front_door_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						rightFrontDoorLayout.findViewById(R.id.right_front_door_minor).setVisibility(View.VISIBLE);
					}


				}
				else if(key.equalsIgnoreCase("right_front_bumper") && !(butterflyStatus.getRightFrontBumper().getStatus().equalsIgnoreCase(originalValue)))
				{
					panelLocation = butterflyStatus.getRightFrontBumper().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getRightFrontBumper().getSize();
					butterflyStatus.getRightFrontBumper().getSeverity();
					butterflyStatus.getRightFrontBumper().getStatus();
					dentModel.dentDescription = butterflyStatus.getRightFrontBumper().getImageUrl();
					dentModels.put(RIGHT_FRONT_BUMPER, dentModel);

					diagramView.findViewById(R.id.right_front_bumper_layout).setVisibility(View.VISIBLE);
					if (butterflyStatus.getRightFrontBumper().getSeverity().equalsIgnoreCase("Major"))
					{
						rightFrontBumperLayout.findViewById(R.id.right_front_bumper_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getRightFrontBumper().getSeverity().equalsIgnoreCase("Minor"))
					{
						rightFrontBumperLayout.findViewById(R.id.right_front_bumper_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						rightFrontBumperLayout.findViewById(R.id.right_front_bumper_minor).setVisibility(View.VISIBLE);
					}
				}
				else if(key.equalsIgnoreCase("top_panel") && !(butterflyStatus.getTopPanel().getStatus().equalsIgnoreCase(originalValue)))
				{
					// Top panel is the last branch. A key not listed here, such as any other field
					// of the status object, matches nothing and is ignored.
					panelLocation = butterflyStatus.getTopPanel().getLocation();
					dentModel.dentLocation = panelLocation;
					dentModel.dentSize = butterflyStatus.getTopPanel().getSize();
					butterflyStatus.getTopPanel().getSeverity();
					butterflyStatus.getTopPanel().getStatus();
					dentModel.dentDescription = butterflyStatus.getTopPanel().getImageUrl();
					dentModels.put(TOP_PANEL, dentModel);
					diagramView.findViewById(R.id.top_panel_layout).setVisibility(View.VISIBLE);

					if (butterflyStatus.getTopPanel().getSeverity().equalsIgnoreCase("Major"))
					{
						topPanelLayout.findViewById(R.id.top_panel_major).setVisibility(View.VISIBLE);
					}
					else if (butterflyStatus.getTopPanel().getSeverity().equalsIgnoreCase("Minor"))
					{
						topPanelLayout.findViewById(R.id.top_panel_minor).setVisibility(View.VISIBLE);
					}
					else
					{
						topPanelLayout.findViewById(R.id.top_panel_minor).setVisibility(View.VISIBLE);
					}
				}

			}
		}
		catch (JSONException e)
		{
			// Only the JSONObject constructor can throw here. A failure is just logged and leaves
			// dentModels empty, so the empty message follows.
			e.printStackTrace();
		}


		// Any recorded panel leads to selecting the first one. None, including the failed-parse
		// case, shows the no-dent message.
		if (dentModels != null &&  dentModels.size() > 0)
		{
			selectFirstPanel();
		}
		else
		{
			showNoDentsMessage();
		}


	}

	/**
	 * Replaces the size text with a fixed message and centres it. locationText goes INVISIBLE and
	 * keeps its space, while the image goes GONE and gives its space up.
	 */
	public final void showNoDentsMessage() {
		messageText.setText("This car is free from any dent or dip! ");
		// The cast needs messageText to sit in a RelativeLayout. addRule adds to the existing
		// params, so rules already set stay in place.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageText.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		messageText.setLayoutParams(layoutParams);
		locationText.setVisibility(View.INVISIBLE);
		dentImageView.setVisibility(View.GONE);
	}

	/**
	 * Clicks the layout of the first entry in insertion order, so the shared listener handles it
	 * as it would a user tap.
	 */
	public final void selectFirstPanel(){
		// The return after the switch ends the method on the first entry, so at most one layout is
		// clicked. For example, with entries back_bumper then top_panel, only backBumperLayout is
		// clicked.
		for(Map.Entry<String,DentModel> entry: dentModels.entrySet()){
			// A switch on a String uses equals, so keys must match the constants exactly;
			// populateDents stores only these constants.
			switch (entry.getKey()){
				case FRONT_BUMPER:
					frontBumperLayout.performClick();
					break;
				case FRONT_PANEL:
					frontPanelLayout.performClick();
					break;
				case LEFT_FRONT_BUMPER:
					leftFrontBumperLayout.performClick();
					break;
				case LEFT_FRONT_DOOR:
					leftFrontDoorLayout.performClick();
					break;
				case LEFT_REAR_DOOR:
					leftRearDoorLayout.performClick();
					break;
				case LEFT_REAR_BUMPER:
					leftRearBumperLayout.performClick();
					break;
				case BACK_PANEL:
					backPanelLayout.performClick();
					break;
				case BACK_BUMPER:
					backBumperLayout.performClick();
					break;
				case RIGHT_REAR_BUMPER:
					rightRearBumperLayout.performClick();
					break;
				case RIGHT_REAR_DOOR:
					rightRearDoorLayout.performClick();
					break;
				case RIGHT_FRONT_DOOR:
					rightFrontDoorLayout.performClick();
					break;
				case RIGHT_FRONT_BUMPER:
					rightFrontBumperLayout.performClick();
					break;
				case TOP_PANEL:
					topPanelLayout.performClick();
					break;



			}

			return;
		}
	}

	// Hides the indicator of every panel that has a recorded dent.
	public static void hideDentIndicators(CarsDentsandDipsActivity activity) {
		// Reads dentModels directly, so populateDents must have run first. Keys other than the
		// constants hit default and change nothing, and panels without a dent keep their
		// indicator's current visibility.
		for (String key : activity.dentModels.keySet()) {
			switch (key) {
				case BACK_BUMPER:
					activity.backBumperIndicator.setVisibility(View.INVISIBLE);
					break;
				case BACK_PANEL:
					activity.backPanelIndicator.setVisibility(View.INVISIBLE);
					break;
				case FRONT_PANEL:
					activity.frontPanelIndicator.setVisibility(View.INVISIBLE);
					break;
				case RIGHT_REAR_DOOR:
					activity.rightRearDoorIndicator.setVisibility(View.INVISIBLE);
					break;
				case RIGHT_REAR_BUMPER:
					activity.rightRearBumperIndicator.setVisibility(View.INVISIBLE);
					break;
				case LEFT_FRONT_DOOR:
					activity.leftFrontDoorIndicator.setVisibility(View.INVISIBLE);
					break;
				case RIGHT_FRONT_DOOR:
					activity.rightFrontDoorIndicator.setVisibility(View.INVISIBLE);
					break;
				case LEFT_REAR_BUMPER:
					activity.leftRearBumperIndicator.setVisibility(View.INVISIBLE);
					break;
				case TOP_PANEL:
					activity.topPanelIndicator.setVisibility(View.INVISIBLE);
					break;
				case LEFT_FRONT_BUMPER:
					activity.leftFrontBumperIndicator.setVisibility(View.INVISIBLE);
					break;
				case RIGHT_FRONT_BUMPER:
					activity.rightFrontBumperIndicator.setVisibility(View.INVISIBLE);
					break;
				case FRONT_BUMPER:
					activity.frontBumperIndicator.setVisibility(View.INVISIBLE);
					break;
				case LEFT_REAR_DOOR:
					activity.leftRearDoorIndicator.setVisibility(View.INVISIBLE);
					break;
				default:
					break;
			}
		}
	}

	// Shows size, location and photo of the dent recorded for the given panel.
	public static void showDentDetails(CarsDentsandDipsActivity activity, String key) {
		// A key with no recorded dent gives null and leaves the detail area unchanged.
		DentModel model = activity.dentModels.get(key);
		if (model != null) {
			activity.messageText.setText(model.dentSize);
			// Only the text before the first colon is shown; for example, Door:Lower shows Door.
			// Text without a colon is shown whole. dentLocation must be non-null for split.
			String[] locationParts = model.dentLocation.split(":");
			// Html.fromHtml styles only the Location label black; the location text that follows
			// is not wrapped in the font tag.
			activity.locationText.setText(Html.fromHtml("<font color=#000000>Location : </font>" + locationParts[0]));
			LannovelImageView imageView = activity.dentImageView;
			// The placeholder and error image fields get the same resource id before loadImage is
			// called.
			imageView.defaultResId = 2131231961;
			imageView.errorResId = 2131231961;
			imageView.loadImage(model.dentDescription);
			// With a URL, the image is shown, and tapping it goes to a listener given a one-item
			// list holding that URL. Without one, the image view is set to GONE and gives up its
			// space.
			if (model.dentDescription != null) {
				activity.dentImageView.setVisibility(View.VISIBLE);
				String imageUrl = model.dentDescription;
				ArrayList<String> imageUrls = new ArrayList<>();
				imageUrls.add(imageUrl);
				activity.dentImageView.setOnClickListener(new ImageClickListener(20, activity, imageUrls, false));
			} else {
				activity.dentImageView.setVisibility(View.GONE);
			}
		}
	}



}
