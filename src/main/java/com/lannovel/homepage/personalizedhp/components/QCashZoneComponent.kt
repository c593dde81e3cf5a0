/*
 * Home page component that renders a grid of items described in its attributes JSON and rebuilds
 * the grid whenever the user logs in or out. createView records a ScrollView found two levels
 * above the parent. onViewCreated populates the view and registers a QCashZoneLoginListener with
 * AuthenticationManager, and onDestroy removes that listener and the scroll listener. populateView
 * reads jsonStringData, then list, then items with Gson, and keeps only items whose view type and
 * logged-in state qualify. If none remain, it hides the view; otherwise it styles the title and
 * subtitle and sets up a GridLayoutManager.
 */
package com.lannovel.homepage.personalizedhp.components

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lannovel.R
import com.lannovel.authentication.AuthenticationManager
import com.lannovel.homepage.personalizedhp.components.adapters.QCashZoneItemsAdapter
import com.lannovel.homepage.personalizedhp.components.models.QCashZoneItem
import com.lannovel.ui.widget.dynamicviews.ViewParser

import org.json.JSONObject

/**
 * Class representing qcash zone component on home page
 */
class QCashZoneComponent protected constructor() : BaseComponent<JsonObject?>(null, null, null), ViewTreeObserver.OnScrollChangedListener {
    /**
     * Set in onViewCreated and unregistered in onDestroy; it stays null until the view has been
     * created.
     */
    var loginListener: QCashZoneLoginListener? = null

    /**
     * Stays null unless a ScrollView sits two levels above the parent; while it is null, every
     * scroll-listener step is skipped.
     */
    var scrollView: ScrollView? = null

