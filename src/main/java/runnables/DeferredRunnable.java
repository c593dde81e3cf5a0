package runnables;

import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;

/**
 * 18: the reset item of the car servicing services screen (ChooseCarServicing): every chosen
 * service is unchosen (the pages hear a ResetEvent), the totals go back to zero and the tab counts
 * hide.
 * 21: once the landing page has laid out, the first quote step's list is measured again, so the
 * page around it fits all its options.
 */
public class DeferredRunnable implements Runnable {

    public final Object host;
    public final int task;

    public DeferredRunnable(Object host, int task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public void run() {
        if (task == 18 && host instanceof com.lannovel.cars.servicing.car.ChooseCarServicing) {
            com.lannovel.cars.servicing.car.ChooseCarServicing fragment = (com.lannovel.cars.servicing.car.ChooseCarServicing) host;
            if (fragment.getView() == null || fragment.tabLayout == null) {
                return;
            }
            fragment.selectedServices.clear();
            if (fragment.serviceMap != null) {
                for (Object services : fragment.serviceMap.values()) {
                    for (Object details : (java.util.List) services) {
                        ((com.lannovel.cars.servicing.car.ServiceOptionsResponse.ServiceDetails) details).selected = false;
                    }
                }
            }
            fragment.selectedCount = 0;
            fragment.totalCost = 0;
            for (int i = 0; i < fragment.tabLayout.getTabCount(); i++) {
                com.google.android.material.tabs.TabLayout.Tab tab = fragment.tabLayout.getTabAt(i);
                if (tab != null && tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(com.lannovel.R.id.item_count).setVisibility(android.view.View.GONE);
                }
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.lannovel.cars.servicing.car.ChooseCarServicing.ResetEvent());
            fragment.updateTotals();
            return;
        }
        if (task == 21 && host instanceof GetQuotesFlowFragment) {
            GetQuotesFlowFragment fragment = (GetQuotesFlowFragment) host;
            if (fragment.recyclerView != null) {
                fragment.recyclerView.requestLayout();
            }
        }
    }
}
