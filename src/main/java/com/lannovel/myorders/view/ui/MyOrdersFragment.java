package com.lannovel.myorders.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.databinding.FragmentMyOrdersBinding;
import com.lannovel.myorders.model.MyOrdersObserverModel;
import com.lannovel.myorders.model.MyOrdersRepository;
import com.lannovel.myorders.view.adapter.MyOrdersRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * The orders of one tab of MyOrdersActivity, page by page as the list is scrolled to its end. The
 * first tab starts with the orders the activity loaded; the others load their own.
 */
public class MyOrdersFragment extends Fragment {

    public static final String ARG_TAB_ID = "tab_id";
    public static final String ARG_ORDERS = "orders";

    public FragmentMyOrdersBinding binding;
    public MyOrdersRecyclerViewAdapter adapter;
    public final MyOrdersRepository repository = new MyOrdersRepository();
    public int tabId;
    public int page;
    public boolean hasNext;
    public boolean loading;

    public static MyOrdersFragment newInstance(int tabId, MyOrdersObserverModel orders) {
        MyOrdersFragment fragment = new MyOrdersFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_ID, tabId);
        if (orders != null) {
            args.putParcelable(ARG_ORDERS, orders);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_orders, container, false);
        adapter = new MyOrdersRecyclerViewAdapter();
        adapter.fragment = this;
        adapter.items = new ArrayList();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page loads when the last order comes into view.
                if (!loading && hasNext && layoutManager.findLastVisibleItemPosition() >= adapter.items.size() - 1) {
                    loadOrders(page + 1);
                }
            }
        });
        binding.filterView.setOrdersFragment(this);

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        tabId = args.getInt(ARG_TAB_ID, 0);
        MyOrdersObserverModel orders = args.getParcelable(ARG_ORDERS);
        if (orders != null) {
            page = 1;
            showOrders(orders, true);
        } else {
            loadOrders(1);
        }
        return binding.getRoot();
    }

    public final void loadOrders(final int requestedPage) {
        loading = true;
        if (requestedPage == 1) {
            binding.setIsLoading(true);
        } else {
            adapter.showFooter = true;
            adapter.notifyDataSetChanged();
        }
        repository.getMyOrder(requestedPage, tabId, null, requestedPage == 1).observe(getViewLifecycleOwner(), orders -> {
            loading = false;
            binding.setIsLoading(false);
            if (orders.errorCaused || orders.noDataFound) {
                adapter.showFooter = false;
                adapter.notifyDataSetChanged();
                hasNext = false;
                if (adapter.items.isEmpty()) {
                    binding.showEmptyState();
                }
                if (orders.errorCaused) {
                    Toast.makeText(getContext(), R.string.error_text, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            page = requestedPage;
            showOrders(orders, requestedPage == 1);
        });
    }

    /** The orders of a page: the first replaces the list, later ones are added to it. */
    public final void showOrders(MyOrdersObserverModel orders, boolean firstPage) {
        if (firstPage) {
            adapter.items.clear();
        }
        adapter.items.addAll(orders.getMyOrdersMap());
        hasNext = orders.getHasNextMap();
        adapter.showFooter = false;
        adapter.notifyDataSetChanged();
        if (adapter.items.isEmpty()) {
            binding.showEmptyState();
        }
        binding.filterView.setResultCountText(String.valueOf(orders.getItemCount()));
        if (orders.getFilterMap() != null && !orders.getFilterMap().isEmpty()) {
            ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, orders.getFilterMap());
            filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.filterView.setFilterAdapter(filterAdapter);
        }
    }
}
