package com.lannovel;

/**
 * The app's attribute sets that views read by index, under the names their code uses.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class styleable {
        private styleable() {
        }

        /** FlowLayout: 0 = android:gravity */
        public static final int[] FlowLayout = R.styleable.FlowLayout;
        /** FlowLayout's children: 0 = android:layout_gravity */
        public static final int[] FlowLayout_LayoutParams = R.styleable.FlowLayout_Layout;
        /** NetworkViewFlipper: 0 = android:flipInterval, 1 = android:autoStart */
        public static final int[] NetworkViewFlipper = R.styleable.NetworkViewFlipper;
    }
}
