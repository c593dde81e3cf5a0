package com.lannovel.old;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.lannovel.old.adapters.DataAdapter;
import com.lannovel.old.models.Data;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that opens a list to choose from, as the older forms use it. In mode 1 one item is
 * picked from a DataAdapter (its Data ids are the item ids); in mode 2 several names are ticked
 * from a list of names, optionally with a "select all" row first. The field shows the choice, or
 * the default text while nothing is chosen.
 */
public class SpinnerCustom extends TextViewCustom implements View.OnClickListener {

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    /** Told when an item is picked in single mode. */
    public interface SpinnerCustomItemSelected {
        void itemSelected(SpinnerCustom spinner, Object item, long id);
    }

    /** Told of each row ticked or unticked in multi mode (index in the list, -1 for "select all"). */
    public interface SpinnerCustomMultiItemSelected {
        void itemSelected(SpinnerCustom spinner, int index, boolean checked, String key, int mode);
    }

    /** Told when the field is tapped, with the field's label. */
    public interface SpinnerLayoutClickListener {
        void onSpinnerClick(String label);
    }

    /** The names chosen, in list order; one name in single mode. selectedData is the same list. */
    public final ArrayList<String> selectedItems = new ArrayList<>();
    public final ArrayList<String> selectedData = selectedItems;
    /** When false, the next tap only clears the flag instead of opening the list. */
    public boolean mShowDialog = true;

    private int mode = MODE_SINGLE;
    private DataAdapter dataAdapter;
    private final ArrayList<String> multiItems = new ArrayList<>();
    private ArrayList<MultiSelectionData> multiSelectionData;
    private long selectedId = -1;
    private String defaultText;
    /** The list's title, shown when _bTitleRequired is set (or when a title was given). */
    protected String _sTitle;
    protected boolean _bTitleRequired;
    private String selectAllText;
    private String dispSelectAllText;
    private String buttonLabel;
    private boolean allowSearch;
    private boolean radioInSingle = true;
    private int etcText;
    private int previousSelectedPosition = -1;
    private SpinnerCustomItemSelected itemSelectedListener;
    private SpinnerCustomMultiItemSelected multiItemSelectedListener;
    private SpinnerLayoutClickListener layoutClickListener;

    public SpinnerCustom(Context context) {
        super(context);
    }

    public SpinnerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- set up ----

    public void setMode(int mode) {
        this.mode = mode == MODE_MULTI ? MODE_MULTI : MODE_SINGLE;
    }

    public int getMode() {
        return mode;
    }

    public void setSpinnerCustomOnClickListener() {
        setOnClickListener(this);
    }

    public void setOnItemSelected(SpinnerCustomItemSelected listener) {
        itemSelectedListener = listener;
    }

    public void setOnMultiItemSelected(SpinnerCustomMultiItemSelected listener) {
        multiItemSelectedListener = listener;
    }

    public void setSpinnerLayoutClickListener(SpinnerLayoutClickListener listener) {
        layoutClickListener = listener;
    }

    /** The text shown while nothing is chosen; shown at once when nothing is. */
    public void setDefaultText(String text) {
        defaultText = text;
        if (selectedItems.isEmpty()) {
            setText(text);
        }
    }

    public void setDialogTitleText(String title) {
        _sTitle = title;
        _bTitleRequired = title != null;
    }

    public void setButtonLabel(String label) {
        buttonLabel = label;
    }

    /** Offers a first row that picks every item (multi mode), with this text. */
    public void enableSelectAll(String text) {
        selectAllText = text;
    }

    /** What the field shows when every item is picked. */
    public void setDispSelectAllText(String text) {
        dispSelectAllText = text;
    }

    public void setAllowSearch(boolean allow) {
        allowSearch = allow;
    }

    /** Whether the single-choice list shows radio buttons. */
    public void setRadioInSingle(boolean radio) {
        radioInSingle = radio;
        if (dataAdapter != null) {
            dataAdapter.setShowRadioButton(radio);
        }
    }

    /** How many chosen names the field shows before "etc" (0: two). */
    public void setEtcText(int count) {
        etcText = count;
        refreshText();
    }

    public void setPreviousSelectedPosition(int position) {
        previousSelectedPosition = position;
    }

    // ---- single mode ----

    public void setSingleDataAdapter(DataAdapter adapter) {
        dataAdapter = adapter;
        if (adapter != null) {
            adapter.setShowRadioButton(radioInSingle);
        }
        selectedId = -1;
        selectedItems.clear();
        refreshText();
    }

    /** Items given by name; their ids are the position plus 1000. */
    public void setSingleDataAdapter(List<String> names) {
        setSingleDataAdapter(FieldManager.getDataList(getContext(), new ArrayList<>(names == null ? new ArrayList<String>() : names)));
    }

    public void updateSingleDataAdapter(Context context, ArrayList<String> names) {
        setSingleDataAdapter(FieldManager.getDataList(context, names));
    }

