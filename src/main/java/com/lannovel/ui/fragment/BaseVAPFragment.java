/*
 * Abstract Fragment base that implements ViewAdReplyActivity.ActivityInteractionListener but
 * declares nothing itself.
 */
package com.lannovel.ui.fragment;

import androidx.fragment.app.Fragment;

import com.lannovel.ui.activity.ViewAdReplyActivity;

public abstract class BaseVAPFragment extends Fragment implements ViewAdReplyActivity.ActivityInteractionListener {
}
