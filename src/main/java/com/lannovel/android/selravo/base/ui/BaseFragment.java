package com.lannovel.android.selravo.base.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments of the services module and of the home screens built on it.
 */
public class BaseFragment extends Fragment {
}