    public DataAdapter getAdapter() {
        return dataAdapter;
    }

    /** The names of the items to choose from (in either mode), or null when there are none. */
    public ArrayList<String> getDataInAdapter() {
        if (mode == MODE_MULTI) {
            return multiItems.isEmpty() ? null : new ArrayList<>(multiItems);
        }
        return dataAdapter == null ? null : dataAdapter.getAllItemsStr();
    }

    /** Picks the item with this id (none for an unknown id); notify tells the listener. */
    public void setSelectedById(long id, boolean notify) {
        Data picked = null;
        if (dataAdapter != null) {
            for (int i = 0; i < dataAdapter.getCount(); i++) {
                Data d = dataAdapter.getItem(i);
                if (d != null && d.id == id) {
                    picked = d;
                    break;
                }
            }
        }
        select(picked, notify);
    }

    public void selectById(long id, boolean notify) {
        setSelectedById(id, notify);
    }

    public void selectItemById(long id, boolean notify) {
        setSelectedById(id, notify);
    }

    /** Picks the item(s) by name: in multi mode a comma-separated list of names. */
    public void setSelectedByItem(String name) {
        if (mode == MODE_MULTI) {
            setMultiChoiceItemsAsSelected(name);
            return;
        }
        Data picked = null;
        if (dataAdapter != null && name != null) {
            int position = dataAdapter.getPositionByItem(name);
            if (position >= 0) {
                picked = dataAdapter.getItem(position);
            }
        }
        select(picked, false);
    }

    private void select(Data picked, boolean notify) {
        selectedItems.clear();
        if (picked == null) {
            selectedId = -1;
        } else {
            selectedId = picked.id;
            selectedItems.add(picked.name);
        }
        if (dataAdapter != null) {
            dataAdapter.setselectedItembyID(selectedId);
        }
        refreshText();
        if (notify && picked != null && itemSelectedListener != null) {
            itemSelectedListener.itemSelected(this, picked, picked.id);
        }
    }

    /** The chosen item's id, 0 when none is chosen. */
    public long getSelected_gId() {
        return selectedId < 0 ? 0 : selectedId;
    }

    public void unSelect() {
        select(null, false);
    }

    public void clearSelection() {
        if (multiSelectionData != null) {
            for (MultiSelectionData d : multiSelectionData) {
                d.isSelected = false;
            }
        }
        select(null, false);
    }

    // ---- multi mode ----

    /** The names to tick from; resource is the row layout (0 or less: the standard one). */
    public void createMultiDataAdapter(ArrayList<String> names, int resource) {
        multiItems.clear();
        if (names != null) {
            multiItems.addAll(names);
        }
        multiSelectionData = null;
        selectedItems.clear();
        refreshText();
    }

    public void setMultiDataAdapter(int resource, ArrayList<String> names) {
        createMultiDataAdapter(names, resource);
    }

    public void setMultiDataList(int resource, ArrayList<String> names) {
        createMultiDataAdapter(names, resource);
    }

    public void setMultiChoiceItems(int resource, ArrayList<String> names) {
        createMultiDataAdapter(names, resource);
    }

    /** Items with their own ticks; the ticked ones are chosen. */
    public void setMultiSelectionData(ArrayList<MultiSelectionData> data) {
        setMode(MODE_MULTI);
        multiItems.clear();
        selectedItems.clear();
        multiSelectionData = data;
        if (data != null) {
            for (MultiSelectionData d : data) {
                multiItems.add(d.dataName);
                if (d.isSelected) {
                    selectedItems.add(d.dataName);
                }
            }
        }
        refreshText();
    }

    /** The chosen names; changing the list changes the choice. */
    public ArrayList<String> getSelectedData() {
        return selectedItems;
    }

    /** Ticks the names in the comma- or "|"-separated list that are among the items. */
    public void setMultiChoiceItemsAsSelected(String names) {
        selectedItems.clear();
        if (!TextUtils.isEmpty(names)) {
            for (String part : names.split("[,|]")) {
                String name = part.trim();
                if (multiItems.contains(name) && !selectedItems.contains(name)) {
                    selectedItems.add(name);
                }
            }
        }
        syncMultiSelectionData();
        refreshText();
    }

    /** True when every item is chosen (or, in single mode, when the choice is the "select all" text). */
    public boolean isAllItemsSelected() {
        if (mode == MODE_MULTI) {
            return !multiItems.isEmpty() && selectedItems.size() == multiItems.size();
        }
        return selectAllText != null && selectedItems.size() == 1 && selectAllText.equals(selectedItems.get(0));
    }

    /**
     * A want ad lets several items be chosen, an offer ad one: switching to offer keeps only the
     * first chosen name.
     */
    public void setSelectionBasedOnOfferWant(String adType) {
        if (mode == MODE_MULTI && "offer".equalsIgnoreCase(adType) && selectedItems.size() > 1) {
            String first = selectedItems.get(0);
            selectedItems.clear();
            selectedItems.add(first);
            syncMultiSelectionData();
            refreshText();
        }
    }

