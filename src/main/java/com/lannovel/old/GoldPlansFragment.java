/*
 * Shows the premium plans for one ad as a horizontal card list, lets the user pick a plan and an
 * optional WhatsApp add-on, and hands the resulting order to the payment flow. onCreateView parses
 * the plans_data argument into regular plans, setting the two WhatsApp plans aside, and showPlan
 * fills the features panel for the chosen card. Card taps arrive through onItemClick and set
 * selectedIndex, which onClick reads on Continue to build the orders JSON inside the fragment's
 * own arguments Bundle. Logged-in users first trigger a remaining-credits request; otherwise
 * proceedToPayment runs at once with no credit details. proceedToPayment reads that same Bundle
 * back, so onClick must write the orders before it runs.
 */
package com.lannovel.old;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.monetize.upgradead.UpgradeAdSession;
import com.lannovel.old.adapters.SnBImageItemDecorator;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.InfoDialog;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.payment.PremiumPlansApiHelper;
import com.lannovel.paymentrevamp.PaymentHelper;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import listeners.DismissDialogListener;
import strings.StringHelper;

/**
 * Acts as its own click listener for the buttons, feature icons and WhatsApp row, and as the card
 * adapter's item listener.
 */
public class GoldPlansFragment extends Fragment implements View.OnClickListener,
        PremiumPlansAdapter.RecylerItemClickListener {

    /**
     * Regular plans in plans_data order, excluding the WhatsApp lead and WhatsApp Responses plans;
     * the adapter shows this list and selectedIndex indexes into it.
     */
    public ArrayList plans;
    /**
     * The same Bundle object as getArguments(), so every put here changes the fragment's
     * arguments; it carries plans_data, orders, adId and the other inputs, and the payment fields
     * are written into it.
     */
    public Bundle arguments;
    public TextView whatsAppText;
    public CheckBox whatsAppCheckBox;
    public LinearLayout whatsAppContainer;
    /**
     * Plan whose planId is WHATSAPP_LEAD_PACK_BUNDLED; its price is the add-on charge, and the
     * WhatsApp row needs it to be present.
     */
    public PremiumPlansAdapter.PremiumPlan whatsAppLeadPlan;
    public PremiumPlansAdapter adapter;
    /**
     * Plan named WhatsApp Responses; the WhatsApp row is shown only when this and the lead plan
     * were both found.
     */
    public PremiumPlansAdapter.PremiumPlan whatsAppResponsesPlan;
    /**
     * Index into plans of the chosen card; starts at the first plan and changes only through
     * onPlanSelected.
     */
    public int selectedIndex = 0;
    public boolean hasWhatsAppResponses = false;
    public RecyclerView recyclerView;
    public Button continueButton;
    public LinearLayout featuresContainer;
    public TextView detailsLink;
    public ScrollView scrollView;
    public TextView remainingCreditsText;

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_continue:
                // Tracks the chosen plan name; for example, a selected plan named Gold sends
                // _choose_Gold.
                GATracker.trackEvent("lannovel","lannovel_pap_success", "_choose_" + ((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).planName);
                if (this.arguments.getString("from") != null && this.arguments.getString("from").equalsIgnoreCase("postad")) {
                    // The label is 1-based: selectedIndex 0 sends the constant followed by 1.
                    GATracker.trackEvent("lannovel", "lannovel_papsuccess", GATracker.CODE.MAKE_PREMIMUM_CONTINUE_PLAN.toString() + String.valueOf(this.selectedIndex+1));
                }

                //create order data
                JsonObject order = new JsonObject();
                // The purchase request names the ad and reuses the plan's planId for both the
                // style and the premium type.
                order.addProperty("adId", getArguments().getString("adId"));
                order.addProperty("adStyle", ((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).planId);
                order.addProperty("expiryTime", ((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).validity);
                order.addProperty("premiumAdType", ((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).planId);

                // Precondition: the orders argument holds a JSON array with at least one object;
                // its first object is edited in place and becomes the main order.
                JsonObject order_data = JsonParser.parseString(this.arguments.getString("orders")).getAsJsonArray().get(0).getAsJsonObject();

                order_data.add("productPurchaseRequest", order);
                // creditsRequired is -1 when the plan JSON had no such field; proceedToPayment
                // either replaces this credits value or removes it.
                order_data.addProperty("credits", ((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).creditsRequired);
                order_data.addProperty("amount", ((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).price);

                // A plan with its own productContext buys against the ad id; otherwise the order
                // falls back to the PremiumAd context with an empty purchase id.
                if(!TextUtils.isEmpty(((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).productContext)) {
                    order_data.addProperty("productContext", ((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).productContext);
                    order_data.addProperty("productPurchaseId", getArguments().getString("adId"));
                } else {
                    order_data.addProperty("productContext", "PremiumAd");
                    order_data.addProperty("productPurchaseId", "");
                }

                //adding whatsAppLead to order
                JsonArray jsonArray = new JsonArray();
                jsonArray.add(order_data);
                // The lead order is built from the lead plan and the selected plan, and becomes
                // the second array element, which proceedToPayment looks for at index 1.
                if (whatsAppCheckBox != null && whatsAppCheckBox.isChecked() && whatsAppLeadPlan != null) {
                    JsonElement whatsapp_lead_order_data = PremiumPlansApiHelper.createWhatsAppLeadOrder(whatsAppCheckBox.getContext(), this.arguments, whatsAppLeadPlan, (PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex), true);
                    jsonArray.add(whatsapp_lead_order_data);
                }

                // Replaces the incoming orders with the one- or two-element array so that
                // proceedToPayment reads the edited order.
                this.arguments.putString("orders", jsonArray.toString());

                ArrayList data_list = new ArrayList();
                // One summary entry for the payment screen: the plan price, and the ad title or
                // Premium Ad when the title is empty or missing.
                PaymentHelper.OrderData data = new PaymentHelper.OrderData();
                data.price = ((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).price;
                String adtitle = getArguments().getString("adTitle");
                data.title = TextUtils.isEmpty(adtitle) ? "Premium Ad" : adtitle;
                data_list.add(data);

                this.arguments.putParcelableArrayList("order_data", data_list);

                float density = LannovelApplication.density;
                // logged-in users first fetch their remaining credits
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    // The request body holds category, city and user id, sent as JSON.
                    HashMap requestParams = CommonHelpers.mapOf("category", getArguments().getString("category_id"), "cityId", getArguments().getString("cityId"));
                    requestParams.put("userId", UserUtils.getUserId());
                    ((BaseActivity) getActivity()).refreshUiNow();
                    LannovelRequest.Builder builder = new LannovelRequest.Builder();
                    Method method = Method.POST;
                    Request.Builder requestBuilder = builder.requestBuilder;
                    requestBuilder.method = method;
                    requestBuilder.url = "https://api.marketplace.example/monetization/premiumAD/v1/getuserremainingcredits";
                    GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
                    builder.requestBuilder.setBody(requestParams, converter);
                    builder.requestBuilder.contentType = "application/json";
                    builder.appendBasicHeaders = true;
                    builder.tag = this;
                    builder.appendBasicParams = true;
                    new LannovelRequest(builder).execute(new AlertInfoCallback(this, 9), new GsonResponseBodyConverter<>(JsonObject.class));
                } else {
                    proceedToPayment(null);
                }
                return;

            case R.id.tv_more_details:
                // Builds a dialog listing every feature of the selected plan, titled with the plan
                // name followed by Ad.
                PremiumPlansAdapter.PremiumPlan plan = (PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex);
                InfoDialog dialog = new InfoDialog();
                String title = StringHelper.concat(new StringBuilder(), plan.planName, " Ad");
                ArrayList<String> content_list = new ArrayList<>();
                int index = 0;
                // Sized to the feature count and filled in the map's insertion order, so each
                // boolean lines up with the message at the same position; true marks an available
                // feature.
                boolean[] image_type_list = new boolean[plan.features.size()];
                for (Map.Entry<String, Pair<String, Boolean>> entry : plan.features.entrySet()) {
                    content_list.add(entry.getKey());
                    image_type_list[index++] = entry.getValue().second;
                }
                Bundle dialog_info = new Bundle();
                dialog_info.putString("dialog title", title);
                dialog_info.putStringArrayList("messages_list", content_list);
                dialog_info.putBooleanArray("image_type_list", image_type_list);
                dialog.setArguments(dialog_info);
                dialog.show(getChildFragmentManager(), "info_dialog");
                return;

            case R.id.iv_feature_image:
                Context context = view.getContext();
                // The tag holds the feature's popupInfo text; showPlan sets it and attaches this
                // listener only on icons with non-empty text.
                String title_string = view.getTag(R.id.tag_description).toString();
                new AlertDialog.Builder(context).setMessage(title_string).setPositiveButton(context.getString(android.R.string.ok), new DismissDialogListener(25)).show();
                return;

            // The checkbox has already toggled itself by the time this click arrives, so only the
            // charges need updating.
            case R.id.whatsapp_image:

                refreshCharges();
                return;

            // Tapping the label does not toggle the checkbox, so it is flipped here before the
            // charges are refreshed.
            case R.id.whatsapp_text:

                if (whatsAppCheckBox.isChecked()) {
                    whatsAppCheckBox.setChecked(false);
                } else {
                    whatsAppCheckBox.setChecked(true);
                }
                refreshCharges();
                return;
            default:
                return;
        }
    }

    /**
     * Finalizes the order array and starts payment, applying resale credits when credit details
     * are given.
     */
    public final void proceedToPayment(JsonObject resale_details) {

        // Reads back the orders array that onClick wrote; its first element is the main order.
        JsonArray order_array = new Gson().fromJson(this.arguments.getString("orders"), JsonArray.class);
        JsonObject order_data = order_array.get(0).getAsJsonObject();

        // With credit details, the selected plan's entry under prices in plans_response is matched
        // against them; for planId HT that entry is prices.HT.
        if (resale_details != null) {
            JsonObject price_map = new Gson().fromJson(getArguments().getString("plans_response"), JsonObject.class).getAsJsonObject("prices").get(((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).planId).getAsJsonObject();
            // A non-empty result is read as credits at position 0, the credit ad style at 1 and
            // the remaining credits at 2, and all three are copied into the arguments for the
            // payment screen.
            ArrayList<String> resale_credits = UpgradeAdSession.findApplicableCredits(price_map, resale_details, -1);
            if (!resale_credits.isEmpty()) {
                order_data.addProperty("credits", resale_credits.get(0));
                this.arguments.putString("credits", resale_credits.get(0));
                this.arguments.putString("credit_ad_style", resale_credits.get(1));
                this.arguments.putString("remaining_credits", resale_credits.get(2));
                this.arguments.putBoolean("showCredits", true);
            } else {
                // Without applicable credits, the credits field that onClick wrote is dropped, so
                // the order keeps only its amount.
                order_data.remove("credits");
            }
        } else {
            order_data.remove("credits");
        }

        // The WhatsApp order at index 1 is carried over only while the checkbox is still ticked
        // and the responses plan exists; otherwise the array shrinks to the main order.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(order_data);
        if (order_array.size() > 1) {
            if (whatsAppCheckBox != null && whatsAppCheckBox.isChecked() && whatsAppResponsesPlan != null) {
                jsonArray.add(order_array.get(1).getAsJsonObject());
            }
        }
        this.arguments.putString("orders", jsonArray.toString());
        this.arguments.putString("cityId", getArguments().getString("cityId"));
        this.arguments.putString("adId", getArguments().getString("adId"));
        // Passes the whole arguments Bundle, which now holds orders, order_data, city and ad id,
        // with request code -1.
        PaymentHelper.startPaymentForFragment((AppCompatActivity) getActivity(), this, this.arguments, -1);
    }

    /**
     * Builds the screen from the plans_data argument and wires the listeners; the sorting loop
     * runs before the adapter is created because the adapter receives the finished plans list.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gold_plans_content, container, false);
        whatsAppContainer = (LinearLayout) view.findViewById(R.id.whatsapp_container);
        whatsAppText = (TextView) view.findViewById(R.id.whatsapp_text);
        whatsAppCheckBox = (CheckBox) view.findViewById(R.id.whatsapp_image);
        recyclerView = (RecyclerView) view.findViewById(R.id.premuim_cards_recycler_view);
        continueButton = (Button) view.findViewById(R.id.tv_continue);
        featuresContainer = (LinearLayout) view.findViewById(R.id.fl_whats_container);
        detailsLink = (TextView) view.findViewById(R.id.tv_more_details);
        scrollView = (ScrollView) view.findViewById(R.id.sv_container);
        remainingCreditsText = (TextView) view.findViewById(R.id.tv_remaining_credits);
        // The stop-ad popup stays visible only when the host activity's simple class name is
        // ThankYouActivity.
        if (!getActivity().getClass().getSimpleName().equals("ThankYouActivity")) {
            view.findViewById(R.id.fl_stop_ad_popup).setVisibility(View.GONE);
        }
        this.arguments = getArguments();
        JsonArray jsonArray = (JsonArray) CommonHelpers.fromJson(JsonArray.class, this.arguments.getString("plans_data"));
        this.plans = new ArrayList();
        // A missing or empty plans_data leaves plans empty, which showPlan then treats as nothing
        // to show.
        if (jsonArray != null) {
            if (jsonArray.size() != 0) {

                //for each plan in plans
                for (JsonElement element : jsonArray) {
                    // Non-object entries in the array are skipped.
                    if (!(element instanceof JsonObject)) {
                        continue;
                    }

                    PremiumPlansAdapter.PremiumPlan plan = new PremiumPlansAdapter.PremiumPlan();
                    //properties of each plan

                    plan.planName = JsonHelper.getString(element.getAsJsonObject(), "planName", "");
                    plan.planId = JsonHelper.getString(element.getAsJsonObject(), "planId", "");
                    if (!plan.planName.isEmpty() || !plan.planName.equalsIgnoreCase("WHATSAPP_LEAD_PACK_BUNDLED")) {
                        plan.price = JsonHelper.getString(element.getAsJsonObject(), "price", "");
                        plan.unitPrice = JsonHelper.getString(element.getAsJsonObject(), "unit_price", "");
                        plan.minUnits = JsonHelper.getString(element.getAsJsonObject(), "minUnits", "");
                        plan.productContext = JsonHelper.getString(element.getAsJsonObject(), "productContext", "");
                        plan.validity = JsonHelper.getString(element.getAsJsonObject(), "validity", "");
                        // -1 stands for a missing count; showPlan hides the remaining-credits text
                        // when it sees -1.
                        plan.remainingCredits = JsonHelper.getInt(-1, element.getAsJsonObject(), "remainingCredits");
                        plan.creditsRequired = JsonHelper.getInt(-1, element.getAsJsonObject(), "creditsRequired");
                        plan.features = new LinkedHashMap<>();

                        JsonArray contentArray = JsonHelper.getJsonArray(element.getAsJsonObject(), "content");
                        //for each content of plan
                        for (JsonElement content_element : contentArray) {
                            // Content entries that are not objects, or whose content text is
                            // empty, are skipped.
                            if (!(content_element instanceof JsonObject))
                                continue;

                            String content = JsonHelper.getString(content_element.getAsJsonObject(), "content", "");
                            if (content.isEmpty()) {
                                continue;
                            }

                            String content_desc = JsonHelper.getString(content_element.getAsJsonObject(), "popupInfo", "");
                            String content_image_type = JsonHelper.getString(content_element.getAsJsonObject(), "available", "");
                            // A missing availability or Y in any case counts as available; any
                            // other value, such as N, marks the feature unavailable, which
                            // showPlan draws with a red cross.
                            Boolean image_type = content_image_type.isEmpty() || content_image_type.equalsIgnoreCase("Y");

                            Pair<String, Boolean> pair = new Pair<>(content_desc, image_type);
                            // Features are keyed by their text, so a repeated content string keeps
                            // its first position but takes the later entry's popup text and
                            // availability.
                            plan.features.put(content, pair);
                        }
                        // Sorting: the lead-pack planId and the WhatsApp Responses name are set
                        // aside; every other plan joins the card list in JSON order.
                        if (plan.planId.equalsIgnoreCase("WHATSAPP_LEAD_PACK_BUNDLED")) {
                            this.whatsAppLeadPlan = plan;
                        } else {
                            if (plan.planName.equalsIgnoreCase("WhatsApp Responses")) {
                                hasWhatsAppResponses = true;
                                whatsAppResponsesPlan = plan;
                            } else {
                                this.plans.add(plan);
                            }
                        }
                    }


                }
            }
        }


        // The adapter gets the finished list; card taps come back through onItemClick.
        this.adapter = new PremiumPlansAdapter(getContext(), this.plans);
        this.adapter.itemClickListener = this;

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.rectangle_white_dotted);
        SnBImageItemDecorator d = new SnBImageItemDecorator(drawable, true, true);
        recyclerView.addItemDecoration(d);
        recyclerView.setAdapter(this.adapter);
        remainingCreditsText.setVisibility(View.GONE);
        // Shows the first plan's details, matching the initial selectedIndex of 0.
        this.showPlan(0);

        // The WhatsApp row appears only when both WhatsApp plans were found; its click listeners
        // are attached only here, so whatsAppLeadPlan is non-null whenever refreshCharges runs
        // from a click.
        if (hasWhatsAppResponses && whatsAppResponsesPlan != null && whatsAppLeadPlan != null) {
            whatsAppContainer.setVisibility(View.VISIBLE);
            String price = whatsAppLeadPlan.price;
            // Needs at least one regular plan; when the selected plan has planId HT, the add-on is
            // shown at price 0.
            if (((PremiumPlansAdapter.PremiumPlan) this.plans.get(this.selectedIndex)).planId.equals("HT"))
                price = "0";
            whatsAppText.setText(this.getResources().getString(R.string.for_just) + price);
            whatsAppCheckBox.setOnClickListener(this);
            whatsAppText.setOnClickListener(this);
        } else {
            whatsAppContainer.setVisibility(View.GONE);
        }


        this.continueButton.setOnClickListener(this);
        this.detailsLink.setOnClickListener(this);
        GATracker.trackScreen("make_premium");
        return view;
    }

    /**
     * Refreshes the WhatsApp price label, the features panel and the remaining-credits text for
     * the plan at index; an empty plans list leaves everything unchanged.
     */
    public final void showPlan(int index) {
        if (this.plans.size() != 0 && this.plans.get(index) != null) {
            // HT plans show the add-on price as 0 and others show the lead plan's price; the label
            // is updated on the UI thread.
            if (((PremiumPlansAdapter.PremiumPlan) this.plans.get(index)).planId.equals("HT")) {
                getActivity().runOnUiThread(new WhatsAppPriceRunnable(this, "0"));
            } else if (whatsAppLeadPlan != null) {
                String price = whatsAppLeadPlan.price;
                getActivity().runOnUiThread(new WhatsAppPriceRunnable(this, price));
            }

            if (!((PremiumPlansAdapter.PremiumPlan) this.plans.get(index)).features.isEmpty()) {
                // Old rows are removed first so that switching cards does not stack one plan's
                // features under another's.
                this.featuresContainer.removeAllViews();
                this.featuresContainer.setVisibility(View.VISIBLE);
                scrollView.setOnTouchListener(new ScrollTouchListener(0));
                // Counts down from the feature count, one step per inflated row.
                int number = ((PremiumPlansAdapter.PremiumPlan) this.plans.get(index)).features.size();
                for (Map.Entry<String, Pair<String, Boolean>> entry : ((PremiumPlansAdapter.PremiumPlan) this.plans.get(index)).features.entrySet()) {

                    if (number <= 0) {
                        break;
                    }
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.feature_item_layout, null);
                    ((TextView) v.findViewById(R.id.feature_title)).setText(entry.getKey());
                    ImageView image = (ImageView) v.findViewById(R.id.iv_feature_image);
                    ImageView cross_image = (ImageView) v.findViewById(R.id.iv_cross_image);
                    Pair<String, Boolean> pair = entry.getValue();

                    // The info icon is shown and made clickable only for features with popup text;
                    // onClick reads that text back from the tag.
                    if (!pair.first.isEmpty()) {
                        image.setVisibility(View.VISIBLE);
                        image.setTag(R.id.tag_description, pair.first);
                        image.setOnClickListener(this);
                    }

                    // Unavailable features get a red cross; available ones keep the layout's
                    // default image.
                    if (!pair.second) {
                        cross_image.setImageResource(R.drawable.red_cross);
                    }
                    this.featuresContainer.addView(v);
                    number--;
                }
            } else {
                this.featuresContainer.setVisibility(View.GONE);
            }

            // With remainingCredits 3 and planName Gold, the string resource is filled with 3
            // Gold; a value of -1 hides the text.
            if (((PremiumPlansAdapter.PremiumPlan) this.plans.get(index)).remainingCredits != -1) {
                remainingCreditsText.setText(String.format(LannovelApplication.context.getString(R.string.remaining_credits_applicable_for_this_ad), String.valueOf(((PremiumPlansAdapter.PremiumPlan) this.plans.get(index)).remainingCredits) + " " + ((PremiumPlansAdapter.PremiumPlan) this.plans.get(index)).planName));
                remainingCreditsText.setVisibility(View.VISIBLE);
            } else {
                remainingCreditsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pushes the checkbox state and add-on price to the adapter so the cards can show the extra
     * charge; for example, a checked box with lead price 49 passes 49.0, and an unchecked box
     * passes 0.
     */
    public final void refreshCharges() {
        if (this.adapter != null) {
            this.adapter.isWhatsAppChecked = this.whatsAppCheckBox.isChecked();
            float charges = 0.0f;
            // Float.parseFloat throws on a price that is not a number; an empty price counts as no
            // charge.
            if (this.whatsAppCheckBox.isChecked() && !TextUtils.isEmpty(this.whatsAppLeadPlan.price)) {
                charges = Float.parseFloat(this.whatsAppLeadPlan.price);
            }

            this.adapter.updateWhatsAppCharges(charges);
        }
    }

    @Override
    public final void onItemClick(int position) {
        // The adapter counts its header as position 0.
        onPlanSelected(position - 1);
    }

    /**
     * Stores the choice that onClick reads at Continue and redraws the details; adapter position 2
     * arrives here as index 1.
     */
    public final void onPlanSelected(int index) {
        this.selectedIndex = index;
        this.showPlan(index);
    }
}
