package com.lannovel.android.selravo.ul.ui.components.widget;

/**
 * Hands a tapped smart filter's position to the listener the component has at the time of the
 * tap.
 */
public class SmartFilterItemClickListener implements SmartFilterComponent.OnSmartFilterClickListener {

    public final SmartFilterComponent component;

    public SmartFilterItemClickListener(SmartFilterComponent component) {
        this.component = component;
    }

    @Override
    public void onItemClick(int index) {
        if (component.clickListener != null) {
            component.clickListener.onItemClick(index);
        }
    }
}