    private void syncMultiSelectionData() {
        if (multiSelectionData != null) {
            for (MultiSelectionData d : multiSelectionData) {
                d.isSelected = selectedItems.contains(d.dataName);
            }
        }
    }

    // ---- display ----

    /**
     * The choice as text: the name in single mode, the names joined by "|" in multi mode (the form
     * that the jobs forms split their answers by); "" for none.
     */
    public String getSelectedItemString() {
        return TextUtils.join(mode == MODE_MULTI ? "|" : ", ", selectedItems);
    }

    private void refreshText() {
        if (selectedItems.isEmpty()) {
            setText(defaultText != null ? defaultText : "");
            return;
        }
        if (mode == MODE_MULTI && isAllItemsSelected() && dispSelectAllText != null) {
            setText(dispSelectAllText);
            return;
        }
        int shown = etcText > 0 ? etcText : 2;
        if (mode == MODE_MULTI && selectedItems.size() > shown) {
            setText(TextUtils.join(", ", selectedItems.subList(0, shown)) + " etc");
        } else {
            setText(TextUtils.join(", ", selectedItems));
        }
    }

    // ---- the list ----

    @Override
    public void onClick(View v) {
        processOnClick(v);
    }

    /** A tap on the field: opens the list, unless mShowDialog was cleared for this one tap. */
    public void processOnClick(View v) {
        if (!mShowDialog) {
            mShowDialog = true;
            return;
        }
        if (layoutClickListener != null) {
            layoutClickListener.onSpinnerClick(buttonLabel);
        }
        showOptions();
    }

    /** The dialog the single-choice list is shown in; null shows the standard list dialog. */
    public Dialog getDialog() {
        return null;
    }

    /** Opens the list of items. */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String title = _bTitleRequired && _sTitle != null ? _sTitle : defaultText;
        if (title != null) {
            builder.setTitle(title);
        }
        if (mode == MODE_MULTI) {
            showMultiOptions(builder);
        } else {
            showSingleOptions(builder);
        }
    }

    private void showSingleOptions(AlertDialog.Builder builder) {
        if (dataAdapter == null || dataAdapter.getCount() == 0) {
            return;
        }
        final int count = dataAdapter.getCount();
        CharSequence[] names = new CharSequence[count];
        int checked = previousSelectedPosition;
        for (int i = 0; i < count; i++) {
            Data d = dataAdapter.getItem(i);
            names[i] = d.name;
            if (d.id == selectedId) {
                checked = i;
            }
        }
        final Dialog own = getDialog();
        if (own != null) {
            ListView list = new ListView(getContext());
            list.setAdapter(new android.widget.ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int which, long id) {
                    previousSelectedPosition = which;
                    select(dataAdapter.getItem(which), true);
                    own.dismiss();
                }
            });
            if (_bTitleRequired && _sTitle != null) {
                own.setTitle(_sTitle);
            }
            own.setContentView(list);
            own.show();
            return;
        }
        DialogInterface.OnClickListener pick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                previousSelectedPosition = which;
                select(dataAdapter.getItem(which), true);
                dialog.dismiss();
            }
        };
        if (radioInSingle) {
            builder.setSingleChoiceItems(names, checked, pick);
        } else {
            builder.setItems(names, pick);
        }
        builder.show();
    }

    private void showMultiOptions(AlertDialog.Builder builder) {
        if (multiItems.isEmpty()) {
            return;
        }
        final boolean withAll = selectAllText != null;
        final int offset = withAll ? 1 : 0;
        final CharSequence[] names = new CharSequence[multiItems.size() + offset];
        final boolean[] ticks = new boolean[names.length];
        if (withAll) {
            names[0] = selectAllText;
            ticks[0] = isAllItemsSelected();
        }
        for (int i = 0; i < multiItems.size(); i++) {
            names[i + offset] = multiItems.get(i);
            ticks[i + offset] = selectedItems.contains(multiItems.get(i));
        }
        builder.setMultiChoiceItems(names, ticks, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                ticks[which] = isChecked;
                if (withAll && which == 0) {
                    for (int i = 1; i < ticks.length; i++) {
                        ticks[i] = isChecked;
                        ((AlertDialog) dialog).getListView().setItemChecked(i, isChecked);
                    }
                }
                if (multiItemSelectedListener != null) {
                    multiItemSelectedListener.itemSelected(SpinnerCustom.this, which - offset, isChecked,
                            String.valueOf(names[which]), mode);
                }
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedItems.clear();
                for (int i = 0; i < multiItems.size(); i++) {
                    if (ticks[i + offset]) {
                        selectedItems.add(multiItems.get(i));
                    }
                }
                syncMultiSelectionData();
                refreshText();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
