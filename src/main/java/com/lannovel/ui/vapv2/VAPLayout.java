package com.lannovel.ui.vapv2;

import androidx.fragment.app.Fragment;

/**
 * The fragment of one ad page in the VAP pager; it holds the page's sections.
 */
public abstract class VAPLayout extends Fragment {
}