    /**
     * Root view of the component
     */
    var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // do nothing
    }

    override fun onStart() {
        // do nothing
    }

    override fun onResume() {
        // do nothing
    }

    override fun onPause() {
        // do nothing
    }

    override fun onDestroy() {
        AuthenticationManager.INSTANCE.removeLoginListener(loginListener)
        val viewTreeObserver: ViewTreeObserver? = scrollView?.getViewTreeObserver()
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnScrollChangedListener(this)
        }
    }

    override fun onStop() {
        // do nothing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // do nothing
    }

    override fun onUpdate(updateId: Long) {
        // do nothing
    }

    override fun createView(context: Context?, parent: ViewGroup, componentAttributes: JSONObject): View? {
        // Only the grandparent of the parent container is checked; a ScrollView nested higher up
        // is not picked up.
        if (parent.getParent().getParent() is ScrollView) {
            scrollView = parent.getParent().getParent() as ScrollView
        }
        return LayoutInflater.from(context).inflate(R.layout.qcash_zone, parent, false)
    }

    /**
     * The view is populated before the listener is registered, and the listener keeps this same
     * view so each later login or logout rebuilds it in place.
     */
    override fun onViewCreated(view: View) {
        rootView = view
        populateView(view)
        val listener = QCashZoneLoginListener(view, this)
        loginListener = listener
        AuthenticationManager.INSTANCE.addLoginListener(listener)
    }

    /**
     * This method will populate component view.
     * This method is automatically called by component listener
     */
    fun populateView(view: View) {
        // The attributes are re-serialized and parsed again with Gson. jsonStringData must be a
        // JSON object rather than a string, because getAsJsonObject throws IllegalStateException
        // for any other element type.
        val losingListingDetails: JsonObject? = JsonParser.parseString(attributes.toString()).getAsJsonObject().get("jsonStringData")?.getAsJsonObject()
        val component: JsonObject? = losingListingDetails?.get("list")?.getAsJsonObject()
        val itemArray: JsonArray? = component?.get("items")?.getAsJsonArray()
        val qcashZoneItems: MutableList<QCashZoneItem> = ArrayList<QCashZoneItem>()
        if (itemArray != null) {
            for (itemElement: JsonElement in itemArray) {
                val item: JsonObject = itemElement.getAsJsonObject()
                val viewType: Int? = item.get("viewType")?.getAsInt()
                // An item without "loggedInState" is treated as state 1.
                val state: Int = item.get("loggedInState")?.getAsInt() ?: 1
                if (QCashZoneItem.isValidViewType(viewType) && QCashZoneItem.shouldShow(view.getContext(), state)) {
                    val qcashZoneItem = QCashZoneItem(viewType!!)
                    qcashZoneItem.viewJson = item.get("itemView")?.getAsJsonObject()
                    qcashZoneItem.titleJson = item.get("itemTitle")?.getAsJsonObject()
                    qcashZoneItem.subTitleJson = item.get("itemSubTitle")?.getAsJsonObject()
                    qcashZoneItem.imageJson = item.get("itemImage")?.getAsJsonObject()
                    qcashZoneItems.add(qcashZoneItem)
                }
            }
        }
        // An absent "list", an absent "items" array, or items that all fail the filter leave the
        // list empty, which hides the component and skips the scroll-listener setup.
        if (qcashZoneItems.isEmpty()) {
            view.setVisibility(View.GONE)
            return
        }
        val title: AppCompatTextView = view.findViewById(R.id.tv_title)
        val subTitle: AppCompatTextView = view.findViewById(R.id.tv_sub_title)
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_qcash_zone)
        var jsonProperties: JsonObject? = losingListingDetails?.get("title")?.getAsJsonObject()?.get("properties")?.getAsJsonObject()
        ViewParser.applyLayout(title, jsonProperties)
        ViewParser.applyText(title, jsonProperties)
        jsonProperties = losingListingDetails?.get("subTitle")?.getAsJsonObject()?.get("properties")?.getAsJsonObject()
        ViewParser.applyLayout(subTitle, jsonProperties)
        ViewParser.applyText(subTitle, jsonProperties)
        val reverseLayout: Boolean = component?.get("reverseLayout")?.getAsBoolean() ?: false
        val spanCount: Int = component?.get("spanCount")?.getAsInt() ?: 0
        val endItemsMargin: Int = component?.get("endItemsMargin")?.getAsInt() ?: 0
        // With no "orientation" key the value defaults to 1, so the grid scrolls horizontally; a
        // value of 0 gives a vertical grid.
        val orientation: Int = component?.get("orientation")?.getAsInt() ?: 1
        // An orientation of 1 in the data lays the items out horizontally
        val gridLayoutManager = GridLayoutManager(recyclerView.getContext(), spanCount,
                if (orientation == 1) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, reverseLayout)
        gridLayoutManager.setSpanSizeLookup(SpanSizeLookup(recyclerView))
        recyclerView.setLayoutManager(gridLayoutManager)
        val adapter = QCashZoneItemsAdapter(endItemsMargin, qcashZoneItems)
        recyclerView.setAdapter(adapter)
        // This explicit VISIBLE undoes an earlier GONE, for example when a login makes items
        // qualify that were filtered out before.
        view.setVisibility(View.VISIBLE)
        val viewTreeObserver: ViewTreeObserver? = scrollView?.getViewTreeObserver()
        if (viewTreeObserver != null) {
            // populateView runs again on every login and logout, so removing the listener before
            // adding it keeps at most one registration of this component.
            viewTreeObserver.removeOnScrollChangedListener(this)
            viewTreeObserver.addOnScrollChangedListener(this)
        }
    }

    override fun onScrollChanged() {
        // do nothing
    }

    override fun createOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // do nothing
    }

    /**
     * GridLayoutSizeLookup which will provide span size for recycler view items
     */
    class SpanSizeLookup(val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Items of view type 1 take two spans, and every other item, as well as any position while
         * no adapter is set, takes one. For example, with spanCount 2 in a horizontal grid, a
         * type-1 item fills both rows of its column, while other items share a column two at a
         * time.
         */
        override fun getSpanSize(i: Int): Int {
            val adapter: RecyclerView.Adapter<*>? = recyclerView.getAdapter()
            return if (adapter == null || adapter.getItemViewType(i) != 1) {
                1
            } else 2
        }
    }

    companion object
}
